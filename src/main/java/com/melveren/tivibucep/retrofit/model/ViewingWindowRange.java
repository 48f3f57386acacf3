package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * When an offering may be watched, in epoch milliseconds.
 */
public class ViewingWindowRange {
    @SerializedName("startTime")
    @Expose
    private Long startTime;
    @SerializedName("stopTime")
    @Expose
    private Long stopTime;

    public Long getStartTime() {
        return startTime;
    }

    public Long getStopTime() {
        return stopTime;
    }
}
