/*
 * Sets or clears a profile's PIN for a given user id.
 */
package com.melveren.tivibucep.activity.profilesettings.presenter;

public interface ProfileSettingsPresenter {
    void setPin(String pin, String userId);
}
