package com.melveren.tivibucep.retrofit.model;

import java.util.List;

/**
 * The common face of the channel variants (live, radio, pay-per-view, custom application). It
 * holds no field, so a variant's own fields of the same JSON names do not clash; a variant
 * without a value answers null and drops what is set.
 */
public abstract class ChannelVariant {

    public List<ChannelPlaybackInfo> getMainSources() {
        return null;
    }

    public void setMainSources(List<ChannelPlaybackInfo> mainSources) {
    }

    public List<String> getCatchupTvECPs() {
        return null;
    }

    public void setCatchupTvECPs(List<String> catchupTvECPs) {
    }

    public List<String> getTimeshiftECPs() {
        return null;
    }

    public void setTimeshiftECPs(List<String> timeshiftECPs) {
    }

    public List<String> getPvrECPs() {
        return null;
    }

    public void setPvrECPs(List<String> pvrECPs) {
    }

    public Boolean getCatchupEnabled() {
        return null;
    }

    public void setCatchupEnabled(Boolean catchupEnabled) {
    }

    public ServiceAvailability getTimeshift() {
        return null;
    }

    public void setTimeshift(ServiceAvailability timeshift) {
    }

    public ServiceAvailability getPvr() {
        return null;
    }

    public void setPvr(ServiceAvailability pvr) {
    }
}
