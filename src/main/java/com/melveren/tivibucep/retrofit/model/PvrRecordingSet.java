/*
 * Response model for a recording set. It holds set-level fields plus the recordings that belong to
 * the set. Gson parses the "recordings" array into PvrRecording objects using that class's own key
 * mappings, so each element carries its full per-recording data. Any absent key leaves its field
 * null.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvrRecordingSet {

    @Expose
    @SerializedName("recordingSetId")
    private String recordingSetId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;

    @Expose
    @SerializedName("recordingSetStatus")
    private String recordingSetStatus;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The element type comes from the generic List<PvrRecording> declaration. An absent key gives
     * null and an empty array gives an empty list. The getter returns this same list, not a copy.
     */
    @Expose
    @SerializedName("recordings")
    private List<PvrRecording> recordings;

    @Expose
    @SerializedName("priority")
    private Integer priority;

    /**
     * Set-level mode type, which is not interchangeable with the PvrRecordingHouseKeepingMode
     * carried on each PvrRecording.
     */
    @Expose
    @SerializedName("houseKeepingMode")
    private PvrRecordingSetHouseKeepingMode houseKeepingMode;

    @Expose
    @SerializedName("userId")
    private String userId;

    public String getRecordingSetId() {
        return recordingSetId;
    }

    public void setRecordingSetId(String recordingSetId) {
        this.recordingSetId = recordingSetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getRecordingSetStatus() {
        return recordingSetStatus;
    }

    public void setRecordingSetStatus(String recordingSetStatus) {
        this.recordingSetStatus = recordingSetStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PvrRecording> getRecordings() {
        return recordings;
    }

    public void setRecordings(List<PvrRecording> recordings) {
        this.recordings = recordings;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public PvrRecordingSetHouseKeepingMode getHouseKeepingMode() {
        return houseKeepingMode;
    }

    public void setHouseKeepingMode(PvrRecordingSetHouseKeepingMode houseKeepingMode) {
        this.houseKeepingMode = houseKeepingMode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The recordings list prints through List.toString, which calls PvrRecording.toString for each
     * element. A set holding 10 recordings therefore emits 10 full nested recording blocks in one
     * line.
     */
    @Override
    public String toString() {
        return "PvrRecordingSet{" +
                "recordingSetId='" + recordingSetId + '\'' +
                ", name='" + name + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", recordingSetStatus='" + recordingSetStatus + '\'' +
                ", type='" + type + '\'' +
                ", recordings=" + recordings +
                ", priority=" + priority +
                ", houseKeepingMode=" + houseKeepingMode +
                ", userId='" + userId + '\'' +
                '}';
    }

}
