package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One channel of a lineup and whether the user shows it.
 */
public class ChannelLineupItem {
    @SerializedName("logicalChannelId")
    @Expose
    private String logicalChannelId;
    @SerializedName("visible")
    @Expose
    private Boolean visible;

    public ChannelLineupItem() {
    }

    public ChannelLineupItem(String logicalChannelId, Boolean visible) {
        this.logicalChannelId = logicalChannelId;
        this.visible = visible;
    }

    public String getLogicalChannelId() {
        return logicalChannelId;
    }

    public Boolean getVisible() {
        return visible;
    }
}
