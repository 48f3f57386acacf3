package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the feedback service; state is "OK" when the feedback was taken.
 */
public class StandartModel {
    @SerializedName("state")
    @Expose
    private String state;

    public String getState() {
        return state;
    }
}
