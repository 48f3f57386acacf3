/*
 * Gson-mapped bookmark record with sixteen exposed fields covering ids, timing values, custom
 * name-value data and type strings. Every numeric field uses a boxed Long or Integer, so a missing
 * JSON key leaves it null rather than zero. Callers must null-check these fields before unboxing
 * them. The accessors pass values straight through, and toString prints all sixteen fields.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bookmark {

    @Expose
    @SerializedName("applicationType")
    private String applicationType;

    /**
     * A bookmark parsed without an id keeps null here. Unboxing it, for example when comparing it
     * with a primitive long, throws NullPointerException.
     */
    @Expose
    @SerializedName("bookmarkId")
    private Long bookmarkId;

    /**
     * Nullable Long like offset. This class fixes no time unit or epoch for it.
     */
    @Expose
    @SerializedName("creationTime")
    private Long creationTime;

    /**
     * Null when the key is absent and an empty list when the JSON holds []. getCustomData returns
     * this same list, so edits through it change the bookmark.
     */
    @Expose
    @SerializedName("customData")
    private List<NameValuePair> customData;

    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;

    @Expose
    @SerializedName("offeringId")
    private String offeringId;

    /**
     * Because this is a boxed Long, a missing offset stays null, which code can tell apart from a
     * real offset of 0.
     */
    @Expose
    @SerializedName("offset")
    private Long offset;

    @Expose
    @SerializedName("primaryId")
    private String primaryId;

    @Expose
    @SerializedName("programId")
    private String programId;

    @Expose
    @SerializedName("recordingId")
    private String recordingId;

    @Expose
    @SerializedName("secondaryId")
    private String secondaryId;

    @Expose
    @SerializedName("segmentId")
    private String segmentId;

    /**
     * Integer rather than int, so null means the value was not sent, while 0 is a real value.
     */
    @Expose
    @SerializedName("timeToLive")
    private Integer timeToLive;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("viewType")
    private String viewType;

    /**
     * Returns the boxed id directly, so assigning the result to a long throws when the id is null.
     */
    public Long getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(Long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public Long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    public List<NameValuePair> getCustomData() {
        return customData;
    }

    public void setCustomData(List<NameValuePair> customData) {
        this.customData = customData;
    }

    public String getOfferingId() {
        return offeringId;
    }

    public void setOfferingId(String offeringId) {
        this.offeringId = offeringId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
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

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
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

    /**
     * Builds a one-line dump in a different order from the field declarations. String fields are
     * quoted and print as 'null' when unset, while numbers and the custom-data list print
     * unquoted. The list is printed by its own toString, which calls toString on each
     * NameValuePair.
     */
    @Override
    public String toString() {
        return "Bookmark{" +
                "bookmarkId=" + bookmarkId +
                ", type='" + type + '\'' +
                ", userId='" + userId + '\'' +
                ", applicationType='" + applicationType + '\'' +
                ", offset=" + offset +
                ", creationTime=" + creationTime +
                ", customData=" + customData +
                ", offeringId='" + offeringId + '\'' +
                ", segmentId='" + segmentId + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", viewType='" + viewType + '\'' +
                ", recordingId='" + recordingId + '\'' +
                ", programId='" + programId + '\'' +
                ", primaryId='" + primaryId + '\'' +
                ", timeToLive=" + timeToLive +
                ", secondaryId='" + secondaryId + '\'' +
                '}';
    }
}
