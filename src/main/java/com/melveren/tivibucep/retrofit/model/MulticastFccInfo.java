/*
 * Holds multicast settings that Gson fills from JSON: a flag, a server address and port, a channel
 * SSRC string, and a primary multicast address and port. Every field is boxed, so a key missing
 * from the response leaves null instead of false or 0. The accessors pass values through without
 * range or consistency checks.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MulticastFccInfo {
    /**
     * Gson reads the key isFccEnabled straight into this field, so the accessors getFccEnabled and
     * setFccEnabled can be renamed without affecting parsing.
     */
    @SerializedName("isFccEnabled")
    @Expose
    private Boolean isFccEnabled;
    @SerializedName("fccServerAddress")
    @Expose
    private String fccServerAddress;
    /**
     * Ports are Long with no range check, so convert to int and check the range before use.
     */
    @SerializedName("fccServerPort")
    @Expose
    private Long fccServerPort;
    @SerializedName("channelSSRC")
    @Expose
    private String channelSSRC;
    @SerializedName("primaryMulticastAddress")
    @Expose
    private String primaryMulticastAddress;
    @SerializedName("primaryMulticastPort")
    @Expose
    private Long primaryMulticastPort;

    /**
     * Returns null when the key was absent, and unboxing the result straight to boolean then
     * throws NullPointerException.
     */
    public Boolean getFccEnabled() {
        return isFccEnabled;
    }

    public void setFccEnabled(Boolean fccEnabled) {
        isFccEnabled = fccEnabled;
    }

    public String getFccServerAddress() {
        return fccServerAddress;
    }

    public void setFccServerAddress(String fccServerAddress) {
        this.fccServerAddress = fccServerAddress;
    }

    public Long getFccServerPort() {
        return fccServerPort;
    }

    public void setFccServerPort(Long fccServerPort) {
        this.fccServerPort = fccServerPort;
    }

    public String getChannelSSRC() {
        return channelSSRC;
    }

    public void setChannelSSRC(String channelSSRC) {
        this.channelSSRC = channelSSRC;
    }

    public String getPrimaryMulticastAddress() {
        return primaryMulticastAddress;
    }

    public void setPrimaryMulticastAddress(String primaryMulticastAddress) {
        this.primaryMulticastAddress = primaryMulticastAddress;
    }

    public Long getPrimaryMulticastPort() {
        return primaryMulticastPort;
    }

    public void setPrimaryMulticastPort(Long primaryMulticastPort) {
        this.primaryMulticastPort = primaryMulticastPort;
    }

    @Override
    public String toString() {
        return "MulticastFccInfo{" +
                "isFccEnabled=" + isFccEnabled +
                ", fccServerAddress='" + fccServerAddress + '\'' +
                ", fccServerPort=" + fccServerPort +
                ", channelSSRC='" + channelSSRC + '\'' +
                ", primaryMulticastAddress='" + primaryMulticastAddress + '\'' +
                ", primaryMulticastPort=" + primaryMulticastPort +
                '}';
    }
}
