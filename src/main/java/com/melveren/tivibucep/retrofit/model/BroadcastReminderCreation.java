/*
 * Gson-mapped request body for creating a reminder: a program id, a boxed trigger time and a
 * default action string.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastReminderCreation {

    @Expose
    @SerializedName("programId")
    private String programId;

    /**
     * This field is serialized under the key "triggerTime", while the matching field in
     * BroadcastReminder uses "reminderTriggerTime", so the two classes do not share a JSON key for
     * this value.
     */
    @Expose
    @SerializedName("triggerTime")
    private Long triggerTime;

    @Expose
    @SerializedName("defaultAction")
    private String defaultAction;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public Long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(Long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getDefaultAction() {
        return defaultAction;
    }

    public void setDefaultAction(String defaultAction) {
        this.defaultAction = defaultAction;
    }

    /**
     * Prints the three fields in declaration order and quotes only the two Strings.
     */
    @Override
    public String toString() {
        return "BroadcastReminderCreation{" +
                "programId='" + programId + '\'' +
                ", triggerTime=" + triggerTime +
                ", defaultAction='" + defaultAction + '\'' +
                '}';
    }
}
