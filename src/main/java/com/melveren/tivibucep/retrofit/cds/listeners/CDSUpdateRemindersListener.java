/*
 * Single no-argument callback that implementers use to react to changed reminders.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateRemindersListener {
    void onRemindersChanged();
}
