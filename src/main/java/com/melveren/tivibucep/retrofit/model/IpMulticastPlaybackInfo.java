/*
 * Extends ChannelPlaybackInfo with the settings for receiving a channel over IP multicast:
 * address, port, bandwidth, renegotiation time, and nested MulticastRetInfo and MulticastFccInfo
 * objects. Gson fills these together with the inherited fields when it parses into this type. An
 * element of a List<ChannelPlaybackInfo> becomes this subclass only if the Gson setup selects the
 * subtype, because by default Gson builds the declared type.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpMulticastPlaybackInfo extends ChannelPlaybackInfo {

    @SerializedName("multicastRetransmissionInfo")
    @Expose
    private MulticastRetInfo multicastRetransmissionInfo;
    @SerializedName("multicastFccInfo")
    @Expose
    private MulticastFccInfo multicastFccInfo;
    @SerializedName("multicastTimeToRenegotiate")
    @Expose
    private Integer multicastTimeToRenegotiate;
    /**
     * multicastBandwidth and multicastPort are Longs, so large JSON numbers fit without overflow.
     * No range is enforced here, so any value the JSON gives is kept as is.
     */
    @SerializedName("multicastBandwidth")
    @Expose
    private Long multicastBandwidth;
    @SerializedName("multicastPort")
    @Expose
    private Long multicastPort;
    @SerializedName("multicastAddress")
    @Expose
    private String multicastAddress;

    public MulticastRetInfo getMulticastRetransmissionInfo() {
        return multicastRetransmissionInfo;
    }

    public void setMulticastRetransmissionInfo(MulticastRetInfo multicastRetransmissionInfo) {
        this.multicastRetransmissionInfo = multicastRetransmissionInfo;
    }

    public MulticastFccInfo getMulticastFccInfo() {
        return multicastFccInfo;
    }

    public void setMulticastFccInfo(MulticastFccInfo multicastFccInfo) {
        this.multicastFccInfo = multicastFccInfo;
    }

    public Integer getMulticastTimeToRenegotiate() {
        return multicastTimeToRenegotiate;
    }

    public void setMulticastTimeToRenegotiate(Integer multicastTimeToRenegotiate) {
        this.multicastTimeToRenegotiate = multicastTimeToRenegotiate;
    }

    public Long getMulticastBandwidth() {
        return multicastBandwidth;
    }

    public void setMulticastBandwidth(Long multicastBandwidth) {
        this.multicastBandwidth = multicastBandwidth;
    }

    public Long getMulticastPort() {
        return multicastPort;
    }

    public void setMulticastPort(Long multicastPort) {
        this.multicastPort = multicastPort;
    }

    public String getMulticastAddress() {
        return multicastAddress;
    }

    public void setMulticastAddress(String multicastAddress) {
        this.multicastAddress = multicastAddress;
    }

    @Override
    public String toString() {
        // Only the fields declared in this class are printed. The inherited ChannelPlaybackInfo
        // state does not appear, because super.toString() is not called.
        return "IpMulticastPlaybackInfo{" +
                "multicastRetransmissionInfo=" + multicastRetransmissionInfo +
                ", multicastFccInfo=" + multicastFccInfo +
                ", multicastTimeToRenegotiate=" + multicastTimeToRenegotiate +
                ", multicastBandwidth=" + multicastBandwidth +
                ", multicastPort=" + multicastPort +
                ", multicastAddress='" + multicastAddress + '\'' +
                '}';
    }
}
