/*
 * Maps a JSON object carrying a desc string and a subscriberId string.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscriptions {

    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * Kept as a String, so leading zeros or non-digit characters pass through unchanged, and it is
     * null if the key is absent.
     */
    @SerializedName("subscriberId")
    @Expose
    private String subscriberId;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    @Override
    public String toString() {
        return "Subscriptions{" +
                "desc='" + desc + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                '}';
    }
}
