/*
 * Callback interface of eleven no-argument methods, one per data area (user preferences,
 * recordings, equipment, reminders, rentals, bookmarks and others), each meant to be called when
 * that area needs updating.
 */
package com.melveren.tivibucep.activity.base;

public interface CDSListener {
    void CDSUpdateUserPreferences();
    void CDSUpdateRecordings();
    void CDSUpdateEquipment();
    void CDSUpdateSingleOTTDeviceLogin();
    void CDSUpdateSubscriberPreferences();
    void CDSUpdateGeneralPreferences();
    void CDSUpdateReminders();
    void CDSUpdateRentals();
    void CDSUpdateReminderSettings();
    void CDSUpdateBookmarks();
    void CDSUpdatePPVPurchases();
}
