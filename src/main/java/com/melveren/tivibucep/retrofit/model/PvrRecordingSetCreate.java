/*
 * Request body for creating a recording set. The caller fills the fields through setters and Gson
 * writes them under their @SerializedName keys, leaving null fields out under its default
 * settings. It carries both a single channelId and a channelIds list, a time window with a
 * recurrence end, and a list of PvrRecordingSetCriterion. The class does not check which of these
 * combinations is filled.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvrRecordingSetCreate {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("priority")
    private Integer priority;

    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;

    @Expose
    @SerializedName("channelId")
    private String channelId;

    /**
     * Held as a String under the exact key "offSetDayToRecord". The capitalization is part of the
     * wire format, so changing it changes the JSON key.
     */
    @Expose
    @SerializedName("offSetDayToRecord")
    private String offSetDayToRecord;

    /**
     * All three time values, including recurrenceEndDate, are Long and are written as plain JSON
     * numbers, not as formatted dates.
     */
    @Expose
    @SerializedName("recordingStartTime")
    private Long recordingStartTime;

    @Expose
    @SerializedName("recordingEndTime")
    private Long recordingEndTime;

    @Expose
    @SerializedName("recurrenceEndDate")
    private Long recurrenceEndDate;

    /**
     * Coexists with the single channelId field, and both are serialized when both are set.
     */
    @Expose
    @SerializedName("channelIds")
    private List<String> channelIds;

    @Expose
    @SerializedName("differentiator")
    private String differentiator;

    /**
     * The JSON key is "criterias". Each element is written through PvrRecordingSetCriterion's own
     * mappings, so its language and terms nest inside this array.
     */
    @Expose
    @SerializedName("criterias")
    private List<PvrRecordingSetCriterion> criterias;

    /**
     * Long here, while PvrRecordingCreate uses Integer for the same keys.
     */
    @Expose
    @SerializedName("preBufferLength")
    private Long preBufferLength;

    @Expose
    @SerializedName("postBufferLength")
    private Long postBufferLength;

    /**
     * Uses the set-level mode type, the same type PvrRecordingSet reads back.
     */
    @Expose
    @SerializedName("houseKeepingMode")
    private PvrRecordingSetHouseKeepingMode houseKeepingMode;

    @Expose
    @SerializedName("forcedPvrLocation")
    private String forcedPvrLocation;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOffSetDayToRecord() {
        return offSetDayToRecord;
    }

    public void setOffSetDayToRecord(String offSetDayToRecord) {
        this.offSetDayToRecord = offSetDayToRecord;
    }

    public Long getRecordingStartTime() {
        return recordingStartTime;
    }

    public void setRecordingStartTime(Long recordingStartTime) {
        this.recordingStartTime = recordingStartTime;
    }

    public Long getRecordingEndTime() {
        return recordingEndTime;
    }

    public void setRecordingEndTime(Long recordingEndTime) {
        this.recordingEndTime = recordingEndTime;
    }

    public Long getRecurrenceEndDate() {
        return recurrenceEndDate;
    }

    public void setRecurrenceEndDate(Long recurrenceEndDate) {
        this.recurrenceEndDate = recurrenceEndDate;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public String getDifferentiator() {
        return differentiator;
    }

    public void setDifferentiator(String differentiator) {
        this.differentiator = differentiator;
    }

    public List<PvrRecordingSetCriterion> getCriterias() {
        return criterias;
    }

    public void setCriterias(List<PvrRecordingSetCriterion> criterias) {
        this.criterias = criterias;
    }

    public Long getPreBufferLength() {
        return preBufferLength;
    }

    public void setPreBufferLength(Long preBufferLength) {
        this.preBufferLength = preBufferLength;
    }

    public Long getPostBufferLength() {
        return postBufferLength;
    }

    public void setPostBufferLength(Long postBufferLength) {
        this.postBufferLength = postBufferLength;
    }

    public PvrRecordingSetHouseKeepingMode getHouseKeepingMode() {
        return houseKeepingMode;
    }

    public void setHouseKeepingMode(PvrRecordingSetHouseKeepingMode houseKeepingMode) {
        this.houseKeepingMode = houseKeepingMode;
    }

    public String getForcedPvrLocation() {
        return forcedPvrLocation;
    }

    public void setForcedPvrLocation(String forcedPvrLocation) {
        this.forcedPvrLocation = forcedPvrLocation;
    }

    /**
     * The criteria list prints through PvrRecordingSetCriterion.toString, so each criterion's
     * terms appear nested inside this line.
     */
    @Override
    public String toString() {
        return "PvrRecordingSetCreate{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                ", equipmentId='" + equipmentId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", offSetDayToRecord='" + offSetDayToRecord + '\'' +
                ", recordingStartTime=" + recordingStartTime +
                ", recordingEndTime=" + recordingEndTime +
                ", recurrenceEndDate=" + recurrenceEndDate +
                ", channelIds=" + channelIds +
                ", differentiator='" + differentiator + '\'' +
                ", criterias=" + criterias +
                ", preBufferLength=" + preBufferLength +
                ", postBufferLength=" + postBufferLength +
                ", houseKeepingMode=" + houseKeepingMode +
                ", forcedPvrLocation=" + forcedPvrLocation +
                '}';
    }

}
