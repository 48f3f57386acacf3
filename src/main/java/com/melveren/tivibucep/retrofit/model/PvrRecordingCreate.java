/*
 * Request body for creating one recording. The caller fills it through setters and Gson writes
 * each field under its @SerializedName key. Fields never set stay null, and with Gson's default
 * settings they are omitted from the JSON, so only the values the caller chose are sent. The class
 * does not check which combination of channel, time, program or offset fields is filled.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PvrRecordingCreate {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("channelId")
    private String channelId;

    @Expose
    @SerializedName("houseKeepingMode")
    private PvrRecordingHouseKeepingMode houseKeepingMode;

    @Expose
    @SerializedName("priority")
    private Integer priority;

    /**
     * Boxed Boolean, so leaving it unset omits the key under Gson's defaults rather than sending
     * false. To send false, set Boolean.FALSE explicitly.
     */
    @Expose
    @SerializedName("allowVictim")
    private Boolean allowVictim;

    @Expose
    @SerializedName("forcedPvrLocation")
    private String forcedPvrLocation;

    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;

    /**
     * startTime and stopTime are Long, while startOffset below is Integer. All three can be set
     * together, because this class enforces no exclusivity among them.
     */
    @Expose
    @SerializedName("startTime")
    private Long startTime;

    @Expose
    @SerializedName("stopTime")
    private Long stopTime;

    /**
     * Serialized under "metaData", a different key from the "epgMetadata" that PvrRecording reads.
     * A value is therefore never carried across between the two types automatically.
     */
    @Expose
    @SerializedName("metaData")
    private String metaData;

    @Expose
    @SerializedName("recordingName")
    private String recordingName;

    @Expose
    @SerializedName("programId")
    private String programId;

    @Expose
    @SerializedName("startOffset")
    private Integer startOffset;

    /**
     * Integer here, unlike the Long buffer lengths on PvrRecording and PvrRecordingSetCreate.
     * Copying one across needs intValue(). For example, 90000L becomes 90000, but any value above
     * 2147483647 wraps to a negative number.
     */
    @Expose
    @SerializedName("postBufferLength")
    private Integer postBufferLength;

    @Expose
    @SerializedName("preBufferLength")
    private Integer preBufferLength;

    /**
     * Accessors read and write the fields directly, with no defaults or checks. Getters therefore
     * return null for anything not yet set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public PvrRecordingHouseKeepingMode getHouseKeepingMode() {
        return houseKeepingMode;
    }

    public void setHouseKeepingMode(PvrRecordingHouseKeepingMode houseKeepingMode) {
        this.houseKeepingMode = houseKeepingMode;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getAllowVictim() {
        return allowVictim;
    }

    public void setAllowVictim(Boolean allowVictim) {
        this.allowVictim = allowVictim;
    }

    public String getForcedPvrLocation() {
        return forcedPvrLocation;
    }

    public void setForcedPvrLocation(String forcedPvrLocation) {
        this.forcedPvrLocation = forcedPvrLocation;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getStopTime() {
        return stopTime;
    }

    public void setStopTime(Long stopTime) {
        this.stopTime = stopTime;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getRecordingName() {
        return recordingName;
    }

    public void setRecordingName(String recordingName) {
        this.recordingName = recordingName;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public Integer getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(Integer startOffset) {
        this.startOffset = startOffset;
    }

    public Integer getPostBufferLength() {
        return postBufferLength;
    }

    public void setPostBufferLength(Integer postBufferLength) {
        this.postBufferLength = postBufferLength;
    }

    public Integer getPreBufferLength() {
        return preBufferLength;
    }

    public void setPreBufferLength(Integer preBufferLength) {
        this.preBufferLength = preBufferLength;
    }

    /**
     * Used for logs only: strings are shown in single quotes and boxed numbers or Booleans bare,
     * and an unset field prints as null or 'null'.
     */
    @Override
    public String toString() {
        return "PvrRecordingCreate{" +
                "type='" + type + '\'' +
                ", channelId='" + channelId + '\'' +
                ", houseKeepingMode=" + houseKeepingMode +
                ", priority=" + priority +
                ", allowVictim=" + allowVictim +
                ", forcedPvrLocation='" + forcedPvrLocation + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", metaData='" + metaData + '\'' +
                ", recordingName='" + recordingName + '\'' +
                ", programId='" + programId + '\'' +
                ", startOffset=" + startOffset +
                ", postBufferLength=" + postBufferLength +
                ", preBufferLength=" + preBufferLength +
                '}';
    }

}
