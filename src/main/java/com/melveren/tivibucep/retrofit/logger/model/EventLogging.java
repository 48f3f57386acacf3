/*
 * Gson-mapped request body for sendEventLog that wraps one list of EventLoggingBody entries under
 * the "events" key.
 */
package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventLogging {

    @Expose
    @SerializedName("events")
    private List<EventLoggingBody> events;

    /**
     * Leaves events null until setEvents is called.
     */
    public EventLogging() {
    }

    public EventLogging(List<EventLoggingBody> events) {
        this.events = events;
    }


    public List<EventLoggingBody> getEvents() {
        return events;
    }

    public void setEvents(List<EventLoggingBody> events) {
        this.events = events;
    }

}
