/*
 * Drives the splash-screen boot as a chain of asynchronous server calls, where each step is
 * started from the success callback of the step before, so the order is set only by that nesting.
 * Login leads to the users and their preferences, the subscriber and general preferences, this
 * device's equipment record and its conditional-access data, then a PIN or logged-in device check,
 * and finally channels, VOD services, ratings, categories, rentals, recordings and two preference
 * writes before the dashboard opens. Results are stored in the holders reached through App's
 * static getters, where later steps read them back, and progress is reported to the view as steps
 * 1 to 14. Most failure callbacks show the view's service error dialog, send a batch log entry and
 * start no further step. Most steps up to the conditional-access one check whether the view is
 * cancelled before calling out and again in their success callback; the steps after it make no
 * such check.
 */
package com.melveren.tivibucep.activity.splash.presenter;

import android.util.Log;

import com.melveren.tivibucep.activity.splash.view.SplashView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelLineup;
import com.melveren.tivibucep.retrofit.model.ChannelLineupItem;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessClientInfo;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessClientInfoUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformationUpdate;
import com.melveren.tivibucep.retrofit.model.EquipmentCreate;
import com.melveren.tivibucep.retrofit.model.EquipmentOwnIdentifierId;
import com.melveren.tivibucep.retrofit.model.LoginRequestModel;
import com.melveren.tivibucep.retrofit.model.LoginResponseModel;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSet;
import com.melveren.tivibucep.retrofit.model.Rating;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.ChannelLineups;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.conditionalaccess.EquipmentInformation;
import com.melveren.tivibucep.retrofit.oba.login.Login;
import com.melveren.tivibucep.retrofit.oba.preferences.EquipmentPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.GeneralPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.RecordingSets;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;
import com.melveren.tivibucep.retrofit.oba.system.Ratings;
import com.melveren.tivibucep.retrofit.oba.vod.Categories;
import com.melveren.tivibucep.retrofit.oba.vod.Rentals;
import com.melveren.tivibucep.retrofit.oba.vod.Services;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Holds only the view and one flag; fetched data is written to the holders reached through App's
 * static getters, where later steps and the view read it.
 */
public class SplashPresenterImpl implements SplashPresenter {

    /**
     * Every step reports progress, errors and navigation through this view, and most early steps
     * ask its isCancelled before doing anything.
     */
    private SplashView splashView;

    /**
     * Set in getConditionalAccess when some user still has no preferences, and cleared in the
     * getUserPreferences callback once all of them have some; while it is set, that callback, not
     * getConditionalAccess, makes the choice between hasPin and selectProfile.
     */
    private boolean waitingForUserPreferences = false;

    /**
     * The view must not be null, because the steps call it without a check.
     */
    public SplashPresenterImpl(SplashView view) {
        splashView = view;
    }

    /**
     * Entry point of the boot chain. The request's credentials and flags go to the login call as
     * they are; when the answer lists more than one subscription, the request's subscriber id is
     * replaced and the login is sent again, so the chain goes on to getUsers only from a response
     * with a null list or with zero or one subscription.
     */
    @Override
    public void setLoginData(final LoginRequestModel loginRequestModel) {
        Log.d("ewqrewq", "setLoginData: başladı");
        // A cancelled view stops the chain before any network call; the if has no braces and
        // covers only the single call statement.
        if (!splashView.isCancelled())
            OBAApi.getInstance().sendLoginData(loginRequestModel.getUsername(),
                    loginRequestModel.getPassword(),
                    loginRequestModel.getSubscriberId(),
                    loginRequestModel.getAutoLogin(),
                    loginRequestModel.getGuestUser(),
                    new Login.PostListener() {
                        @Override
                        public void onSuccess(LoginResponseModel loginResponseModel) {
                            // The view may have been cancelled while the request was in flight, so
                            // the check is repeated before the answer is used.
                            if (!splashView.isCancelled()) {
                                if (loginResponseModel.getSubscriptions() != null && loginResponseModel.getSubscriptions().size() > 1) {
                                    // The stored subscription type is used as an index into the
                                    // returned list, so it must lie between 0 and size minus 1;
                                    // for example a type of 1 with two subscriptions takes the
                                    // second one's subscriber id. The recursive call reuses the
                                    // same request object, which now carries that id.
                                    loginRequestModel.setSubscriberId(loginResponseModel.getSubscriptions().get(UserPreferences.getInstance().getSubscriptionType()).getSubscriberId());
                                    setLoginData(loginRequestModel);
                                } else {
                                    // Only this branch records the online user and moves progress
                                    // to step 1.
                                    App.getGeneralInfo().setOnlineUser(loginResponseModel.getOnlineUser());
                                    splashView.setProgressBar(1);
                                    getUsers();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Response<LoginResponseModel> response) {
                            // Unlike the success path, this runs even when the view has already
                            // been cancelled.
                            splashView.showServiceErrorDialog();
                            // This listener receives the whole Retrofit response rather than a
                            // code and a message, so the HTTP message and the status code are read
                            // from it for the log entry.
                            LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                    "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                                    response.message(), String.valueOf(response.code()),
                                    1);
                        }
                    });
    }

    /**
     * Fetches the subscriber's users, orders them, and then starts two independent branches: one
     * preferences call per user, and the subscriber-preferences call that leads on to general
     * preferences and equipment.
     */
    @Override
    public void getUsers() {
        Log.d("ewqrewq", "getUsers: başladı");
        if (!splashView.isCancelled()) {
            OBAApi.getInstance().getUsers(new Users.GetListener() {
                @Override
                public void onSuccess(List<User> userList) {
                    Log.d("ewqrewq", "getUsers: servis okey");

                    if (!splashView.isCancelled()) {
                        // With exactly one user, that user becomes current here, before any
                        // preferences exist; getUserPreferences relies on this when it copies
                        // preferences onto the current user.
                        if (userList.size() == 1) {
                            App.getUserInfo().setCurrentUser(userList.get(0), 4);
                            splashView.setProgressBarMax();
                        }
                        splashView.setProgressBar(2);
                        // sıralama için superuser ekleme
                        List<User> finalList = new ArrayList<>();
                        // Reordering applies only to lists of two or more. The first SUPER_USER
                        // entry, matched without case, goes first, and every other user follows in
                        // its original order; a second SUPER_USER entry is matched by neither loop
                        // and is left out. For example roles [USER a, SUPER_USER b, USER c] become
                        // [b, a, c], and with no super user the order is kept. Every user's role
                        // must be non-null.
                        if (userList.size() > 1) {
                            for (User model : userList) {
                                if (model.getUserRole().equalsIgnoreCase("SUPER_USER")) {
                                    finalList.add(model);
                                    break;
                                }
                            }
                            for (User model : userList) {
                                if (!model.getUserRole().equalsIgnoreCase("SUPER_USER")) {
                                    finalList.add(model);
                                }
                            }
                            userList = finalList;
                        }

                        // The ordered list is stored before any preferences call is sent, because
                        // each preferences callback looks its user up in this stored list.
                        App.getGeneralInfo().setUserList(userList);
                        // These requests all go out at once, and their answers may arrive in any
                        // order, even after the subscriber and general preferences below;
                        // getConditionalAccess later checks which users are still missing
                        // preferences.
                        for (int i = 0; i < userList.size(); i++) {
                            getUserPreferences(userList.get(i).getUserId(), "com.ericsson.iptv.portal");
                        }
                        // This starts in the same pass as the user preference calls, not after
                        // them, so this branch never waits for user preferences.
                        getSubscriberPreferences("com.ericsson.iptv.portal");
                    }
                }

                // Failure callbacks of this shape, here and in the later steps, show the error
                // dialog and write a batch log entry with the status code as text; they start no
                // further step, so the boot stops on this branch.
                @Override
                public void onFailure(int statusCode, String message) {
                    splashView.showServiceErrorDialog();
                    Log.e("errorLog", statusCode + " onFailure: " + message);
                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                            "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                            message, String.valueOf(statusCode), 1);

                }
            });
        }
    }

    /**
     * Reads the subscriber-level preferences for the given portal id, stores them, and moves on to
     * general preferences. The list stored here is the one checkOttLoggedInDevice searches later,
     * and setSubscriberPreferences replaces it after its write.
     */
    @Override
    public void getSubscriberPreferences(String portalId) {
        Log.d("ewqrewq", "getSubscriberPreferences: başladı");
        if (!splashView.isCancelled()) {
            OBAApi.getInstance().getSubscriberPreferences(portalId, new SubscriberPreferences.GetListener() {
                @Override
                public void onSuccess(List<ClientPreference> clientPreferenceList) {
                    Log.d("ewqrewq", "getSubscriberPreferences: servis okey");
                    if (!splashView.isCancelled()) {
                        splashView.setProgressBar(4);
                        App.getGeneralInfo().setSubscriberPreferences(clientPreferenceList);
                        // The same portal id string is passed as the account id argument of the
                        // general preferences call.
                        getGeneralPreferences("com.ericsson.iptv.portal");
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    splashView.showServiceErrorDialog();
                    Log.e("errorLog", statusCode + " onFailure: " + message);
                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                            "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                            message, String.valueOf(statusCode), 1);
                }
            });
        }
    }

    /**
     * Stores the general preferences, then finds the super user in the stored user list and
     * fetches that user's equipment with full records.
     */
    @Override
    public void getGeneralPreferences(String accountId) {
        Log.d("ewqrewq", "getGeneralPreferences: başladı");
        if (!splashView.isCancelled()) {
            OBAApi.getInstance().getGeneralPreferences(accountId, new GeneralPreferences.GetListener() {
                @Override
                public void onSuccess(List<ClientPreference> clientPreferenceList) {
                    Log.d("ewqrewq", "getGeneralPreferences: servis okey");
                    if (!splashView.isCancelled()) {
                        splashView.setProgressBar(5);
                        App.getGeneralInfo().setGeneralPreferences(clientPreferenceList);
                        List<User> userList = App.getGeneralInfo().getUserList();
                        for (int i = 0; i < userList.size(); i++) {
                            // Matching here is exact and counts case, unlike the case-blind match
                            // in getUsers; if no role equals SUPER_USER exactly, no equipment call
                            // is made and this branch ends at step 5.
                            if (userList.get(i).getUserRole().equals("SUPER_USER")) {
                                getEquipments(userList.get(i).getUserId(), true);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    splashView.showServiceErrorDialog();
                    Log.e("errorLog", statusCode + " onFailure: " + message);
                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                            "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                            message, String.valueOf(statusCode), 1);
                }
            });
        }
    }

    /**
     * Finds this device among the user's equipment by comparing each entry's own identifier with
     * the view's unique id, exactly and with case. A match becomes the current equipment and leads
     * to getConditionalAccess; with no match, control passes to the view's addEquipment.
     */
    @Override
    public void getEquipments(String userid, Boolean fullRecords) {
        Log.d("ewqrewq", "getEquipments: başladı");
        if (!splashView.isCancelled()) {
            OBAApi.getInstance().getEquipments(userid, fullRecords, new Equipment.GetListener() {
                @Override
                public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> equipmentList) {
                    Log.d("ewqrewq", "getEquipments: servis okey");
                    if (!splashView.isCancelled()) {
                        splashView.setProgressBar(6);
                        // The whole list is stored before the search, so it is there even when
                        // this device is missing from it.
                        App.getEquipmentInfo().setEquipmentList(equipmentList);
                        boolean isthere = false;
                        String uniqueid = splashView.getUniqueId();
                        for (com.melveren.tivibucep.retrofit.model.Equipment model : equipmentList) {
                            // Every entry needs a non-null own identifier, since it is
                            // dereferenced without a check. The loop stops at the first match, so
                            // with duplicate identifiers the earliest entry wins.
                            if (model.getOwnIdentifierId().getEquipmentOwnIdentifier().equals(uniqueid)) {
                                isthere = true;
                                App.getUserInfo().setCurrentEquipment(model);
                                getConditionalAccess(model.getEquipmentId());
                                break;
                            }
                        }
                        // Without a match, no further presenter step is started here.
                        if (!isthere) {
                            splashView.addEquipment();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    Log.e("errorLog", statusCode + " onFailure: " + message);
                    splashView.showServiceErrorDialog();
                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                            "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                            message, String.valueOf(statusCode), 1);
                }
            });
        }
    }

    /**
     * Stores one user's preferences on the matching entry of the stored user list. The id used for
     * matching is the one the listener hands back, not the parameter.
     */
    @Override
    public void getUserPreferences(final String userId, String portalId) {
        Log.d("ewqrewq", "getUserPreferences: başladı");
        if (!splashView.isCancelled()) {
            // The listener class is written out in full because the simple name UserPreferences
            // refers to the imported storage class used in setLoginData.
            OBAApi.getInstance().getUserPreferences(userId, portalId, new com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences.GetListener() {
                @Override
                public void onSuccess(List<ClientPreference> clientPreferenceList, String userid) {
                    Log.d("ewqrewq", "getUserPreferences: servis okey");
                    if (!splashView.isCancelled()) {
                        // Progress step 3 is set on every answer, so with several users it
                        // repeats, and it may come after steps 4 or 5 set by the other branch.
                        splashView.setProgressBar(3);
                        List<User> userList = App.getGeneralInfo().getUserList();
                        for (int i = 0; i < userList.size(); i++) {
                            // The loop stops at the first user with that id; an id that matches no
                            // stored user is dropped without error.
                            if (userList.get(i).getUserId().equals(userid)) {
                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceList);
                                break;
                            }
                        }
                        // In the one-user case the current user was set in getUsers, so the same
                        // list is copied onto it and also handed to the view.
                        if (App.getGeneralInfo().getUserList().size() == 1) {
                            App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceList);
                            splashView.setIfHasOneUser(clientPreferenceList);
                        }
                        // getConditionalAccess waits for missing preferences; once every user
                        // has them, the boot flow goes on from here.
                        boolean allStored = true;
                        for (User user : userList) {
                            if (user.getUserPreferences() == null) {
                                allStored = false;
                                break;
                            }
                        }
                        // Both conditions are needed. Without the flag, a first round of answers
                        // that completes would start navigation here, and getConditionalAccess
                        // would start it again in the same boot. Clearing the flag first lets only
                        // one answer per wait get past this point.
                        if (waitingForUserPreferences && allStored) {
                            waitingForUserPreferences = false;
                            if (userList.size() == 1) {
                                // This is the same path as at the end of getConditionalAccess: the
                                // only user becomes current and the PIN check follows, while with
                                // more users the view picks the profile.
                                App.getUserInfo().setCurrentUser(userList.get(0), 5);
                                hasPin();
                            } else {
                                splashView.selectProfile();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    Log.e("errorLog", statusCode + " onFailure: " + message);
                    splashView.showServiceErrorDialog();
                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                            "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                            message, String.valueOf(statusCode), 1);
                }
            });
        }
    }

    /**
     * Reads the conditional-access data for the current equipment, registers this device as a
     * client if it is not yet listed, and then picks the next step from the state of the user
     * preferences.
     */
    @Override
    public void getConditionalAccess(String equipmentId) {
        Log.d("ewqrewq", "getConditionalAccess: başladı");
        if (!splashView.isCancelled()) {
            OBAApi.getInstance().getEquipmentInformation(equipmentId, new EquipmentInformation.GetListener() {
                @Override
                public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformation) {
                    Log.d("ewqrewq", "getConditionalAccess: servis okey");
                    if (!splashView.isCancelled()) {
                        splashView.setProgressBar(7);
                        App.getEquipmentInfo().setEquipmentInformation(equipmentInformation);
                        boolean isThere = false;
                        // A client counts as this device when its caClientId entry, with name and
                        // value both compared without case, equals the view's unique id. The break
                        // leaves only the inner loop; the outer loop keeps scanning, but isThere
                        // stays true.
                        for (ConditionalAccessClientInfo model : equipmentInformation.getClientInformation()) {
                            for (NameValuePair nameValuePair : model.getClientInformation()) {
                                if (nameValuePair.getName().equalsIgnoreCase("caClientId")) {
                                    if (nameValuePair.getValue().equalsIgnoreCase(splashView.getUniqueId())) {
                                        isThere = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // The registration sends one client entry whose caClientId is this
                        // equipment's own identifier, with two name-value pairs for type and
                        // client id. It runs alongside the rest of this method, which does not
                        // wait for it; its answers only refresh the stored equipment information
                        // or show the error dialog.
                        if (!isThere) {
                            com.melveren.tivibucep.retrofit.model.Equipment equipment = App.getUserInfo().getCurrentEquipment();

                            NameValuePair nameValuePair = new NameValuePair();
                            nameValuePair.setName("omiType");
                            nameValuePair.setValue("WEB_ANDROID");
                            NameValuePair nameValuePair1 = new NameValuePair();
                            nameValuePair1.setName("caClientId");
                            nameValuePair1.setValue(App.getUserInfo().getCurrentEquipment().getOwnIdentifierId().getEquipmentOwnIdentifier());
                            List<NameValuePair> nameValuePairs = new ArrayList<>();
                            nameValuePairs.add(nameValuePair);
                            nameValuePairs.add(nameValuePair1);

                            ConditionalAccessClientInfoUpdate clientInfoUpdate = new ConditionalAccessClientInfoUpdate();
                            clientInfoUpdate.setCaClientId(equipment.getOwnIdentifierId().getEquipmentOwnIdentifier());
                            clientInfoUpdate.setClientInformation(nameValuePairs);
                            List<ConditionalAccessClientInfoUpdate> clientInformationList = new ArrayList<>();
                            clientInformationList.add(clientInfoUpdate);

                            ConditionalAccessEquipmentInformationUpdate body = new ConditionalAccessEquipmentInformationUpdate();
                            body.setClientInformation(clientInformationList);
                            // The first argument names the conditional-access system to update.
                            // The equipment id is read again from the same getter that filled the
                            // local equipment variable.
                            OBAApi.getInstance().updateEquipmentInformation("VCAS", App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                                    body, new EquipmentInformation.PostListener() {
                                        @Override
                                        public void onSuccess() {
                                            // After the write succeeds, the information is read
                                            // back so the stored copy includes the new client
                                            // entry; neither answer moves progress or navigation.
                                            OBAApi.getInstance().getEquipmentInformation(App.getUserInfo().getCurrentEquipment().getEquipmentId(), new EquipmentInformation.GetListener() {
                                                @Override
                                                public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformation) {
                                                    App.getEquipmentInfo().setEquipmentInformation(equipmentInformation);

                                                }

                                                @Override
                                                public void onFailure(int statusCode, String message) {
                                                    Log.e("errorLog", statusCode + " onFailure: " + message);
                                                    splashView.showServiceErrorDialog();
                                                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                                            "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                                                            message, String.valueOf(statusCode), 1);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String message) {
                                            Log.e("errorLog", statusCode + " onFailure: " + message);
                                            splashView.showServiceErrorDialog();
                                            LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                                    "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                                                    message, String.valueOf(statusCode), 1);
                                        }
                                    });
                        }
                        // havePreferences is set when some user still lacks preferences, and in
                        // that case this method ends without navigating. For example, with users
                        // [a, b] and b missing preferences, the flag is set, b's preferences are
                        // asked for again, and if that answer completes the set,
                        // getUserPreferences calls selectProfile.
                        boolean havePreferences = false;
                        // The null checks let this step run when no user list is stored; with a
                        // null list no user is waited for, and the code falls through to
                        // selectProfile below.
                        if (App.getGeneralInfo() != null && App.getGeneralInfo().getUserList() != null) {
                            for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                if (App.getGeneralInfo().getUserList().get(i).getUserPreferences() == null) {
                                    // eğer bir user'ın bile preferenceı yoksa bunu bastıracağız
                                    havePreferences = true;
                                    waitingForUserPreferences = true;
                                    // This re-requests preferences for the first user found
                                    // without them, and the boot flow waits here. The
                                    // getUserPreferences callback resumes it once every user has
                                    // preferences.
                                    getUserPreferences(App.getGeneralInfo().getUserList().get(i).getUserId(), "com.ericsson.iptv.portal");
                                    break;
                                }
                            }
                        }
                        if (!havePreferences) {
                            // eğer yukarıdaki if tutmazsa eğer toplam kullanıcı sayısı 1 ise home ekranına geçmemiz gerekecek
                            if (App.getGeneralInfo() != null && App.getGeneralInfo().getUserList() != null
                                    && App.getGeneralInfo().getUserList().size() == 1) {
                                // Here every stored user is known to have preferences, so the
                                // single user is made current before the PIN check reads them.
                                App.getUserInfo().setCurrentUser(App.getGeneralInfo().getUserList().get(0), 5);
                                hasPin();
                            } else {
                                // buraya geldiysek birden fazla kullanıcımız var demektir
                                Log.d("ewqrewq", "select profile");
                                splashView.selectProfile();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, String message) {
                    Log.e("errorLog", statusCode + " onFailure: " + message);
                    splashView.showServiceErrorDialog();
                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                            "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                            message, String.valueOf(statusCode), 1);

                }
            });
        }
    }

    /**
     * The equipment is created, then the equipment list is fetched again. If no entry carries
     * this unique id, getEquipments calls addEquipment again.
     */
    @Override
    public void addNewEquipment(final String userId, String deviceName) {
        // Builds a create request for this device: its own identifier is the view's unique id with
        // identifier type OTT, the model id is a fixed string, and the display name is deviceName.
        if (!splashView.isCancelled()) {
            EquipmentOwnIdentifierId equipmentOwnIdentifierId = new EquipmentOwnIdentifierId();
            equipmentOwnIdentifierId.setEquipmentOwnIdentifier(splashView.getUniqueId());
            equipmentOwnIdentifierId.setIdentifierType("OTT");

            EquipmentCreate equipmentCreate = new EquipmentCreate();
            equipmentCreate.setEquipmentModelId("android");
            equipmentCreate.setName(deviceName);
            equipmentCreate.setOwnIdentifierId(equipmentOwnIdentifierId);
            if (!splashView.isCancelled()) {
                OBAApi.getInstance().setEquipment(userId, equipmentCreate, new Equipment.PostListener() {
                    @Override
                    public void onSuccess(com.melveren.tivibucep.retrofit.model.Equipment equipment) {
                        // The returned equipment is not used. getEquipments fetches the user's
                        // list again and searches it for the unique id, which on a match leads to
                        // getConditionalAccess.
                        getEquipments(userId, true);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        splashView.showServiceErrorDialog();
                        LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                                message, String.valueOf(statusCode), 1);
                    }
                });
            }
        }
    }

    /**
     * Looks up the PIN preference, then either has the view show the PIN dialog with that value or
     * goes straight to the logged-in device check. It is called only from the single-user
     * branches, so entry 0 of the stored user list is the user just passed to setCurrentUser.
     */
    private void hasPin() {
        boolean hasPin = false;
        String pin = "";
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {

            for (ClientPreference model : App.getGeneralInfo().getUserList().get(0).getUserPreferences()) {
                // Only the first preference with this name counts: a null or empty value means no
                // PIN, and later entries with the same name are not read.
                if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin")) {
                    if (model.getValue() != null && !model.getValue().equalsIgnoreCase("")) {
                        hasPin = true;
                        pin = model.getValue();
                    }
                    break;
                }
            }
        }

        if (hasPin) {
            splashView.showPinDialog(pin);
        } else {
            checkOttLoggedInDevice();
        }
    }

    /**
     * Decides whether this equipment is already the subscriber's logged-in OTT device by comparing
     * the stored subscriber preference with the current equipment id as a whole string, without
     * case. For example a value of e1 matches equipment E1, but E1,E2 does not. A missing
     * preference, a null value or a null preference list all count as no match and bring up the
     * device dialog; a match goes on to getEquipmentInformation.
     */
    @Override
    public void checkOttLoggedInDevice() {
        boolean result = false;
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for (ClientPreference model : App.getGeneralInfo().getSubscriberPreferences()) {
                // setEquipmentPreferences's success callback writes the current equipment id to
                // this key near the end of the boot, so a later boot on the same equipment finds a
                // match here.
                if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList")) {
                    if (model.getValue() != null) {
                        if (model.getValue().equalsIgnoreCase(App.getUserInfo().getCurrentEquipment().getEquipmentId())) {
                            result = true;
                        }
                    }
                    break;
                }
            }

        }
        if (!result) {
            splashView.showOttDeviceDialog();
        } else {
            getEquipmentInformation();
        }
    }

    /**
     * Reads the equipment information again and, on success, starts three branches at once:
     * services, bookmarks and channels. Only the services branch goes on to the dashboard, so
     * bookmarks, channels and favorites may still be loading when startDashboardActivity runs.
     * Neither this method nor its callbacks check whether the view is cancelled.
     */
    @Override
    public void getEquipmentInformation() {
        Log.d("ewqrewq", "equipment Info: başladı");
        OBAApi.getInstance().getEquipmentInformation(App.getUserInfo().getCurrentEquipment().getEquipmentId(), new EquipmentInformation.GetListener() {
            @Override
            public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformation) {
                App.getEquipmentInfo().setEquipmentInformation(equipmentInformation);
                splashView.setProgressBar(8);
                // Guests ask for neither subscribed nor purchasable services and other users ask
                // for both; the available flag is passed as false.
                getServices(App.getUserInfo().getCurrentUser().getUserId(),
                        !App.getIsGuestUser(), !App.getIsGuestUser(), false);
                getBookmarks();
                getChannelList();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                splashView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);
            }
        });
    }

    /**
     * Loads the channel list for the current user and equipment with all four boolean filters
     * false, stores it, and only then loads favorites, which are matched against this stored list.
     */
    private void getChannelList() {
        Log.d("ewqrewq", "ChannelList: başladı");
        OBAApi.getInstance().getChannels(App.getUserInfo().getCurrentUser().getUserId(),
                false, false, false,
                false, App.getUserInfo().getCurrentEquipment().getEquipmentId(), new Channels.GetListener() {
                    @Override
                    public void onSuccess(List<Channel> channelList) {
                        App.getGeneralInfo().setChannelList(channelList);
                        getFavoriteChannels();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        splashView.showServiceErrorDialog();
                        // Failures of the channel, lineup, category, recording and rental calls
                        // are logged at CRITICAL level; the other steps use ERROR.
                        LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                message, String.valueOf(statusCode), 1);
                    }
                });
    }

    /**
     * Builds the current user's favorite channel list from a channel lineup. Guests, and a boot
     * with no stored channel list, skip this entirely and leave the favorites as they were.
     */
    private void getFavoriteChannels() {
        Log.d("ewqrewq", "favChannelList: başladı");
        if (!App.getIsGuestUser() && App.getGeneralInfo().getChannelList() != null) {
            String lineupId = "";
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference model : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    // This is the user's preference that holds the favorite lineup id. If the
                    // preference is absent the id stays empty, and a null value gives a null id;
                    // both fall through to the lineup list below.
                    if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.myFavoriteList")) {
                        lineupId = model.getValue();
                        break;
                    }
                }
            }
            if (lineupId != null && !lineupId.equalsIgnoreCase("")) {
                OBAApi.getInstance().getChannelLineup(lineupId, App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetSingleListener() {
                    @Override
                    public void onSuccess(ChannelLineup channelLineup) {
                        List<Channel> subChannels = new ArrayList<>();
                        // Each visible lineup item is matched to a stored channel by comparing its
                        // logical channel id with the channel id, without case. Items with no
                        // match are skipped, and the result keeps the lineup's item order; for
                        // example visible items [x, y] where only y has a channel give a
                        // one-channel list.
                        for (ChannelLineupItem model : channelLineup.getChannelLineupItemList()) {
                            if (model.getVisible()) {
                                if (App.getGeneralInfo().getChannelList() != null) {
                                    for (Channel c : App.getGeneralInfo().getChannelList()) {
                                        if (model.getLogicalChannelId().equalsIgnoreCase(c.getChannelId())) {
                                            subChannels.add(c);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        App.getUserInfo().getCurrentUser().setFavoriteChannelList(subChannels);
                        App.getUserInfo().getCurrentUser().setChannelLineups(channelLineup);
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        splashView.showServiceErrorDialog();
                        LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                message, String.valueOf(statusCode), 1);

                    }
                });
            } else {
                // With no stored lineup id, the user's lineups are listed and the favorites are
                // chosen from them.
                OBAApi.getInstance().getChannelLineups(App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetListener() {
                    @Override
                    public void onSuccess(List<ChannelLineup> channelLineupList) {
                        // A single lineup is used whoever owns it; the ownership test below
                        // applies only to zero or two or more lineups. An empty list makes the
                        // loop below do nothing, so favorites stay as they were.
                        if (channelLineupList.size() == 1) {
                            // onu çağır direk
                            OBAApi.getInstance().getChannelLineup(channelLineupList.get(0).getLineupId(), App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetSingleListener() {
                                @Override
                                public void onSuccess(ChannelLineup channelLineup) {
                                    List<Channel> subChannels = new ArrayList<>();
                                    for (ChannelLineupItem model : channelLineup.getChannelLineupItemList()) {
                                        if (model.getVisible()) {
                                            if (App.getGeneralInfo().getChannelList() != null) {
                                                for (Channel c : App.getGeneralInfo().getChannelList()) {
                                                    if (model.getLogicalChannelId().equalsIgnoreCase(c.getChannelId())) {
                                                        subChannels.add(c);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    App.getUserInfo().getCurrentUser().setFavoriteChannelList(subChannels);
                                    App.getUserInfo().getCurrentUser().setChannelLineups(channelLineup);
                                }

                                @Override
                                public void onFailure(int statusCode, String message) {
                                    Log.e("errorLog", statusCode + " onFailure: " + message);
                                    splashView.showServiceErrorDialog();
                                    LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                            "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                            message, String.valueOf(statusCode), 1);

                                }
                            });
                        } else {
                            // Burada bizim stb kontrolü yapmamız lazım
                            final int[] keptIndex = {channelLineupList.size()};
                            // keptIndex starts at the list size, above every valid index, so the
                            // first answer always gets in. It is a one-element array because the
                            // anonymous callbacks may capture only effectively final locals but
                            // must share and update it. With eligible lineups 0 and 2 of three: if
                            // 2 answers first it is stored and keptIndex becomes 2, then 0
                            // replaces it and keptIndex becomes 0; if 0 answers first, 2 is
                            // ignored later.
                            for (int i = 0; i < channelLineupList.size(); i++) {
                                // Each callback needs its own final copy of i to know its
                                // position.
                                final int index = i;
                                // Every lineup owned by this user or by this equipment is fetched.
                                // The first listed that answers becomes the favorites, whatever
                                // order the answers come in. getUserId and getEquipmentId must be
                                // non-null on every lineup.
                                if (channelLineupList.get(i).getUserId().equalsIgnoreCase(App.getUserInfo().getCurrentUser().getUserId()) ||
                                        channelLineupList.get(i).getEquipmentId().equalsIgnoreCase(App.getUserInfo().getCurrentEquipment().getEquipmentId())) {
                                    OBAApi.getInstance().getChannelLineup(channelLineupList.get(i).getLineupId(), App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetSingleListener() {
                                        @Override
                                        public void onSuccess(ChannelLineup channelLineup) {
                                            List<Channel> subChannels = new ArrayList<>();
                                            for (ChannelLineupItem model : channelLineup.getChannelLineupItemList()) {
                                                if (model.getVisible()) {
                                                    if (App.getGeneralInfo().getChannelList() != null) {
                                                        for (Channel c : App.getGeneralInfo().getChannelList()) {
                                                            if (model.getLogicalChannelId().equalsIgnoreCase(c.getChannelId())) {
                                                                subChannels.add(c);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (index < keptIndex[0]) {
                                                keptIndex[0] = index;
                                                App.getUserInfo().getCurrentUser().setFavoriteChannelList(subChannels);
                                                App.getUserInfo().getCurrentUser().setChannelLineups(channelLineup);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int statusCode, String message) {
                                            Log.e("errorLog", statusCode + " onFailure: " + message);
                                            splashView.showServiceErrorDialog();
                                            LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                                    "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                                    message, String.valueOf(statusCode), 1);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        splashView.showServiceErrorDialog();
                        LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                message, String.valueOf(statusCode), 1);

                    }
                });

            }
        }
    }

    /**
     * Stores the current user's bookmarks; nothing waits for this answer and no progress step is
     * tied to it.
     */
    private void getBookmarks() {
        Log.d("ewqrewq", "Bookmark: başladı");
        OBAApi.getInstance().getBookmarks(App.getUserInfo().getCurrentUser().getUserId(), new Bookmarks.GetListener() {
            @Override
            public void onSuccess(List<Bookmark> bookmarks) {
                App.getUserInfo().setBookmarkList(bookmarks);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                splashView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

            }
        });
    }

    /**
     * Stores the VOD services, moves progress to step 9 and goes on to the system ratings. The
     * service list stored here is the one getSystemRating reads to build the category request.
     */
    private void getServices(String userId, Boolean subscribed, Boolean purchasable, Boolean available) {
        Log.d("ewqrewq", "services: başladı");
        OBAApi.getInstance().getServices(userId, subscribed, purchasable, available, new Services.GetListener() {
            @Override
            public void onSuccess(List<VodService> vodServiceList) {
                App.getGeneralInfo().setServiceList(vodServiceList);
                splashView.setProgressBar(9);
                getSystemRating();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                splashView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

            }
        });
    }

    /**
     * Stores the system ratings, then passes the title of every stored service, in list order, as
     * the services argument for categories, together with the tr-TR locale string and null
     * hierarchy and parent arguments.
     */
    private void getSystemRating() {
        Log.d("ewqrewq", "systemrating: başladı");
        OBAApi.getInstance().getSystemRatings(new Ratings.GetListener() {
            @Override
            public void onSuccess(List<Rating> systemRatingList) {
                App.getGeneralInfo().setSystemRatings(systemRatingList);
                splashView.setProgressBar(10);
                List<String> list = new ArrayList<>();
                for (VodService m : App.getGeneralInfo().getServiceList()) {
                    list.add(m.getTitle());
                }
                getCategories("tr-TR", list, null, null);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                splashView.showServiceErrorDialog();
                Log.e("errorLog", statusCode + " onFailure: " + message);
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

            }
        });
    }

    /**
     * Stores the category tree, then starts rentals, recordings and recording sets together. Only
     * the rentals branch leads on to the preference writes and the dashboard; recordings and
     * recording sets only store their results.
     */
    private void getCategories(String steamingStyle, List<String> services, Boolean containsHierarchy, List<String> parentCategoryId) {
        Log.d("ewqrewq", "gategories: başladı");
        OBAApi.getInstance().getCategories(steamingStyle, services, containsHierarchy, parentCategoryId, new Categories.GetListener() {
            @Override
            public void onSuccess(VodCategory category) {
                App.getGeneralInfo().setCategories(category);
                splashView.setProgressBar(11);
                getRentals(App.getUserInfo().getCurrentUser().getUserId(), "MOD_STREAMING");
                getRecordings(App.getUserInfo().getCurrentUser().getUserId());
                getRecordingSets(App.getUserInfo().getCurrentUser().getUserId());
            }

            @Override
            public void onFailure(int statusCode, String message) {
                splashView.showServiceErrorDialog();
                Log.e("errorLog", statusCode + " onFailure: " + message);
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

            }
        });
    }

    /**
     * Asks for the user's recordings with both flags true, and stores the list that
     * Utils.withoutDeletedRecordings returns for them instead of the raw answer.
     */
    private void getRecordings(String userId) {
        Log.d("ewqrewq", "recordings başladı");
        OBAApi.getInstance().getRecordings(userId, true, true, new Recordings.GetListener() {
            @Override
            public void onSuccess(List<PvrRecording> recordingList) {
                List<PvrRecording> sublist = Utils.withoutDeletedRecordings(recordingList);
                App.getUserInfo().setRecordingsList(sublist);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                splashView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

            }
        });
    }

    /**
     * Stores the user's recording sets; no later step depends on this answer.
     */
    private void getRecordingSets(String userId) {
        Log.d("ewqrewq", "recordingsets: başladı");
        OBAApi.getInstance().getRecordingSets(userId, new RecordingSets.GetListener() {
            @Override
            public void onSuccess(List<PvrRecordingSet> recordingSetList) {
                App.getUserInfo().setRecordingSetList(recordingSetList);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                splashView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

            }
        });
    }

    /**
     * Stores the rentals for the given offer type, lets the view check purchases and marks
     * purchasing active, then writes the boot timestamp for the current equipment. Both outcomes
     * of the rentals call lead to the same timestamp write, so a rentals failure does not stop the
     * boot, and the failure callback shows no error dialog.
     */
    private void getRentals(String userId, String offerType) {
        Log.d("ewqrewq", "rentals: başladı");
        OBAApi.getInstance().getRentals(userId, offerType, new Rentals.GetListener() {
            @Override
            public void onSuccess(List<VodRental> rentalList) {
                App.getUserInfo().setRentalList(rentalList);
                splashView.checkPurchasedList();
                splashView.setProgressBar(12);
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                    App.getUserInfo().getCurrentUser().setPurchaseActive(true);
                }
                ClientPreferencesUpdate update = new ClientPreferencesUpdate();
                // The timestamp is the device's current time, formatted as 24-hour hour and minute
                // followed by day, month and four-digit year separated by dots, using the Turkish
                // locale and the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yyyy", new Locale("tr", "TR"));
                Calendar calendar = Calendar.getInstance();
                String formattedDate = sdf.format(calendar.getTime());
                update.setValue(formattedDate);
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp", App.getUserInfo().getCurrentEquipment().getEquipmentId(), update);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

                Log.e("errorLog", statusCode + " onFailure: " + message);
                // Only a "service-not-activated" error turns purchasing off. Other failures leave
                // the purchaseActive flag as it was. The timestamp lines below run whatever the
                // message is.
                if (message.equalsIgnoreCase("service-not-activated"))
                    if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                        App.getUserInfo().getCurrentUser().setPurchaseActive(false);
                    }
                ClientPreferencesUpdate update = new ClientPreferencesUpdate();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd.MM.yyyy", new Locale("tr", "TR"));
                Calendar calendar = Calendar.getInstance();
                String formattedDate = sdf.format(calendar.getTime());
                update.setValue(formattedDate);
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp", App.getUserInfo().getCurrentEquipment().getEquipmentId(), update);
            }
        });
    }

    /**
     * Writes one equipment preference. On success, the current equipment id is sent as the new
     * value of the subscriber's logged-in device key, and progress moves to step 13.
     */
    private void setEquipmentPreferences(String key, String equipmentId, ClientPreferencesUpdate body) {
        Log.d("ewqrewq", "equipmentpreferences: başladı");
        OBAApi.getInstance().setEquipmentPreferences(key, equipmentId, body, new EquipmentPreferences.PostListener() {
            @Override
            public void onSuccess() {
                ClientPreferencesUpdate update = new ClientPreferencesUpdate();
                update.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());
                splashView.setProgressBar(13);
                setSubscriberPreferences("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", update);

            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                splashView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);

            }
        });
    }

    /**
     * Writes one subscriber preference and, on success, reads all subscriber preferences back with
     * the portal id, so the stored copy reflects the write before the dashboard starts. Only the
     * success of this read reaches step 14 and startDashboardActivity.
     */
    private void setSubscriberPreferences(String key, ClientPreferencesUpdate update) {
        Log.d("ewqrewq", "subscriberprefs: başladı");
        OBAApi.getInstance().setSubscriberPreferences(key, update, new SubscriberPreferences.PostListener() {
            @Override
            public void onSuccess() {
                OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                    @Override
                    public void onSuccess(List<ClientPreference> clientPreferenceList) {
                        App.getGeneralInfo().setSubscriberPreferences(clientPreferenceList);
                        splashView.setProgressBar(14);
                        splashView.startDashboardActivity();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        splashView.showServiceErrorDialog();
                        LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                                "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                                message, String.valueOf(statusCode), 1);

                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // A failed write is logged and the service error dialog is shown;
                // startDashboardActivity is not reached.
                Log.e("errorLog", statusCode + " onFailure: " + message);
                splashView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("SplashPresenterImpl",
                        "ERROR", LoggerManager.getInstance().getLoggingSequence(),
                        message, String.valueOf(statusCode), 1);
            }
        });

    }
}
