/*
 * Gson-mapped request body for sendVodRatingLog. It has no accessors, so its client type and event
 * list are fixed when it is constructed.
 */
package com.melveren.tivibucep.retrofit.logger.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodRatingLogging {

    @Expose
    @SerializedName("clientType")
    private int clientType;

    @Expose
    @SerializedName("events")
    private List<VodRatingLoggingBody> events;

    public VodRatingLogging(int clientType, List<VodRatingLoggingBody> events) {
        this.clientType = clientType;
        this.events = events;
    }


}
