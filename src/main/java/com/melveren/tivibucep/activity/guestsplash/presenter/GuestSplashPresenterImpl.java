/*
 * Runs the guest sign-in startup sequence as a chain of asynchronous server calls through the
 * shared OBAApi singleton, where each step's success callback starts the next step. Results are
 * stored in the App-wide holders (user info, general info, equipment info), and later steps read
 * the current user and current equipment that earlier steps put there, so the steps must run in
 * this order. Each success advances the view's progress bar, from 1 up to 14. Any failure shows
 * the view's unexpected-error state, adds a batch log entry and ends the chain. Every step checks
 * the view's cancelled flag before sending and again inside each callback, so cancelling stops the
 * work at the next boundary.
 */
package com.melveren.tivibucep.activity.guestsplash.presenter;

import android.content.Context;

import com.melveren.tivibucep.activity.guestsplash.view.GuestSplashView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessClientInfoUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformationUpdate;
import com.melveren.tivibucep.retrofit.model.EquipmentCreate;
import com.melveren.tivibucep.retrofit.model.EquipmentOwnIdentifierId;
import com.melveren.tivibucep.retrofit.model.LoginResponseModel;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Rating;
import com.melveren.tivibucep.retrofit.model.SystemInformation;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.conditionalaccess.EquipmentInformation;
import com.melveren.tivibucep.retrofit.oba.login.Login;
import com.melveren.tivibucep.retrofit.oba.preferences.EquipmentPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.GeneralPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;
import com.melveren.tivibucep.retrofit.oba.subscriber.Users;
import com.melveren.tivibucep.retrofit.oba.system.Ratings;
import com.melveren.tivibucep.retrofit.oba.system.SystemInfo;
import com.melveren.tivibucep.retrofit.oba.vod.Categories;
import com.melveren.tivibucep.retrofit.oba.vod.Services;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Presenter for the guest splash screen: the public step methods are entry points into the chain,
 * but each one expects the App state written by the steps before it.
 */
public class GuestSplashPresenterImpl implements GuestSplashPresenter {

    /**
     * Receives the progress updates, error signal and final navigation; its isCancelled flag is
     * the only thing that stops the chain between steps.
     */
    private GuestSplashView guestSplashView;
    /**
     * Kept from the constructor but not read by any method of this class.
     */
    private Context context;

    /**
     * Both arguments are stored as given; nothing is sent until loginGuestUser is called.
     */
    public GuestSplashPresenterImpl(GuestSplashView guestSplashView, Context context) {
        this.guestSplashView = guestSplashView;
        this.context = context;
    }

    @Override
    public void loginGuestUser() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // Signs in with all credential arguments null and the boolean set to true, which is
            // how this class starts a guest session instead of a named login.
            OBAApi.getInstance().sendLoginData(null, null, null, null, true, new Login.PostListener() {
                @Override
                public void onSuccess(LoginResponseModel loginResponseModel) {
                    if (!guestSplashView.isCancelled()) {
                        // The next call is only queued here and returns at once, so progress step
                        // 1 is shown while the user request is already in flight.
                        getSubscriberUser();

                        guestSplashView.setProgressBar(1);
                    }
                }

                @Override
                public void onFailure(Response<LoginResponseModel> loginResponseModelResponse) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.unexpectedError();
                        // Login failures log the HTTP message and status code from the raw
                        // Retrofit response, while the other steps receive an error code and
                        // message directly from their listeners.
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), loginResponseModelResponse.message(), String.valueOf(loginResponseModelResponse.code()), 1);
                    }
                }
            });
        }
    }

    @Override
    public void getSubscriberUser() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            OBAApi.getInstance().getUsers(new Users.GetListener() {
                @Override
                public void onSuccess(List<User> getUser) {
                    if (!guestSplashView.isCancelled()) {
                        // Progress is updated before the user list is stored; if the next line
                        // throws, the bar still shows step 2.
                        guestSplashView.setProgressBar(2);

                        //User Set
                        App.getGeneralInfo().setUserList(getUser);

                        // The first user in the returned list becomes the current user, and every
                        // later step reads its id; an empty list makes get(0) throw here and the
                        // chain goes no further.
                        App.getUserInfo().setCurrentUser(getUser.get(0), 2);

                        getGeneralPreferences();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }

    @Override
    public void getGeneralPreferences() {
        if (!guestSplashView.isCancelled()) {
            // Preferences are requested under one fixed group key; the whole returned list is
            // stored as is for other screens to read.
            OBAApi.getInstance().getGeneralPreferences("com.ericsson.iptv.portal", new GeneralPreferences.GetListener() {
                @Override
                public void onSuccess(List<ClientPreference> getGeneralPreference) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.setProgressBar(3);
                        App.getGeneralInfo().setGeneralPreferences(getGeneralPreference);

                        // Equipment registration has to come after the user step, because it reads
                        // the current user's id.
                        setEquipment();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }

    @Override
    public void setEquipment() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // The device is identified by the view's unique id, marked with the identifier type
            // OTT; this same value is later sent as the conditional-access client id.
            EquipmentOwnIdentifierId equipmentOwnIdentifierId = new EquipmentOwnIdentifierId();
            equipmentOwnIdentifierId.setEquipmentOwnIdentifier(guestSplashView.getUniqueId());
            equipmentOwnIdentifierId.setIdentifierType("OTT");

            EquipmentCreate equipmentCreate = new EquipmentCreate();
            equipmentCreate.setEquipmentModelId("android");
            equipmentCreate.setName("Tivibu Mobil TV");
            equipmentCreate.setOwnIdentifierId(equipmentOwnIdentifierId);

            if (!guestSplashView.isCancelled()) {
                // Registers this device under the current user; the equipment returned here is
                // held in the closure until the follow-up list call succeeds.
                OBAApi.getInstance().setEquipment(App.getUserInfo().getCurrentUser().getUserId(), equipmentCreate, new Equipment.PostListener() {
                    @Override
                    public void onSuccess(com.melveren.tivibucep.retrofit.model.Equipment equipment) {
                        if (!guestSplashView.isCancelled()) {
                            // A second nested call follows: after creating the equipment, the full
                            // equipment list for the same user is fetched before anything is
                            // stored.
                            guestSplashView.setProgressBar(4);

                            //Cihaz listesi çağrısı
                            OBAApi.getInstance().getEquipments(App.getUserInfo().getCurrentUser().getUserId(), true, new Equipment.GetListener() {
                                @Override
                                public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> getEquipments) {
                                    if (!guestSplashView.isCancelled()) {
                                        // Both the fetched list and the newly created equipment
                                        // are stored only after the list call succeeds, so a
                                        // failure here leaves no current equipment set.
                                        guestSplashView.setProgressBar(5);

                                        //Cihaz listesi
                                        App.getEquipmentInfo().setEquipmentList(getEquipments);

                                        //Oluşturulan cihaz
                                        App.getUserInfo().setCurrentEquipment(equipment);
                                        // Every remaining step reads the current equipment set
                                        // just above, so none of them may run before this point.
                                        setEquipmentInformation();
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String message) {
                                    if (!guestSplashView.isCancelled()) {
                                        guestSplashView.unexpectedError();
                                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (!guestSplashView.isCancelled()) {
                            guestSplashView.unexpectedError();
                            LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setEquipmentInformation() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // Builds the client-information update in three layers: name/value pairs, then one
            // client entry, then the equipment-level wrapper that holds a one-element list of
            // entries.
            NameValuePair nameValuePairOmi = new NameValuePair();
            nameValuePairOmi.setName("omiType");
            nameValuePairOmi.setValue("WEB_ANDROID");

            NameValuePair nameValuePairClient = new NameValuePair();
            // The client id pair carries the same own identifier that was sent when the equipment
            // was created.
            nameValuePairClient.setName("caClientId");
            nameValuePairClient.setValue(App.getUserInfo().getCurrentEquipment().getOwnIdentifierId().getEquipmentOwnIdentifier());

            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(nameValuePairOmi);
            nameValuePairs.add(nameValuePairClient);

            ConditionalAccessClientInfoUpdate conditionalAccessClientInfoUpdate = new ConditionalAccessClientInfoUpdate();
            // The client id is set both on the entry itself and as a name/value pair inside it, so
            // both must be kept in step if either changes.
            conditionalAccessClientInfoUpdate.setCaClientId(App.getUserInfo().getCurrentEquipment().getOwnIdentifierId().getEquipmentOwnIdentifier());
            conditionalAccessClientInfoUpdate.setClientInformation(nameValuePairs);

            List<ConditionalAccessClientInfoUpdate> conditionalAccessClientInfoUpdateList = new ArrayList<>();
            conditionalAccessClientInfoUpdateList.add(conditionalAccessClientInfoUpdate);

            ConditionalAccessEquipmentInformationUpdate conditionalAccessEquipmentInformationUpdate = new ConditionalAccessEquipmentInformationUpdate();
            conditionalAccessEquipmentInformationUpdate.setClientInformation(conditionalAccessClientInfoUpdateList);

            if (!guestSplashView.isCancelled()) {
                // Sends the update for the fixed access system name VCAS, keyed by the equipment
                // id the server returned at registration.
                OBAApi.getInstance().updateEquipmentInformation("VCAS", App.getUserInfo().getCurrentEquipment().getEquipmentId(), conditionalAccessEquipmentInformationUpdate, new EquipmentInformation.PostListener() {
                    @Override
                    public void onSuccess() {
                        if (!guestSplashView.isCancelled()) {
                            guestSplashView.setProgressBar(6);

                            // The read-back follows the write, so the stored information reflects
                            // what the server holds after the update.
                            getEquipmentInformation();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (!guestSplashView.isCancelled()) {
                            guestSplashView.unexpectedError();
                            LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void getEquipmentInformation() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // Reads back the conditional-access information for the current equipment; the result
            // is stored in the equipment holder, not in user info.
            OBAApi.getInstance().getEquipmentInformation(App.getUserInfo().getCurrentEquipment().getEquipmentId(), new EquipmentInformation.GetListener() {
                @Override
                public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformation) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.setProgressBar(7);

                        App.getEquipmentInfo().setEquipmentInformation(equipmentInformation);

                        // The service list fetched next is also used later by getCategories to
                        // build its filter.
                        getServices();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }

    @Override
    public void getServices() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // Fetches services for the current user with all three boolean options false; the
            // result is stored in general info before moving on.
            OBAApi.getInstance().getServices(App.getUserInfo().getCurrentUser().getUserId(), false, false, false, new Services.GetListener() {
                @Override
                public void onSuccess(List<VodService> serviceList) {
                    if (!guestSplashView.isCancelled()) {
                        // Progress step 8 is shown before storing the list, as in the other steps.
                        guestSplashView.setProgressBar(8);
                        App.getGeneralInfo().setServiceList(serviceList);

                        for (int i = 0; i < serviceList.size(); i++) {
                        }

                        // Channels are requested only after services are stored, so the service
                        // list is ready for the category filter.
                        getChannels();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }

    @Override
    public void getChannels() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // The channel request needs both the current user id and the current equipment id,
            // with all four boolean options false.
            OBAApi.getInstance().getChannels(App.getUserInfo().getCurrentUser().getUserId(), false, false, false, false, App.getUserInfo().getCurrentEquipment().getEquipmentId(), new Channels.GetListener() {
                @Override
                public void onSuccess(List<Channel> getChannels) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.setProgressBar(9);

                        //Channel List Set
                        App.getGeneralInfo().setChannelList(getChannels);
                        // Ratings are fetched after channels, but nothing here reads the channel
                        // list again, so the order only follows the chain.
                        getSystemRatings();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }

    @Override
    public void getSystemRatings() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // Ratings take no user or equipment argument; the list is stored in general info as
            // returned.
            OBAApi.getInstance().getSystemRatings(new Ratings.GetListener() {
                @Override
                public void onSuccess(List<Rating> ratingList) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.setProgressBar(10);
                        App.getGeneralInfo().setSystemRatings(ratingList);
                        // Categories come next, and their filter depends on the service list
                        // stored earlier.
                        getCategories();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }

    @Override
    public void getCategories() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // The filter holds one entry per stored service, its title, in list order; with two
            // services titled A and B the filter is [A, B], and an empty service list gives an
            // empty filter.
            List<String> filter = new ArrayList<>();

            List<VodService> list = App.getGeneralInfo().getServiceList();
            for (int i = 0; i < list.size(); i++) {
                filter.add(list.get(i).getTitle());
            }
            if (!guestSplashView.isCancelled()) {
                // Categories are requested with the Turkish locale tag and the title filter, with
                // the last two arguments null.
                OBAApi.getInstance().getCategories("tr-TR", filter, null, null, new Categories.GetListener() {
                    @Override
                    public void onSuccess(VodCategory categoryStructure) {
                        if (!guestSplashView.isCancelled()) {
                            guestSplashView.setProgressBar(11);
                            // The whole category structure is stored as a single object instead of
                            // a list.
                            App.getGeneralInfo().setCategories(categoryStructure);
                            setEquipmentPreferences();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (!guestSplashView.isCancelled()) {
                            guestSplashView.unexpectedError();
                            LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setEquipmentPreferences() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
            // The pattern gives hour:minute followed by day.month.year; the time comes from the
            // device clock in the default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm dd.MM.yyyy");
            clientPreferencesUpdate.setValue(formatter.format(Calendar.getInstance().getTime()));

            if (!guestSplashView.isCancelled()) {
                // Records this boot time as an equipment preference under a fixed key for the
                // current equipment.
                OBAApi.getInstance().setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp", App.getUserInfo().getCurrentEquipment().getEquipmentId(), clientPreferencesUpdate, new EquipmentPreferences.PostListener() {
                    @Override
                    public void onSuccess() {
                        if (!guestSplashView.isCancelled()) {
                            guestSplashView.setProgressBar(12);

                            // The chain splits here: both calls start at once and run
                            // independently, so progress 13 and 14 can arrive in either order.
                            setSubscriberPreferences();
                            // The dashboard is opened from setSubscriberPreferences alone, so this
                            // call is not awaited and can still be running, or can fail, after
                            // navigation.
                            getSystemInfo();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (!guestSplashView.isCancelled()) {
                            guestSplashView.unexpectedError();
                            LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setSubscriberPreferences() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // The current equipment id is written as the value of a fixed subscriber preference
            // key.
            ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
            clientPreferencesUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());
            OBAApi.getInstance().setSubscriberPreferences("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", clientPreferencesUpdate, new SubscriberPreferences.PostListener() {
                @Override
                public void onSuccess() {
                    if (!guestSplashView.isCancelled()) {
                        // This is the last step of the main branch: progress 14 is set and the
                        // view moves to the dashboard.
                        guestSplashView.setProgressBar(14);
                        guestSplashView.goToDashboardActivity();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        // A failure here blocks navigation, even if the system-info branch
                        // succeeded.
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }

    @Override
    public void getSystemInfo() {
        //OBA Çağrısı
        if (!guestSplashView.isCancelled()) {
            // Runs alongside setSubscriberPreferences and ends its own branch; on success it only
            // stores the system information and starts no further call.
            OBAApi.getInstance().getSystemInfo(new SystemInfo.GetListener() {
                @Override
                public void onSuccess(SystemInformation systemInformation) {
                    if (!guestSplashView.isCancelled()) {
                        // Progress 13 can be shown after 14 if this call returns later than the
                        // subscriber preference call.
                        guestSplashView.setProgressBar(13);
                        App.getGeneralInfo().setSystemInformation(systemInformation);
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    if (!guestSplashView.isCancelled()) {
                        // An error here still signals the view even after the dashboard may
                        // already have been opened, unless the view reports itself as cancelled.
                        guestSplashView.unexpectedError();
                        LoggerManager.getInstance().addBatchLog("GuestSplashPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
                    }
                }
            });
        }
    }
}
