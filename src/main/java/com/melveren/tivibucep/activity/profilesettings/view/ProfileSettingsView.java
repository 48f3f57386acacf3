/*
 * Callbacks for the profile settings screen: reload preferences, toast, PIN text.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

public interface ProfileSettingsView {
    void getPreferences();

    void showToast(String message);

    void setPinText(String text, int operationId);
}
