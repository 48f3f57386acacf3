/*
 * Extends ChannelVariant with the playback data of one channel: main and pip source lists,
 * per-service ECP string lists, a catchup switch, and ServiceAvailability for timeshift and pvr.
 * Each getter and setter overrides one declared by ChannelVariant, so code holding a
 * ChannelVariant reaches these values through dynamic dispatch without casting. Gson fills the
 * fields from the JSON keys. The source list elements are built as the declared
 * ChannelPlaybackInfo type unless the Gson setup maps a subtype.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LtvChannel extends ChannelVariant {

    @SerializedName("mainSources")
    @Expose
    private List<ChannelPlaybackInfo> mainSources;
    /**
     * pipSources is private and is read in this class only by toString. Outside code reaches its
     * value only through reflection, such as Gson's.
     */
    @SerializedName("pipSources")
    @Expose
    private List<ChannelPlaybackInfo> pipSources;
    @SerializedName("catchupTvECPs")
    @Expose
    private List<String> catchupTvECPs;
    @SerializedName("timeshiftECPs")
    @Expose
    private List<String> timeshiftECPs;
    @SerializedName("pvrECPs")
    @Expose
    private List<String> pvrECPs;
    /**
     * catchupEnabled is a Boolean and is null when the key is missing, so compare it with
     * Boolean.TRUE rather than unboxing it.
     */
    @SerializedName("catchupEnabled")
    @Expose
    private Boolean catchupEnabled;
    @SerializedName("timeshift")
    @Expose
    private ServiceAvailability timeshift;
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
    public List<String> getCatchupTvECPs() {
        return catchupTvECPs;
    }

    @Override
    public void setCatchupTvECPs(List<String> catchupTvECPs) {
        this.catchupTvECPs = catchupTvECPs;
    }

    @Override
    public List<String> getTimeshiftECPs() {
        return timeshiftECPs;
    }

    @Override
    public void setTimeshiftECPs(List<String> timeshiftECPs) {
        this.timeshiftECPs = timeshiftECPs;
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
    public Boolean getCatchupEnabled() {
        return catchupEnabled;
    }

    @Override
    public void setCatchupEnabled(Boolean catchupEnabled) {
        this.catchupEnabled = catchupEnabled;
    }

    @Override
    public ServiceAvailability getTimeshift() {
        return timeshift;
    }

    @Override
    public void setTimeshift(ServiceAvailability timeshift) {
        this.timeshift = timeshift;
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
        // pipSources is printed after timeshift, not in the order the fields are declared.
        return "LtvChannel{" +
                "mainSources=" + mainSources +
                ", catchupTvECPs=" + catchupTvECPs +
                ", timeshiftECPs=" + timeshiftECPs +
                ", pvrECPs=" + pvrECPs +
                ", catchupEnabled=" + catchupEnabled +
                ", timeshift=" + timeshift +
                ", pipSources=" + pipSources +
                ", pvr=" + pvr +
                '}';
    }
}
