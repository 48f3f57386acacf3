/*
 * Declares the settings-screen actions, each keyed by a user id: parental control and channel
 * locking updates, user preference reads, and listing or removing devices.
 */
package com.melveren.tivibucep.activity.settings.presenter;

public interface SettingsMainPresenter {

    void setParentalControl(String ageLimit, Boolean parentalControlCondition, String userId);

    void setChannelLocking(Boolean channelLockingCondition, String userId);

    void getUserPreferences(String userId);

    void deleteEquipment(String equipmentId, String userId);

    void getEquipments(String userId);
}
