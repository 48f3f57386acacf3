/*
 * Saves a profile's PIN as a single user preference, then reloads that user's full preference set
 * into the shared user list and, when it is the signed-in user, into the current-user record. The
 * view is told to re-read its preferences twice: once right after the save succeeds, and again
 * when the reload returns. A failure in either call reaches only the batch logger.
 */
package com.melveren.tivibucep.activity.profilesettings.presenter;

import android.view.View;

import com.melveren.tivibucep.activity.profilesettings.view.ProfileSettingsView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;

import java.util.List;

public class ProfileSettingsPresenterImpl implements ProfileSettingsPresenter {
    private ProfileSettingsView profileSettingsView;

    public ProfileSettingsPresenterImpl(ProfileSettingsView profileSettingsView) {
        this.profileSettingsView = profileSettingsView;
    }

    @Override
    public void setPin(final String pin, final String userId) {
        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
        clientPreferenceUpdate.setValue(pin);
        // A null or empty pin is sent unchanged, and the success branch below treats it as removal
        // of the PIN.
        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.user.pin", userId, clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
            @Override
            public void onSuccess() {
                // The reload runs asynchronously, so the view updates below happen before the new
                // preferences are stored locally.
                getUserPreferences(userId);
                // A null or empty pin counts as removal, so the view goes back to the create label
                // and hides the control; otherwise it shows the change label with the control
                // visible.
                if (pin != null && !pin.equalsIgnoreCase("")) {
                    profileSettingsView.setPinText("Değiştir", View.VISIBLE);
                    profileSettingsView.showToast("Profil şifreniz başarıyla güncellenmiştir.");
                } else {
                    profileSettingsView.setPinText("Oluştur", View.GONE);
                    profileSettingsView.showToast("Profil şifreniz başarıyla kaldırılmıştır.");
                }
                profileSettingsView.getPreferences();
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("ProfileSettingsPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getUserPreferences(String userId){
        OBAApi.getInstance().getUserPreferences(userId, "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> clientPreferenceList, String userId) {
                // There is no break in this loop, so every entry with this id receives the list.
                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceList);
                    }
                }

                // The current-user record is checked and updated on its own, apart from the list
                // entries.
                if (userId.equals(App.getUserInfo().getCurrentUser().getUserId()))
                    App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceList);

                profileSettingsView.getPreferences();
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("ProfileSettingsPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }
}
