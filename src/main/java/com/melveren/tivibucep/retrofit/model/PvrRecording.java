/*
 * Holds one recording as it arrives in JSON, with each private field bound to a JSON key by
 * @SerializedName and exposed unchanged through a getter/setter pair. Gson fills the fields
 * reflectively through the implicit no-argument constructor, so no code runs on parse and no value
 * is checked. Every field is a reference type, so a key that is missing, or sent as null, leaves
 * the field null. Callers must null-check before unboxing the Long, Integer and Boolean values.
 * toString renders every field for logs.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvrRecording {

    @Expose
    @SerializedName("recordingId")
    private String recordingId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("pvrLocation")
    private String pvrLocation;

    @Expose
    @SerializedName("rating")
    private String rating;

    /**
     * Boxed Long, so an absent key stays null, and writing `long t = getStartTime()` then throws
     * NullPointerException. No unit or time zone is defined by this class.
     */
    @Expose
    @SerializedName("startTime")
    private Long startTime;

    @Expose
    @SerializedName("stopTime")
    private Long stopTime;

    /**
     * Parsed independently of startTime under its own key; this class never compares or derives
     * one from the other.
     */
    @Expose
    @SerializedName("actualStartTime")
    private Long actualStartTime;

    @Expose
    @SerializedName("physicalId")
    private String physicalId;

    @Expose
    @SerializedName("channelId")
    private String channelId;

    /**
     * Three states: TRUE, FALSE and null when the key is absent. A bare `if (getSyncStatus())`
     * throws NullPointerException in the null case.
     */
    @Expose
    @SerializedName("syncStatus")
    private Boolean syncStatus;

    @Expose
    @SerializedName("priority")
    private Integer priority;

    /**
     * Uses the per-recording mode type, which is distinct from PvrRecordingSetHouseKeepingMode.
     * Gson builds the nested object from this declared field type.
     */
    @Expose
    @SerializedName("houseKeepingMode")
    private PvrRecordingHouseKeepingMode houseKeepingMode;

    @Expose
    @SerializedName("expireTime")
    private Long expireTime;

    @Expose
    @SerializedName("recordingSetId")
    private String recordingSetId;

    @Expose
    @SerializedName("errorDetails")
    private String errorDetails;

    /**
     * Gson reads the declared List<String> generic type to build the list. An absent key gives
     * null, while an empty JSON array gives an empty list, so callers must handle both.
     */
    @Expose
    @SerializedName("conflictingRecordingIds")
    private List<String> conflictingRecordingIds;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;

    /**
     * The pre-buffer and post-buffer ids are lists, but mainProgramId is a single String. The
     * matching *ProgramInfo fields hold program objects, and nothing here checks that ids and info
     * entries line up by count or order.
     */
    @Expose
    @SerializedName("preBufferProgramIds")
    private List<String> preBufferProgramIds;

    @Expose
    @SerializedName("mainProgramId")
    private String mainProgramId;

    @Expose
    @SerializedName("postBufferProgramIds")
    private List<String> postBufferProgramIds;

    /**
     * Long here, whereas PvrRecordingCreate declares its buffer lengths as Integer. Copying a
     * value into a create request therefore needs a narrowing step.
     */
    @Expose
    @SerializedName("preBufferLength")
    private Long preBufferLength;

    @Expose
    @SerializedName("postBufferLength")
    private Long postBufferLength;

    /**
     * Elements are built as ProgramOnAllLanguages from the field's generic type. Each element is
     * parsed by that class's own mappings.
     */
    @Expose
    @SerializedName("postBufferProgramInfo")
    private List<ProgramOnAllLanguages> postBufferProgramInfo;

    @Expose
    @SerializedName("mainProgramInfo")
    private ProgramOnAllLanguages mainProgramInfo;

    @Expose
    @SerializedName("preBufferProgramInfo")
    private List<ProgramOnAllLanguages> preBufferProgramInfo;

    @Expose
    @SerializedName("recordingName")
    private String recordingName;

    /**
     * A separate pair of keys from the pre, main and post groups above. A payload may fill either
     * group or both, and this class does not reconcile them.
     */
    @Expose
    @SerializedName("programIds")
    private List<String> programIds;

    @Expose
    @SerializedName("programInfo")
    private List<ProgramOnAllLanguages> programInfo;

    /**
     * Kept as text. Gson's String handling accepts a JSON string, number or boolean here, but it
     * does not turn a JSON object or array into a String.
     */
    @Expose
    @SerializedName("epgMetadata")
    private String epgMetadata;

    public String getRecordingId() {
        return recordingId;
    }

    /**
     * Setters store the argument as-is, with no validation. Passing null clears the field, and
     * with Gson's default settings a null field is then left out of serialized JSON.
     */
    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPvrLocation() {
        return pvrLocation;
    }

    public void setPvrLocation(String pvrLocation) {
        this.pvrLocation = pvrLocation;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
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

    public Long getActualStartTime() {
        return actualStartTime;
    }

    public void setActualStartTime(Long actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public String getPhysicalId() {
        return physicalId;
    }

    public void setPhysicalId(String physicalId) {
        this.physicalId = physicalId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Boolean getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public PvrRecordingHouseKeepingMode getHouseKeepingMode() {
        return houseKeepingMode;
    }

    public void setHouseKeepingMode(PvrRecordingHouseKeepingMode houseKeepingMode) {
        this.houseKeepingMode = houseKeepingMode;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public String getRecordingSetId() {
        return recordingSetId;
    }

    public void setRecordingSetId(String recordingSetId) {
        this.recordingSetId = recordingSetId;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object. The setter likewise keeps the caller's reference.
     */
    public List<String> getConflictingRecordingIds() {
        return conflictingRecordingIds;
    }

    public void setConflictingRecordingIds(List<String> conflictingRecordingIds) {
        this.conflictingRecordingIds = conflictingRecordingIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public List<String> getPreBufferProgramIds() {
        return preBufferProgramIds;
    }

    public void setPreBufferProgramIds(List<String> preBufferProgramIds) {
        this.preBufferProgramIds = preBufferProgramIds;
    }

    public String getMainProgramId() {
        return mainProgramId;
    }

    public void setMainProgramId(String mainProgramId) {
        this.mainProgramId = mainProgramId;
    }

    public List<String> getPostBufferProgramIds() {
        return postBufferProgramIds;
    }

    public void setPostBufferProgramIds(List<String> postBufferProgramIds) {
        this.postBufferProgramIds = postBufferProgramIds;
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

    public List<ProgramOnAllLanguages> getPostBufferProgramInfo() {
        return postBufferProgramInfo;
    }

    public void setPostBufferProgramInfo(List<ProgramOnAllLanguages> postBufferProgramInfo) {
        this.postBufferProgramInfo = postBufferProgramInfo;
    }

    public ProgramOnAllLanguages getMainProgramInfo() {
        return mainProgramInfo;
    }

    public void setMainProgramInfo(ProgramOnAllLanguages mainProgramInfo) {
        this.mainProgramInfo = mainProgramInfo;
    }

    public List<ProgramOnAllLanguages> getPreBufferProgramInfo() {
        return preBufferProgramInfo;
    }

    public void setPreBufferProgramInfo(List<ProgramOnAllLanguages> preBufferProgramInfo) {
        this.preBufferProgramInfo = preBufferProgramInfo;
    }

    public String getRecordingName() {
        return recordingName;
    }

    public void setRecordingName(String recordingName) {
        this.recordingName = recordingName;
    }

    public List<String> getProgramIds() {
        return programIds;
    }

    public void setProgramIds(List<String> programIds) {
        this.programIds = programIds;
    }

    public List<ProgramOnAllLanguages> getProgramInfo() {
        return programInfo;
    }

    public void setProgramInfo(List<ProgramOnAllLanguages> programInfo) {
        this.programInfo = programInfo;
    }

    public String getEpgMetadata() {
        return epgMetadata;
    }

    public void setEpgMetadata(String epgMetadata) {
        this.epgMetadata = epgMetadata;
    }

    /**
     * String fields are wrapped in single quotes even when null, while numbers, Booleans, lists
     * and nested objects are not. With only recordingId set to "r1", the output starts
     * "PvrRecording{recordingId='r1', type='null', …, startTime=null, …".
     */
    @Override
    public String toString() {
        // The order follows the field declarations, and the list is written by hand, so a newly
        // added field appears here only if it is appended to this expression.
        return "PvrRecording{" +
                "recordingId='" + recordingId + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", pvrLocation='" + pvrLocation + '\'' +
                ", rating='" + rating + '\'' +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                ", actualStartTime=" + actualStartTime +
                ", physicalId='" + physicalId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", syncStatus=" + syncStatus +
                ", priority=" + priority +
                ", houseKeepingMode=" + houseKeepingMode +
                ", expireTime=" + expireTime +
                ", recordingSetId='" + recordingSetId + '\'' +
                ", errorDetails='" + errorDetails + '\'' +
                ", conflictingRecordingIds=" + conflictingRecordingIds +
                ", userId='" + userId + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", preBufferProgramIds=" + preBufferProgramIds +
                ", mainProgramId='" + mainProgramId + '\'' +
                ", postBufferProgramIds=" + postBufferProgramIds +
                ", preBufferLength=" + preBufferLength +
                ", postBufferLength=" + postBufferLength +
                ", postBufferProgramInfo=" + postBufferProgramInfo +
                ", mainProgramInfo=" + mainProgramInfo +
                ", preBufferProgramInfo=" + preBufferProgramInfo +
                ", recordingName='" + recordingName + '\'' +
                ", programIds=" + programIds +
                ", programInfo=" + programInfo +
                ", epgMetadata='" + epgMetadata + '\'' +
                '}';
    }

}
