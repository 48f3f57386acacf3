/*
 * Creates and deletes profiles through the remote API and keeps the app-wide user list from
 * App.getGeneralInfo() in step with the server. Creating a profile chains three asynchronous
 * calls: createUsers, then setCreatedUserPrefs with a set of default preferences, then
 * getCreatedUserPrefsAll, which stores the server's copy on the new user and refreshes the view.
 * The view's orange progress dialog opens at the start of create and delete and closes when the
 * work completes or when a call fails; failures are also written to the batch logger.
 */
package com.melveren.tivibucep.activity.profilesettings.presenter;

import android.content.Context;

import com.melveren.tivibucep.activity.profilesettings.view.ProfileManagementView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.UserCreate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;

import java.util.ArrayList;
import java.util.List;

public class ProfileManagementPresenterImpl implements ProfileManagementPresenter {
    private ProfileManagementView managementView;
    private Context context;

    public ProfileManagementPresenterImpl(ProfileManagementView managementView, Context context) {
        this.managementView = managementView;
        this.context = context;
    }

    @Override
    public void createProfile(String accountId, UserCreate userCreate) {
        // The dialog stays open across all three chained calls; only the last call's success or a
        // failure at any step closes it.
        managementView.showLoadingProgressOrange();
        OBAApi.getInstance().createUsers(accountId, userCreate, new Users.PostListener() {
            @Override
            public void onSuccess(User user) {

                // Default preferences for the newly created profile
                List<ClientPreferencesUpdate> clientPreferencesUpdateList = new ArrayList<>();
                // Eight preferences are sent in total; the nickname takes the new user's first
                // name and the other seven are fixed values.
                ClientPreferencesUpdate clientPreferences = new ClientPreferencesUpdate();
                clientPreferences.setPreferenceId("com.ericsson.iptv.portal.user.nickName");
                clientPreferences.setValue(user.getFirstName());
                clientPreferencesUpdateList.add(clientPreferences);

                ClientPreferencesUpdate clientPreferences2 = new ClientPreferencesUpdate();
                clientPreferences2.setPreferenceId("com.ericsson.iptv.portal.user.ratingLevel");
                clientPreferences2.setValue("10");
                clientPreferencesUpdateList.add(clientPreferences2);

                ClientPreferencesUpdate clientPreferences3 = new ClientPreferencesUpdate();
                clientPreferences3.setPreferenceId("com.ericsson.iptv.portal.user.avatar");
                clientPreferences3.setValue("1");
                clientPreferencesUpdateList.add(clientPreferences3);

                ClientPreferencesUpdate clientPreferences4 = new ClientPreferencesUpdate();
                clientPreferences4.setPreferenceId("com.ericsson.iptv.portal.avalanche.reminderSnoozeTime");
                clientPreferences4.setValue("300000");
                clientPreferencesUpdateList.add(clientPreferences4);

                ClientPreferencesUpdate clientPreferences5 = new ClientPreferencesUpdate();
                clientPreferences5.setPreferenceId("com.ericsson.iptv.portal.user.defaultAudioLanguage");
                clientPreferences5.setValue("tur");
                clientPreferencesUpdateList.add(clientPreferences5);

                ClientPreferencesUpdate clientPreferences6 = new ClientPreferencesUpdate();
                clientPreferences6.setPreferenceId("com.ericsson.iptv.portal.user.defaultSubtitleLanguage");
                clientPreferences6.setValue("tur");
                clientPreferencesUpdateList.add(clientPreferences6);

                ClientPreferencesUpdate clientPreferences7 = new ClientPreferencesUpdate();
                clientPreferences7.setPreferenceId("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime");
                clientPreferences7.setValue("300000");
                clientPreferencesUpdateList.add(clientPreferences7);

                ClientPreferencesUpdate clientPreferences8 = new ClientPreferencesUpdate();
                clientPreferences8.setPreferenceId("com.ericsson.iptv.portal.user.locale");
                clientPreferences8.setValue("tur");
                clientPreferencesUpdateList.add(clientPreferences8);

                // The user goes into the shared list before its preferences are written, so that
                // the later lookup by id in getCreatedUserPrefsAll can find it.
                App.getGeneralInfo().getUserList().add(user);

                // Only the server-assigned id is passed on, and each following step locates the
                // user in the shared list by that id.
                setCreatedUserPrefs(user.getUserId(), clientPreferencesUpdateList);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                managementView.dismissDialog();
                // The user sees nothing beyond the dialog closing; the message goes only to the
                // batch log, tagged with this class name and the ERROR level.
                LoggerManager.getInstance().addBatchLog("ProfileManagementPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    @Override
    public void setCreatedUserPrefs(final String userId, List<ClientPreferencesUpdate> clientPreferencesUpdateList) {
        // This is reached from createProfile's success path, and on success the same id is passed
        // on to getCreatedUserPrefsAll.
        OBAApi.getInstance().setUserPreferences(userId, clientPreferencesUpdateList, new UserPreferences.PostListener() {
            @Override
            public void onSuccess() {
                // Reload the stored preferences so the local user list is up to date
                getCreatedUserPrefsAll(userId, "com.ericsson.iptv.portal");
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                managementView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileManagementPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    @Override
    public void getCreatedUserPrefsAll(final String userId, String preferenceScope) {
        // Inside onSuccess, the listener's own userId parameter hides this method's userId and
        // decides which user is updated.
        OBAApi.getInstance().getUserPreferences(userId, preferenceScope, new UserPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> userPreferenceList, String userId) {
                // A linear search by id; break stops at the first match, so with duplicate ids
                // only the first entry is updated. If nothing matches, the list stays as it is and
                // the view is still refreshed.
                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferenceList);
                        break;
                    }
                }
                // The view is given the shared list object itself, which by now holds the new
                // preferences.
                managementView.dismissDialog();
                managementView.setUserList(App.getGeneralInfo().getUserList());
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                managementView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileManagementPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), responseString, "N/A", 0);
            }
        });
    }

    @Override
    public void deleteProfile(String accountId, final String userId) {
        managementView.showLoadingProgressOrange();
        OBAApi.getInstance().deleteUser(accountId, userId, new Users.DeleteListener() {
            @Override
            public void onSuccess() {
                // The entry is removed only after the server confirms the deletion, and because
                // the view update and dialog dismissal sit inside the match, they run only when
                // the id is found in the local list.
                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                        // Breaking right after remove(i) avoids the index shift that going on with
                        // the loop would bring.
                        App.getGeneralInfo().getUserList().remove(i);
                        managementView.setUserList(App.getGeneralInfo().getUserList());
                        managementView.dismissDialog();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                managementView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileManagementPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    @Override
    public void changeFragment(User user) {
        // Only forwards to the view; no network call is made.
        managementView.profileDetailFragment(user);
    }
}
