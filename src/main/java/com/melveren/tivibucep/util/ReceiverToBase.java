/*
 * Holds one ReminderModel that can be read and replaced, passed through unchanged.
 */
package com.melveren.tivibucep.util;

public class ReceiverToBase {

    private ReminderModel reminderModel;

    public ReceiverToBase(ReminderModel reminderModel) {
        this.reminderModel = reminderModel;
    }

    public ReminderModel getReminderModel() {
        return reminderModel;
    }

    public void setReminderModel(ReminderModel reminderModel) {
        this.reminderModel = reminderModel;
    }
}
