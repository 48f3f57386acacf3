/*
 * Single no-argument callback that implementers use to react to changed reminder settings.
 */
package com.melveren.tivibucep.retrofit.cds.listeners;

public interface CDSUpdateRemindersSettingsListener {
    void onRemindersSettingsChanged();
}
