/*
 * Describes one playback source as Gson parses it from JSON: a list of URI strings together with a
 * streaming type, a bandwidth and a capability profile string. Accessors store and return values
 * without copying, checking or defaults.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaybackURI {
    /**
     * The list Gson creates is returned and replaced by reference, so a caller that changes it
     * changes this object's state. It is null when the uris key is absent.
     */
    @SerializedName("uris")
    @Expose
    private List<String> uris;
    @SerializedName("streamingType")
    @Expose
    private String streamingType;
    @SerializedName("bandwidth")
    @Expose
    private Integer bandwidth;
    @SerializedName("equipmentCapabilityProfile")
    @Expose
    private String equipmentCapabilityProfile;

    public List<String> getUris() {
        return uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }

    public String getStreamingType() {
        return streamingType;
    }

    public void setStreamingType(String streamingType) {
        this.streamingType = streamingType;
    }

    public Integer getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(Integer bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getEquipmentCapabilityProfile() {
        return equipmentCapabilityProfile;
    }

    public void setEquipmentCapabilityProfile(String equipmentCapabilityProfile) {
        this.equipmentCapabilityProfile = equipmentCapabilityProfile;
    }

    @Override
    public String toString() {
        return "PlaybackURI{" +
                "uris=" + uris +
                ", streamingType='" + streamingType + '\'' +
                ", bandwidth=" + bandwidth +
                ", equipmentCapabilityProfile='" + equipmentCapabilityProfile + '\'' +
                '}';
    }
}
