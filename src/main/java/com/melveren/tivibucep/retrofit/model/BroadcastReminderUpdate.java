/*
 * Gson-mapped request body for updating a reminder. It holds an action, a default action and two
 * time values, and with Gson's default settings any field left null is omitted.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadcastReminderUpdate {

    @Expose
    @SerializedName("action")
    private String action;

    /**
     * Typed as java.lang.Number, so a caller may set an Integer, Long or Double. Gson writes
     * whatever numeric value the object holds, and snoozeTime behaves the same way.
     */
    @Expose
    @SerializedName("triggerTime")
    private Number triggerTime;

    @Expose
    @SerializedName("snoozeTime")
    private Number snoozeTime;

    @Expose
    @SerializedName("defaultAction")
    private String defaultAction;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDefaultAction() {
        return defaultAction;
    }

    public void setDefaultAction(String defaultAction) {
        this.defaultAction = defaultAction;
    }

    public Number getSnoozeTime() {
        return snoozeTime;
    }

    public void setSnoozeTime(Number snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public Number getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(Number triggerTime) {
        this.triggerTime = triggerTime;
    }

    /**
     * Prints the fields in a different order from their declarations, quoting only action and
     * defaultAction.
     */
    @Override
    public String toString() {
        return "BroadcastReminderUpdate{" +
                "action='" + action + '\'' +
                ", defaultAction='" + defaultAction + '\'' +
                ", snoozeTime=" + snoozeTime +
                ", triggerTime=" + triggerTime +
                '}';
    }
}
