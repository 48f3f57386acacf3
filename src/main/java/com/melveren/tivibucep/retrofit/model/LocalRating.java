package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app-rating prompt's record, kept on the device as JSON. The date is in epoch seconds.
 */
public class LocalRating {
    @SerializedName("appVersionCode")
    @Expose
    private String appVersionCode;
    @SerializedName("state")
    @Expose
    private boolean state;
    @SerializedName("date")
    @Expose
    private long date;
    @SerializedName("clickActivityID")
    @Expose
    private int clickActivityID;

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getClickActivityID() {
        return clickActivityID;
    }

    public void setClickActivityID(int clickActivityID) {
        this.clickActivityID = clickActivityID;
    }
}
