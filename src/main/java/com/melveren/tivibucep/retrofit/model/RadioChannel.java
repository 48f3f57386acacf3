/*
 * Holds the radio-specific part of a channel as Gson reads it from JSON: a list of main playback
 * sources, a list of pvrECPs strings and a ServiceAvailability object under pvr. Each one is
 * reached through accessors that override those inherited from ChannelVariant, so callers can work
 * with it through that supertype.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadioChannel extends ChannelVariant {

    /**
     * Stays null when the JSON omits the key, so callers reading it through ChannelVariant must
     * check for null before iterating.
     */
    @SerializedName("mainSources")
    @Expose
    private List<ChannelPlaybackInfo> mainSources = null;
    @SerializedName("pvrECPs")
    @Expose
    private List<String> pvrECPs = null;
    @SerializedName("pvr")
    @Expose
    private ServiceAvailability pvr;

    @Override
    public List<ChannelPlaybackInfo> getMainSources() {
        return mainSources;
    }

    @Override
    public void setMainSources(List<ChannelPlaybackInfo> mainSources) {
        this.mainSources = mainSources;
    }

    @Override
    public List<String> getPvrECPs() {
        return pvrECPs;
    }

    @Override
    public void setPvrECPs(List<String> pvrECPs) {
        this.pvrECPs = pvrECPs;
    }

    @Override
    public ServiceAvailability getPvr() {
        return pvr;
    }

    @Override
    public void setPvr(ServiceAvailability pvr) {
        this.pvr = pvr;
    }

    @Override
    public String toString() {
        return "RadioChannel{" +
                "mainSources=" + mainSources +
                ", pvrECPs=" + pvrECPs +
                ", pvr=" + pvr +
                '}';
    }
}
