/*
 * Gson-mapped reminder record tied to a program. It carries reminder, equipment and program ids, a
 * default action string, and two boxed Long times for the program start and the trigger. The
 * accessors pass values straight through, and toString prints all six fields.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastReminder {

    @Expose
    @SerializedName("reminderId")
    private String reminderId;

    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;

    /**
     * A free-form string; this class enforces no set of allowed actions.
     */
    @Expose
    @SerializedName("defaultAction")
    private String defaultAction;

    /**
     * Both time fields are Long, so a reply that lacks either key leaves it null. Check for null
     * before comparing or doing arithmetic, because unboxing null throws NullPointerException.
     */
    @Expose
    @SerializedName("programStartTime")
    private Long programStartTime;

    @Expose
    @SerializedName("reminderTriggerTime")
    private Long reminderTriggerTime;

    @Expose
    @SerializedName("programId")
    private String programId;

    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getDefaultAction() {
        return defaultAction;
    }

    public void setDefaultAction(String defaultAction) {
        this.defaultAction = defaultAction;
    }

    public Long getProgramStartTime() {
        return programStartTime;
    }

    public void setProgramStartTime(Long programStartTime) {
        this.programStartTime = programStartTime;
    }

    public Long getReminderTriggerTime() {
        return reminderTriggerTime;
    }

    public void setReminderTriggerTime(Long reminderTriggerTime) {
        this.reminderTriggerTime = reminderTriggerTime;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * Quotes the String fields but not the two times, so an unset time prints as null and an unset
     * id prints as 'null'.
     */
    @Override
    public String toString() {
        return "BroadcastReminder{" +
                "reminderId='" + reminderId + '\'' +
                ", equipmentId='" + equipmentId + '\'' +
                ", defaultAction='" + defaultAction + '\'' +
                ", programStartTime=" + programStartTime +
                ", reminderTriggerTime=" + reminderTriggerTime +
                ", programId='" + programId + '\'' +
                '}';
    }
}
