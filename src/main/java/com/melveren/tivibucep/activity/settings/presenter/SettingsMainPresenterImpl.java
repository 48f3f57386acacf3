/*
 * Turns settings-screen actions into OBAApi calls and copies the results into App's shared state
 * before telling the SettingsView it was built with. Each successful write is followed by a read.
 * A parental-control update re-fetches user preferences, a channel-locking update re-fetches
 * subscriber preferences, and a deleted device triggers a fresh device list fetch. Only device
 * deletion shows progress, with the orange indicator, and getEquipments closes it. Results arrive
 * in callbacks, so the view and App state change after the calling method has returned.
 */
package com.melveren.tivibucep.activity.settings.presenter;

import com.melveren.tivibucep.activity.settings.view.SettingsView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the main settings screen. Every request is asynchronous. Failures are only
 * batch-logged; the device list's loading dialog is closed.
 */
public class SettingsMainPresenterImpl implements SettingsMainPresenter {

    /**
     * Every callback reports to this view; it is set once in the constructor.
     */
    private SettingsView settingsView;

    public SettingsMainPresenterImpl(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void setParentalControl(final String ageLimit, Boolean parentalControlCondition, final String userId) {

        // One request carries three user preferences: whether parental control is on, the age
        // limit as given, and a numeric rating level derived from it.
        List<ClientPreferencesUpdate> clientPreferences = new ArrayList<>();
        ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
        clientPreferencesUpdate.setPreferenceId("com.ericsson.iptv.portal.user.usingParentalControl");
        // String.valueOf on a Boolean gives "true" or "false", and gives "null" if the argument is
        // null.
        clientPreferencesUpdate.setValue(String.valueOf(parentalControlCondition));
        clientPreferences.add(clientPreferencesUpdate);
        clientPreferencesUpdate = new ClientPreferencesUpdate();
        clientPreferencesUpdate.setPreferenceId("com.ericsson.iptv.portal.user.rating");
        clientPreferencesUpdate.setValue(ageLimit);
        clientPreferences.add(clientPreferencesUpdate);
        clientPreferencesUpdate = new ClientPreferencesUpdate();
        clientPreferencesUpdate.setPreferenceId("com.ericsson.iptv.portal.user.ratingLevel");
        // Maps the age limit to a level: G gives 10, 7 gives 30, 13 gives 50 and 18 gives 70. Any
        // other value leaves this entry without a value, and it is still added below. A null
        // ageLimit throws NullPointerException at this switch, before anything is sent.
        switch (ageLimit) {
            case "G":
                clientPreferencesUpdate.setValue("10");
                break;
            case "7":
                clientPreferencesUpdate.setValue("30");
                break;
            case "13":
                clientPreferencesUpdate.setValue("50");
                break;
            case "18":
                clientPreferencesUpdate.setValue("70");
                break;
        }
        clientPreferences.add(clientPreferencesUpdate);

        // On success, the preferences are read back through getUserPreferences, which updates App
        // state and tells the view. On failure, nothing reaches the view.
        OBAApi.getInstance().setUserPreferences(userId, clientPreferences, new UserPreferences.PostListener() {
            @Override
            public void onSuccess() {
                getUserPreferences(userId);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Only the error message is logged, with the next sequence number from
                // LoggerManager; the status code is dropped.
                LoggerManager.getInstance().addBatchLog(
                        "SettingsMainPresenterImpl",
                        "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(),
                        errorMsg,
                        "N/A",
                        0
                );
            }
        });

    }


    @Override
    public void setChannelLocking(Boolean channelLockingCondition, String userId) {
        // The Boolean is unboxed in the ternary, so null throws NullPointerException; true sends
        // "yes" and false sends "no".
        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
        clientPreferenceUpdate.setValue(channelLockingCondition ? "yes" : "no");
        OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.subscriber.channelLocking",userId, clientPreferenceUpdate,
                new SubscriberPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        // After the subscriber-level write succeeds, the whole preference group
                        // under the portal prefix is read again with no user id. The result
                        // replaces the subscriber preferences held in App's general info, and the
                        // view is not notified.
                        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal",
                                new SubscriberPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> preferenceList) {
                                        App.getGeneralInfo().setSubscriberPreferences(preferenceList);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        LoggerManager.getInstance().addBatchLog(
                                                "SettingsMainPresenterImpl",
                                                "ERROR",
                                                LoggerManager.getInstance().getLoggingSequence(),
                                                errorMsg,
                                                "N/A",
                                                0
                                        );
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        LoggerManager.getInstance().addBatchLog(
                                "SettingsMainPresenterImpl",
                                "ERROR",
                                LoggerManager.getInstance().getLoggingSequence(),
                                errorMsg,
                                "N/A",
                                0
                        );
                    }
                });

    }

    @Override
    public void getUserPreferences(final String userId) {
        // The callback's extraParam, not the userId argument, is matched against user ids to
        // decide which cached users receive the returned preferences.
        OBAApi.getInstance().getUserPreferences(userId, "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> preferenceList, String extraParam) {
                // Every user in the general-info list whose id equals extraParam gets the new
                // list; the loop does not stop at the first match.
                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++){
                    if(App.getGeneralInfo().getUserList().get(i).getUserId().equals(extraParam)){
                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(preferenceList);
                    }
                }
                // The current user is checked on its own, so its preferences are refreshed even
                // when it is not found in the list above.
                if (extraParam.equals(App.getUserInfo().getCurrentUser().getUserId())){
                    App.getUserInfo().getCurrentUser().setUserPreferences(preferenceList);
                }
                // The view is told to reread preferences even when no user matched extraParam.
                settingsView.getPreferences();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                LoggerManager.getInstance().addBatchLog(
                        "SettingsMainPresenterImpl",
                        "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(),
                        errorMsg,
                        "N/A",
                        0
                );
            }
        });
    }

    @Override
    public void deleteEquipment(String equipmentId, final String userId) {
        // The orange indicator opened here stays up until the reload in getEquipments finishes or
        // the delete fails.
        settingsView.showLoadingProgressOrange();
        OBAApi.getInstance().deleteEquipment(equipmentId, userId, new Equipment.DeleteListener() {
            @Override
            public void onSuccess() {
                // A successful delete reloads the device list, and that reload's callbacks close
                // the loading dialog.
                getEquipments(userId);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // No reload follows a failed delete, so the indicator opened above is closed here.
                settingsView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(
                        "SettingsMainPresenterImpl",
                        "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(),
                        errorMsg,
                        "N/A",
                        0
                );
            }
        });
    }

    @Override
    public void getEquipments(String userId) {
        OBAApi.getInstance().getEquipments(userId,true, new Equipment.GetListener() {
            @Override
            public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> equipmentModelList) {
                // The list is stored in App's equipment info before the view gets it, so both hold
                // the same list. The dialog is dismissed on both paths, even when this call was
                // made without one open.
                App.getEquipmentInfo().setEquipmentList(equipmentModelList);
                settingsView.notifyData(equipmentModelList);
                settingsView.dismissDialog();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                settingsView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(
                        "SettingsMainPresenterImpl",
                        "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(),
                        errorMsg,
                        "N/A",
                        0
                );
            }
        });
    }

}
