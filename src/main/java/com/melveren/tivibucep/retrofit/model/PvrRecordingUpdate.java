/*
 * Request body for changing an existing recording, limited to four fields that Gson writes under
 * their @SerializedName keys. With Gson's default settings, fields left null are omitted, so a
 * caller can send just the values it sets.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PvrRecordingUpdate {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("houseKeepingMode")
    private PvrRecordingHouseKeepingMode houseKeepingMode;

    @Expose
    @SerializedName("priority")
    private Integer priority;

    /**
     * Boxed Boolean. Leaving it unset omits the key rather than sending false, so set
     * Boolean.FALSE explicitly to send false.
     */
    @Expose
    @SerializedName("allowVictim")
    private Boolean allowVictim;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /**
     * Prints all four fields, showing unset ones as null, or as 'null' for the quoted type string.
     */
    @Override
    public String toString() {
        return "PvrRecordingUpdate{" +
                "type='" + type + '\'' +
                ", houseKeepingMode=" + houseKeepingMode +
                ", priority=" + priority +
                ", allowVictim=" + allowVictim +
                '}';
    }

}
