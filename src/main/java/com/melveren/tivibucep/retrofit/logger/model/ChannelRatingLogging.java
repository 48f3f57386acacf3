/*
 * Gson-mapped request body for sendChannelRatingLog: an integer client type plus the list of
 * ChannelRatingLoggingBody events.
 */
package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelRatingLogging {

    /**
     * Because this is a primitive int, it is always written to the JSON and is never left out as
     * null.
     */
    @Expose
    @SerializedName("clientType")
    private int clientType;

    @Expose
    @SerializedName("events")
    private List<ChannelRatingLoggingBody> events;

    /**
     * This is the only constructor, so both values must be supplied. The events list reference is
     * stored as given.
     */
    public ChannelRatingLogging(int clientType, List<ChannelRatingLoggingBody> events) {
        this.clientType = clientType;
        this.events = events;
    }


    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public List<ChannelRatingLoggingBody> getEvents() {
        return events;
    }

    public void setEvents(List<ChannelRatingLoggingBody> events) {
        this.events = events;
    }

}
