package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a feedback post: what the user wrote and the device it came from.
 */
public class Feedback {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subscriber")
    @Expose
    private String subscriber;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
