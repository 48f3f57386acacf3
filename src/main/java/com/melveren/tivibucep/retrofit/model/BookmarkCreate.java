/*
 * Gson-mapped request body for creating a bookmark. It holds thirteen of the Bookmark fields and
 * lacks bookmarkId, userId and segmentId. Boxed numeric fields stay null unless set, and with
 * Gson's default settings null fields are left out of the JSON, so only the values a caller sets
 * are sent. toString prints all thirteen fields.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarkCreate {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("applicationType")
    private String applicationType;

    /**
     * If never set, this stays null, and Gson by default omits it. A primitive long would instead
     * always send 0.
     */
    @Expose
    @SerializedName("offset")
    private Long offset;

    /**
     * The setter stores the caller's list itself, so changes made to that list before
     * serialization are included in the request.
     */
    @Expose
    @SerializedName("customData")
    private List<NameValuePair> customData;

    @Expose
    @SerializedName("creationTime")
    private Long creationTime;

    @Expose
    @SerializedName("offeringId")
    private String offeringId;

    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;

    @Expose
    @SerializedName("viewType")
    private String viewType;

    @Expose
    @SerializedName("primaryId")
    private String primaryId;

    /**
     * Integer rather than int, so an unset value stays null instead of being sent as 0.
     */
    @Expose
    @SerializedName("timeToLive")
    private Integer timeToLive;

    @Expose
    @SerializedName("secondaryId")
    private String secondaryId;

    @Expose
    @SerializedName("programId")
    private String programId;

    @Expose
    @SerializedName("recordingId")
    private String recordingId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public Long getOffset() {
        return offset;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public List<NameValuePair> getCustomData() {
        return customData;
    }

    public void setCustomData(List<NameValuePair> customData) {
        this.customData = customData;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    public String getOfferingId() {
        return offeringId;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public Integer getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(Integer timeToLive) {
        this.timeToLive = timeToLive;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    /**
     * Lists fields in declaration order. Unset String fields print as 'null' in quotes, while
     * unset boxed numbers print as a bare null.
     */
    @Override
    public String toString() {
        return "BookmarkCreate{" +
                "type='" + type + '\'' +
                ", applicationType='" + applicationType + '\'' +
                ", offset=" + offset +
                ", customData=" + customData +
                ", creationTime=" + creationTime +
                ", offeringId='" + offeringId + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", viewType='" + viewType + '\'' +
                ", primaryId='" + primaryId + '\'' +
                ", timeToLive=" + timeToLive +
                ", secondaryId='" + secondaryId + '\'' +
                ", programId='" + programId + '\'' +
                ", recordingId='" + recordingId + '\'' +
                '}';
    }
}
