/*
 * Drives the login screen. It sends the credentials, and on success it chains server calls that
 * load users, per-user preferences, subscriber and general preferences, the super user's
 * equipments and this device's conditional-access information, and then tells the view which
 * screen comes next. When the server returns subscriptions, a non-cancelable chooser lists them,
 * and its adapter gets this presenter and the original request. Failed logins are tracked in the
 * stored subscriber user model through an attempt counter, a block timestamp and a server error
 * message. Results are shared through App's general, user and equipment info objects, which later
 * callbacks read back.
 */
package com.melveren.tivibucep.activity.main.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.main.view.LoginView;
import com.melveren.tivibucep.adapter.ListViewPackagesAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
import com.melveren.tivibucep.retrofit.model.LoginRequestModel;
import com.melveren.tivibucep.retrofit.model.LoginResponseModel;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.conditionalaccess.EquipmentInformation;
import com.melveren.tivibucep.retrofit.oba.login.Login;
import com.melveren.tivibucep.retrofit.oba.preferences.GeneralPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class LoginPresenterImpl implements LoginPresenter {

    private LoginView loginView;
    /**
     * Used to build the chooser dialog and the packages adapter.
     */
    private Context context;
    /**
     * Holds the last chooser shown, so that a later login response without subscriptions can
     * dismiss it.
     */
    private Dialog packagesDialog;

    /**
     * Used as the source tag in every addBatchLog call below.
     */
    public final String TAG = LoginPresenterImpl.class.getSimpleName();



    /**
     * Only stores the view and context; no server call is made until sendLoginData.
     */
    public LoginPresenterImpl(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
    }

    /**
     * Passes the five request fields to OBAApi. The request is captured as final because the
     * chooser adapter built in onSuccess receives the same object.
     */
    @Override
    public void sendLoginData(final LoginRequestModel loginRequestModel) {
        loginView.showLoadingProgressBlue();
        OBAApi.getInstance().sendLoginData(loginRequestModel.getUsername()
                ,loginRequestModel.getPassword()
                ,loginRequestModel.getSubscriberId()
                ,loginRequestModel.getAutoLogin()
                ,loginRequestModel.getGuestUser()
                , new Login.PostListener() {
            @Override
            public void onSuccess(final LoginResponseModel response) {
                
                // A dialog is created on every success, but it is configured and shown only in the
                // subscriptions branch.
                final Dialog dialog = new Dialog(context);
                // A null or empty subscription list means the login is complete and the loading
                // chain can start.
                if (response.getSubscriptions() == null || response.getSubscriptions().size() == 0 ){
                    // the login with the chosen subscription closes the chooser
                    if (packagesDialog != null) {
                        packagesDialog.dismiss();
                    }
                    // The hasLoggedIn flag and the online user are set only when a stored
                    // subscriber user exists, but getUsers runs in both cases.
                    if (UserPreferences.getInstance().readSubscriberUser() != null) {
                        SubscriberUserModel subscriberUser = UserPreferences.getInstance().readSubscriberUser();
                        subscriberUser.setHasLoggedIn(true);
                        UserPreferences.getInstance().setSubscriberUser(subscriberUser);
                        App.getGeneralInfo().setOnlineUser(response.getOnlineUser());
                    }
                    // Starts the serial chain of users, then subscriber preferences, general
                    // preferences, equipments and equipment information.
                    getUsers();
                } else {
                    // The dialog has no title and a transparent window background, so only the
                    // layout's own content is visible.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_packages);
                    dialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                    // The dialog cannot be cancelled, so it stays open until a later successful
                    // login dismisses it through packagesDialog.
                    dialog.setCancelable(false);

                    ListView list = dialog.findViewById(R.id.dialog_packages_list);
                    // The adapter receives this presenter and the original request together with
                    // the subscription list.
                    list.setAdapter(new ListViewPackagesAdapter(context, R.layout.listview_packages_list_item, response.getSubscriptions(), LoginPresenterImpl.this, loginRequestModel));

                    dialog.show();
                    packagesDialog = dialog;
                }

                // Any successful response clears the attempt counter, including one that only
                // opens the chooser. The block timestamp is left as it is.
                if (UserPreferences.getInstance().readSubscriberUser() != null) {
                    SubscriberUserModel subscriberUser = UserPreferences.getInstance().readSubscriberUser();
                    subscriberUser.setAttemptsLeft(null);
                    UserPreferences.getInstance().setSubscriberUser(subscriberUser);
                }
            }

            @Override
            public void onFailure(Response<LoginResponseModel> response) {
                // Runs for every failed login. The dialog is dismissed and the failure is logged
                // before the status code picks a branch.
                loginView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                        ,  response.message(), String.valueOf(response.code()), 1 );
                // A 500 response is treated as a server error whose body carries a typed code.
                // Every other code counts as a failed attempt.
                if (response.code() == 500) {
                    StringBuilder mServerMessage = new StringBuilder();
                    // Reads the error body line by line and joins the lines with no separator. For
                    // example, a body of "ESB:103" becomes the string "ESB:103".
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.errorBody().byteStream()));
                    try {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            mServerMessage.append(line);
                        }
                    } catch (IOException e) {
                        // If a read error occurs, the text gathered so far is still parsed.
                        e.printStackTrace();
                    }
                    String mServerMessageString = mServerMessage.toString();
                    String loginErrorMessage = handleLoginErrorCode(mServerMessageString);
                    SubscriberUserModel subscriberUserModel;
                    // Reuses the stored model or creates a new one, so the error message is saved
                    // even when no subscriber user has been stored yet.
                    if (UserPreferences.getInstance().readSubscriberUser() == null) {
                        subscriberUserModel = new SubscriberUserModel();
                    } else {
                        subscriberUserModel = UserPreferences.getInstance().readSubscriberUser();
                    }
                    // An empty result, such as an unmatched SSO code, shows nothing, but the model
                    // is still saved.
                    if (loginErrorMessage != null && !loginErrorMessage.equals("")) {
                        subscriberUserModel.setErrorMessage(loginErrorMessage);
                        // The code "-2" tells the view to show the server-derived message instead
                        // of an attempt count.
                        loginView.showError("-2", null , loginErrorMessage);
                    }

                    UserPreferences.getInstance().setSubscriberUser(subscriberUserModel);
                } else {
                    SubscriberUserModel subscriberUserModel;
                    if (UserPreferences.getInstance().readSubscriberUser() == null) {
                        subscriberUserModel = new SubscriberUserModel();
                    } else {
                        subscriberUserModel = UserPreferences.getInstance().readSubscriberUser();
                    }
                    // Count down failed attempts; after the last one the login is blocked for 60 seconds
                    if (subscriberUserModel.getBlockedTime() == null) {
                        if (subscriberUserModel.getAttemptsLeft() == null) {
                            subscriberUserModel.setAttemptsLeft(2);
                            loginView.showError("2", null, "");
                        } else if (subscriberUserModel.getAttemptsLeft() == 2) {
                            subscriberUserModel.setAttemptsLeft(1);
                            loginView.showError("1", null, "");
                        } else if (subscriberUserModel.getAttemptsLeft() == 1) {
                            subscriberUserModel.setAttemptsLeft(-1);
                            loginView.showError("-1", "60", "");
                            subscriberUserModel.setBlockedTime(System.currentTimeMillis());
                        }
                    } else {
                        // A failure more than 60000 ms after the block resets the counter to 2 and
                        // clears the block. For example, a block set at t is still active at
                        // t+45000, and at t+61000 the user gets "2" again.
                        if (System.currentTimeMillis() - subscriberUserModel.getBlockedTime() > 60000) {
                            subscriberUserModel.setAttemptsLeft(2);
                            loginView.showError("2", null,"");
                            subscriberUserModel.setBlockedTime(null);
                        } else {
                            loginView.showError("-1", "60" ,"");
                        }
                    }
                    UserPreferences.getInstance().setSubscriberUser(subscriberUserModel);
                }
                // The next image is clickable again after both failure branches, so the user can
                // retry.
                loginView.setNextImageClickable(true);
            }
        });
    }

    /**
     * Splits the message on ":" and uses only the first two pieces, as a type and a code. For null
     * or empty input, input without a second piece, or an unmatched SSO code, it returns "".
     * Example: "ESB:1054" fails the 1020, 102 and 103 checks and returns the H_54 text.
     */
    @Override
    public String handleLoginErrorCode(String exceptionMessage) {

        final String TTKOM1 = "Bilgilerinizin doğruluğunu kontrol edip tekrar deneyiniz.Hata almaya devam etmeniz durumunda 444 0 000 numaralı Çağrı Merkezimiz ile iletişime geçiniz.";

        if (exceptionMessage != null && exceptionMessage.length() > 0) {

            String separator = ":";

            // split drops trailing empty strings, so "ESB:" gives a single piece and falls through
            // to "". The input ":103" gives an empty type and reaches the final else.
            String exceptionMessageArray[] = exceptionMessage.split(separator);

            if (exceptionMessageArray != null && exceptionMessageArray.length > 1) {

                String exceptionMessageType = exceptionMessageArray[0];
                String exceptionMessageCode = exceptionMessageArray[1];
                if (exceptionMessageType.contains("ESB")) {
                    // Uses contains rather than equals, so "1020" must be tested before "102",
                    // which would also match it.
                    if(exceptionMessageCode.contains("1020")) {
                        return String.format("Hata Kodu: H_20 \n %s", TTKOM1);
                    } else if(exceptionMessageCode.contains("102")){
                        return String.format("Hata Kodu: H_02 \n %s", TTKOM1);
                    } else if(exceptionMessageCode.contains("103")){
                        return String.format("Hata Kodu: H_03 \n %s", TTKOM1);
                    } else if(exceptionMessageCode.contains("1054")){
                        return String.format("Hata Kodu: H_54 \n %s", TTKOM1);
                    } else if(exceptionMessageCode.contains("9999")){
                        return String.format("Hata Kodu: H_99 \n %s", TTKOM1);
                    }
                    // An ESB type with an unmatched code gets the generic text without an
                    // error-code prefix.
                    return TTKOM1;

                } else if (exceptionMessageType.contains("SSO")) {
                    // The order matters here too. Any code containing "10", such as "2010",
                    // matches the first branch before "20" is tested.
                    if (exceptionMessageCode.contains("10")) {
                        return "Lütfen girmiş olduğunuz bilgilerin doğruluğunu kontrol edip tekrar deneyiniz. Hata almaya devam etmeniz durumunda 444 0 000 numaralı Çağrı Merkezimiz ile iletişime geçiniz.";
                    } else if (exceptionMessageCode.contains("20")) {
                        return "Belirttiğiniz kullanıcı adı ve şifre sistemde kayıtlı değildir. Bilgilerinizin doğruluğunu kontrol edip tekrar deneyiniz. Hata almaya devam etmeniz durumunda 444 0 000 numaralı Çağrı Merkezimiz ile iletişime geçiniz.";
                    } else if (exceptionMessageCode.contains("30")) {
                        return "TekŞifre’nizi aktif hale getirdikten sonra tekrar giriş yapmayı deneyiniz.";
                    } else if (exceptionMessageCode.contains("99")) {
                        return "Üzgünüz! Sistemsel bir hata oluştu. Hata almaya devam etmeniz durumunda 444 0 000 numaralı Çağrı Merkezimiz ile iletişime geçiniz.";
                    }
                } else {
                    return TTKOM1;
                }
            }
        }
        return "";
    }
    /**
     * Fetches all users, stores them in a fixed order, starts one preference request per user, and
     * continues the serial chain with the subscriber preferences.
     */
    private void getUsers() {
        OBAApi.getInstance().getUsers(new Users.GetListener() {
            @Override
            public void onSuccess(List<User> users) {
                List<User> userList = new ArrayList<>();
                if (users.size() == 1) {
                    // With exactly one user, that user becomes the current user right away.
                    App.getUserInfo().setCurrentUser(users.get(0), 3);
                }
                // The stored list puts the first user whose role matches "SUPER_USER" (ignoring
                // case) first, followed by every non-super user in server order. Any further super
                // users are dropped. Example: [A viewer, B super, C super, D viewer] becomes [B,
                // A, D].
                for (User mUserList : users) {
                    String superUser = "SUPER_USER";
                    if (mUserList.getUserRole().equalsIgnoreCase(superUser)) {
                        userList.add(mUserList);
                        break;
                    }
                }
                for (User mUserList : users) {
                    String superUser = "SUPER_USER";
                    if (!mUserList.getUserRole().equalsIgnoreCase(superUser)) {
                        userList.add(mUserList);
                    }
                }

                App.getGeneralInfo().setUserList(userList);
                // These per-user requests are fired without waiting, so their callbacks can arrive
                // before or after the later steps of the chain.
                for (int i = 0; i < userList.size(); i++) {
                    getUserPreferences(userList.get(i).getUserId(), "com.ericsson.iptv.portal");
                }
                String hierarchyUserId = "com.ericsson.iptv.portal";
                getSubscriberPreferences(hierarchyUserId);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // This failure, like every later one in the chain, re-enables the next image and
                // logs the error.
                loginView.setNextImageClickable(true);
                loginView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                        ,  errorMessage, String.valueOf(errorCode), 1 );
            }
        });
    }

    /**
     * Stores the subscriber preferences first, then requests the general preferences with the same
     * hierarchy string.
     */
    private void getSubscriberPreferences(final String hierarchyUserId) {
        OBAApi.getInstance().getSubscriberPreferences(hierarchyUserId, new SubscriberPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> subscriberPreferences) {
                App.getGeneralInfo().setSubscriberPreferences(subscriberPreferences);
                getGeneralPreferences(hierarchyUserId);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loginView.setNextImageClickable(true);
                loginView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                        ,  errorMessage, String.valueOf(errorCode), 1 );
            }
        });
    }

    /**
     * Stores the general preferences and then looks for the super user who owns the equipments.
     */
    private void getGeneralPreferences(final String hierarchyUserId) {
        OBAApi.getInstance().getGeneralPreferences(hierarchyUserId, new GeneralPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> generalPreferences) {
                App.getGeneralInfo().setGeneralPreferences(generalPreferences);
                // Only an exact, case-sensitive "SUPER_USER" role starts the equipment lookup. If
                // none is found, the next button is enabled again and the dialog is dismissed.
                if(App.getGeneralInfo() != null && App.getGeneralInfo().getUserList() != null ) {
                    List<User> userList = App.getGeneralInfo().getUserList();
                    for (int i = 0; i < userList.size(); i++) {
                        String superUser = "SUPER_USER";
                        // This check compares case-sensitively, while getUsers matched the role
                        // ignoring case. A role of "super_user" is therefore listed first but does
                        // not start the equipment lookup.
                        if (userList.get(i).getUserRole().equals(superUser)) {
                            getEquipments(userList.get(i).getUserId(), true);
                            return;
                        }
                    }
                    loginView.setNextImageClickable(true);
                    loginView.dismissDialog();
                }else {
                    // If no user list is stored, the users are fetched again and stored in server
                    // order, without the reordering done in getUsers, before the same search runs.
                    OBAApi.getInstance().getUsers(new Users.GetListener() {
                        @Override
                        public void onSuccess(List<User> users) {
                            App.getGeneralInfo().setUserList(users);
                            List<User> userList = App.getGeneralInfo().getUserList();
                            for (int i = 0; i < userList.size(); i++) {
                                String superUser = "SUPER_USER";
                                if (userList.get(i).getUserRole().equals(superUser)) {
                                    getEquipments(userList.get(i).getUserId(), true);
                                    return;
                                }
                            }
                            loginView.setNextImageClickable(true);
                            loginView.dismissDialog();
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            // Unlike the other failure handlers, this one leaves the view's dialog
                            // open.
                            loginView.setNextImageClickable(true);
                            LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                                    ,  errorMessage, String.valueOf(errorCode), 1 );
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loginView.setNextImageClickable(true);
                loginView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                        ,  errorMessage, String.valueOf(errorCode), 1 );
            }
        });
    }

    /**
     * Stores the full equipment list and looks for the entry whose own identifier equals the
     * view's unique ID.
     */
    private void getEquipments(String selectedUserId, Boolean selectedIsSuperuser) {
        OBAApi.getInstance().getEquipments(selectedUserId, selectedIsSuperuser, new Equipment.GetListener() {
            @Override
            public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> equipments) {
                App.getEquipmentInfo().setEquipmentList(equipments);
                String device_uniqueID = loginView.getUniqueId();
                boolean isEquipmentExists = false;
                for (com.melveren.tivibucep.retrofit.model.Equipment mEquipment : equipments) {
                    // The first match becomes the current equipment and has its information
                    // requested. No further entries are checked.
                    if (mEquipment.getOwnIdentifierId().getEquipmentOwnIdentifier().equals(device_uniqueID)) {
                        isEquipmentExists = true;
                        App.getUserInfo().setCurrentEquipment(mEquipment);
                        getEquipmentInformation(mEquipment.getEquipmentId());
                        break;
                    }
                }

                if (!isEquipmentExists) {
                    // When this device is not among the equipments, the view changes activity
                    // directly, and profile selection is skipped.
                    loginView.changeActivity();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loginView.setNextImageClickable(true);
                loginView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                        ,  errorMessage, String.valueOf(errorCode), 1 );
            }
        });
    }

    /**
     * The callback's id, not the captured userId, selects which user in the stored list receives
     * the preferences. The loop stops at the first matching user.
     */
    private void getUserPreferences(final String userId, String hierarchy) {
        OBAApi.getInstance().getUserPreferences(userId, hierarchy, new com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences.GetListener() {
            @Override
            public void onSuccess(List<ClientPreference> userPreferences, String id) {
                if(App.getGeneralInfo() != null && App.getGeneralInfo().getUserList() != null ){
                    List<User> userList = App.getGeneralInfo().getUserList();
                    for (int i = 0; i < userList.size(); i++) {
                        if (userList.get(i).getUserId().equals(id)) {
                            // The preferences are set on the user object held in App's stored
                            // list, so other code that reads that list sees them.
                            App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                            break;
                        }
                    }
                }else {

                    // If no list is stored, the users are fetched and stored as returned by the
                    // server, which replaces any list set in the meantime, before the preferences
                    // are attached.
                    OBAApi.getInstance().getUsers(new Users.GetListener() {
                        @Override
                        public void onSuccess(List<User> users) {
                            App.getGeneralInfo().setUserList(users);
                            List<User> userList = App.getGeneralInfo().getUserList();
                            for (int i = 0; i < userList.size(); i++) {
                                if (userList.get(i).getUserId().equals(id)) {
                                    App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            // This failure only re-enables the next image and logs, leaving the
                            // dialog open.
                            loginView.setNextImageClickable(true);
                            LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                                    ,  errorMessage, String.valueOf(errorCode), 1 );
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                loginView.setNextImageClickable(true);
                loginView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                        ,  errorMessage, String.valueOf(errorCode), 1 );
            }
        });
    }

    /**
     * This is the last step of a fully successful chain: the conditional-access information is
     * stored and the view moves on to profile selection.
     */
    private void getEquipmentInformation(String equipmentId) {
        OBAApi.getInstance().getEquipmentInformation(equipmentId, new EquipmentInformation.GetListener() {
            @Override
            public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformation) {
                App.getEquipmentInfo().setEquipmentInformation(equipmentInformation);
                loginView.selectProfile();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failure here leaves the current equipment set by getEquipments in place and
                // returns control to the login screen.
                loginView.setNextImageClickable(true);
                loginView.dismissDialog();
                LoggerManager.getInstance().addBatchLog(TAG, "ERROR", LoggerManager.getInstance().getLoggingSequence()
                        ,  errorMessage, String.valueOf(errorCode), 1 );
            }
        });
    }
}
