/*
 * A ChannelVariant subclass that keeps its own mainSources list, filled by Gson, and overrides the
 * inherited accessors to read and write it.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PpvChannel extends ChannelVariant {
    @SerializedName("mainSources")
    @Expose
    private List<ChannelPlaybackInfo> mainSources;

    @Override
    public List<ChannelPlaybackInfo> getMainSources() {
        return mainSources;
    }

    @Override
    public void setMainSources(List<ChannelPlaybackInfo> mainSources) {
        this.mainSources = mainSources;
    }

    /**
     * Prints only mainSources, not any state held by the superclass.
     */
    @Override
    public String toString() {
        return "PpvChannel{" +
                "mainSources=" + mainSources +
                '}';
    }
}
