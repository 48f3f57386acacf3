package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One event of the event log (login, logout, rental, watching), with its parameters and the
 * account's super user.
 */
public class EventLoggingBody {

    @Expose
    @SerializedName("time")
    private long time;
    @Expose
    @SerializedName("eventType")
    private String eventType;
    @Expose
    @SerializedName("parameters")
    private List<String> parameters;
    @Expose
    @SerializedName("userId")
    private String userId;

    public EventLoggingBody(long time, String eventType, List<String> parameters, String userId) {
        this.time = time;
        this.eventType = eventType;
        this.parameters = parameters;
        this.userId = userId;
    }
}
