/*
 * Describes one playable stream of a channel, as an element of Channel.mainSources. It holds
 * identifiers, an address, the equipment profile it suits, a conditional-access client type, a
 * concurrency limit and free-form metadata. Gson binds each field to its @SerializedName key, and
 * the accessors pass values through without checks or copies.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelPlaybackInfo {
    @Expose
    @SerializedName("physicalId")
    private String physicalId;
    @Expose
    @SerializedName("streamId")
    private String streamId;
    @Expose
    @SerializedName("supportedEquipmentProfile")
    private String supportedEquipmentProfile;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("streamEpgAvailability")
    private String streamEpgAvailability;
    /**
     * A JSON true or false, or null when absent; Boolean.TRUE.equals on the getter's result avoids
     * a NullPointerException from unboxing.
     */
    @Expose
    @SerializedName("scfUriEnabled")
    private Boolean scfUriEnabled;
    /**
     * Long, so a missing key reads as null; Gson rejects a value with a fractional part, or one
     * outside the long range, with JsonSyntaxException.
     */
    @Expose
    @SerializedName("concurrencyRestriction")
    private Long concurrencyRestriction;
    @Expose
    @SerializedName("caClientType")
    private String caClientType;
    /**
     * Pairs are kept as an ordered list in JSON order, not a map, so a name may appear more than
     * once and any lookup must scan the list.
     */
    @Expose
    @SerializedName("metaData")
    private List<NameValuePair> metaData;
    @Expose
    @SerializedName("blockingInfo")
    private List<String> blockingInfo;
    /**
     * Declared last while its accessors come first; Gson matches fields by key, so field order has
     * no effect on parsing.
     */
    @Expose
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhysicalId() {
        return physicalId;
    }

    public void setPhysicalId(String physicalId) {
        this.physicalId = physicalId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getSupportedEquipmentProfile() {
        return supportedEquipmentProfile;
    }

    public void setSupportedEquipmentProfile(String supportedEquipmentProfile) {
        this.supportedEquipmentProfile = supportedEquipmentProfile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStreamEpgAvailability() {
        return streamEpgAvailability;
    }

    public void setStreamEpgAvailability(String streamEpgAvailability) {
        this.streamEpgAvailability = streamEpgAvailability;
    }

    public Boolean getScfUriEnabled() {
        return scfUriEnabled;
    }

    public void setScfUriEnabled(Boolean scfUriEnabled) {
        this.scfUriEnabled = scfUriEnabled;
    }

    public Long getConcurrencyRestriction() {
        return concurrencyRestriction;
    }

    public void setConcurrencyRestriction(Long concurrencyRestriction) {
        this.concurrencyRestriction = concurrencyRestriction;
    }

    public String getCaClientType() {
        return caClientType;
    }

    public void setCaClientType(String caClientType) {
        this.caClientType = caClientType;
    }

    public List<NameValuePair> getMetaData() {
        return metaData;
    }

    public void setMetaData(List<NameValuePair> metaData) {
        this.metaData = metaData;
    }

    public List<String> getBlockingInfo() {
        return blockingInfo;
    }

    public void setBlockingInfo(List<String> blockingInfo) {
        this.blockingInfo = blockingInfo;
    }

    /**
     * String fields print in single quotes, so an empty value shows as '' and a missing one as
     * null.
     */
    @Override
    public String toString() {
        return "ChannelPlaybackInfo{" +
                "physicalId='" + physicalId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", supportedEquipmentProfile='" + supportedEquipmentProfile + '\'' +
                ", type='" + type + '\'' +
                ", streamEpgAvailability='" + streamEpgAvailability + '\'' +
                ", scfUriEnabled=" + scfUriEnabled +
                ", concurrencyRestriction=" + concurrencyRestriction +
                ", caClientType='" + caClientType + '\'' +
                ", metaData=" + metaData +
                ", blockingInfo=" + blockingInfo +
                ", address='" + address + '\'' +
                '}';
    }
}
