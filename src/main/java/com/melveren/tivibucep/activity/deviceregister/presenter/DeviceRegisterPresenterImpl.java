/*
 * Registers the device as new equipment under the account's super user, then loads the data the
 * app needs before leaving the registration screen, keeping results in the shared App holders.
 * addNewEquipment runs a strict callback chain: create the equipment, reload the equipment list,
 * fetch conditional access information, post the client details back, then hand control to the
 * view for PIN or profile selection. getEquipmentInformation starts a second chain. It loads
 * services, ratings and categories, then rentals, recordings and recording sets. After rentals it
 * writes a boot timestamp and the logged-in device preference, then reads preferences back and
 * opens the dashboard. Each step starts only from the previous call's callback, so a failed call
 * ends its branch.
 */
package com.melveren.tivibucep.activity.deviceregister.presenter;

import com.melveren.tivibucep.activity.deviceregister.view.DeviceRegisterView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessClientInfoUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformationUpdate;
import com.melveren.tivibucep.retrofit.model.EquipmentCreate;
import com.melveren.tivibucep.retrofit.model.EquipmentOwnIdentifierId;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingSet;
import com.melveren.tivibucep.retrofit.model.Rating;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.conditionalaccess.EquipmentInformation;
import com.melveren.tivibucep.retrofit.oba.preferences.EquipmentPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.RecordingSets;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.subscriber.Equipment;
import com.melveren.tivibucep.retrofit.oba.system.Ratings;
import com.melveren.tivibucep.retrofit.oba.vod.Categories;
import com.melveren.tivibucep.retrofit.oba.vod.Rentals;
import com.melveren.tivibucep.retrofit.oba.vod.Services;
import com.melveren.tivibucep.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Presenter for the registration screen; results reach the user only through DeviceRegisterView
 * calls, and fetched data is written into App's shared info objects, with only the super user id
 * kept here.
 */
public class DeviceRegisterPresenterImpl implements DeviceRegisterPresenter {
    private DeviceRegisterView deviceRegisterView;
    /**
     * User id used to create and list equipment; it starts empty and only the constructor fills
     * it, so it stays empty when no listed user has the SUPER_USER role.
     */
    private String superUserId = "";

    /**
     * With exactly one user in the list, that user is made current up front, matching the
     * single-user branch after registration that goes to the PIN step instead of profile
     * selection. The loop then scans every user for the SUPER_USER role; if several match, the
     * last one in list order wins.
     */
    public DeviceRegisterPresenterImpl(DeviceRegisterView deviceRegisterView) {
        this.deviceRegisterView = deviceRegisterView;
        if(App.getGeneralInfo().getUserList().size()==1){
            App.getUserInfo().setCurrentUser(App.getGeneralInfo().getUserList().get(0),1);
        }
        for(int i=0;i<App.getGeneralInfo().getUserList().size();i++){
            if(App.getGeneralInfo().getUserList().get(i).getUserRole().equals("SUPER_USER")){
                superUserId = App.getGeneralInfo().getUserList().get(i).getUserId();
            }
        }
    }

    @Override
    public void addNewEquipment(String name) {
        // Every failure path below dismisses this loading indicator, and so does the multi-user
        // success path. The single-user success path calls hasPin without dismissing it here.
        deviceRegisterView.showLoadingProgressBlue();
        // The device's own identifier is the view's unique id with type OTT. The caClientId sent
        // later with the conditional access update comes from the server's response to this
        // request, not from this object.
        EquipmentOwnIdentifierId equipmentOwnIdentifierId = new EquipmentOwnIdentifierId();
        equipmentOwnIdentifierId.setEquipmentOwnIdentifier(deviceRegisterView.getUniqueId());
        equipmentOwnIdentifierId.setIdentifierType("OTT");
        EquipmentCreate equipment = new EquipmentCreate();
        equipment.setEquipmentModelId("android");
        equipment.setName(name);
        equipment.setOwnIdentifierId(equipmentOwnIdentifierId);
        // The equipment is created under superUserId. The list reload, the conditional access
        // lookup and the update each start from the previous success callback, so they always run
        // in this order.
        OBAApi.getInstance().setEquipment(superUserId, equipment, new Equipment.PostListener() {
            @Override
            public void onSuccess(com.melveren.tivibucep.retrofit.model.Equipment equipmentResponse) {
                OBAApi.getInstance().getEquipments(superUserId, true, new Equipment.GetListener() {
                    @Override
                    public void onSuccess(List<com.melveren.tivibucep.retrofit.model.Equipment> equipmentListResponse) {
                        // The current equipment is the create response rather than an entry of the
                        // reloaded list, while the reloaded list replaces the stored equipment
                        // list.
                        App.getUserInfo().setCurrentEquipment(equipmentResponse);
                        App.getEquipmentInfo().setEquipmentList(equipmentListResponse);
                        // Conditional access information is looked up by the new equipment's id
                        // and stored before the update is built.
                        OBAApi.getInstance().getEquipmentInformation(equipmentResponse.getEquipmentId(), new EquipmentInformation.GetListener() {
                            @Override
                            public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformationResponse) {
                                App.getEquipmentInfo().setEquipmentInformation(equipmentInformationResponse);
                                // This is the equipment set just above, so the identifier read
                                // through App for the caClientId pair and the one read from the
                                // local variable for setCaClientId are the same value.
                                com.melveren.tivibucep.retrofit.model.Equipment currentEquipment = App.getUserInfo().getCurrentEquipment();
                                // For an own identifier X the update holds one client entry with
                                // caClientId X and the pairs omiType=WEB_ANDROID and caClientId=X,
                                // in that order.
                                NameValuePair omiTypeNameValuePair = new NameValuePair();
                                omiTypeNameValuePair.setName("omiType");
                                omiTypeNameValuePair.setValue("WEB_ANDROID");
                                NameValuePair caClientIdNameValuePair = new NameValuePair();
                                caClientIdNameValuePair.setName("caClientId");
                                caClientIdNameValuePair.setValue(App.getUserInfo().getCurrentEquipment().getOwnIdentifierId().getEquipmentOwnIdentifier());
                                List<NameValuePair> nameValuePairList = new ArrayList<>();
                                nameValuePairList.add(omiTypeNameValuePair);
                                nameValuePairList.add(caClientIdNameValuePair);
                                ConditionalAccessClientInfoUpdate conditionalAccessClientInfoUpdate = new ConditionalAccessClientInfoUpdate();
                                conditionalAccessClientInfoUpdate.setCaClientId(currentEquipment.getOwnIdentifierId().getEquipmentOwnIdentifier());
                                conditionalAccessClientInfoUpdate.setClientInformation(nameValuePairList);
                                List<ConditionalAccessClientInfoUpdate> conditionalAccessClientInfoUpdateList = new ArrayList<>();
                                conditionalAccessClientInfoUpdateList.add(conditionalAccessClientInfoUpdate);
                                ConditionalAccessEquipmentInformationUpdate conditionalAccessEquipmentInformationUpdate = new ConditionalAccessEquipmentInformationUpdate();
                                conditionalAccessEquipmentInformationUpdate.setClientInformation(conditionalAccessClientInfoUpdateList);
                                OBAApi.getInstance().updateEquipmentInformation("VCAS", currentEquipment.getEquipmentId(), conditionalAccessEquipmentInformationUpdate, new EquipmentInformation.PostListener() {
                                    @Override
                                    public void onSuccess() {
                                        // The user count is read again here. With one user the
                                        // view is asked for the PIN and the dialog stays up;
                                        // otherwise the dialog closes and profile selection opens.
                                        if(App.getGeneralInfo().getUserList().size()==1){
                                            deviceRegisterView.hasPin();
                                        }
                                        else {
                                            deviceRegisterView.dismissDialog();
                                            deviceRegisterView.startProfileSelectActivity();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                        deviceRegisterView.dismissDialog();
                                        LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                deviceRegisterView.dismissDialog();
                                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                            }
                        });

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        deviceRegisterView.dismissDialog();
                        LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A 403 on create sends the user to the device delete screen and logs the numeric
                // code with flag 1. Any other code is logged as N/A with flag 0. The dialog is
                // dismissed in both cases, after the branch.
                if (errorCode == 403) {
                    deviceRegisterView.startDeviceDeleteActivity();
                    LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);

                } else {
                    LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                }
                deviceRegisterView.dismissDialog();
            }
        });
    }

    @Override
    public void getEquipmentInformation() {
        // Expects the current equipment and current user to be set. On success the information is
        // stored first, then three branches start without waiting for each other. Services leads
        // on to the dashboard, while channels and bookmarks only fill App and log failures. A
        // failure here dismisses the dialog and starts none of them.
        OBAApi.getInstance().getEquipmentInformation(App.getUserInfo().getCurrentEquipment().getEquipmentId(), new EquipmentInformation.GetListener() {
            @Override
            public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformationResponse) {
                App.getEquipmentInfo().setEquipmentInformation(equipmentInformationResponse);
                getServices(App.getUserInfo().getCurrentUser().getUserId());
                getChannelList();
                getBookmarks();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                deviceRegisterView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getChannelList() {
        // The four false flags and the equipment id are passed as they are. A failure is only
        // logged, so the dashboard branch goes on without a channel list being stored.
        OBAApi.getInstance().getChannels(App.getUserInfo().getCurrentUser().getUserId(), false, false, false, false, App.getUserInfo()
                .getCurrentEquipment().getEquipmentId(), new Channels.GetListener() {
            @Override
            public void onSuccess(List<Channel> channelResponse) {
                App.getGeneralInfo().setChannelList(channelResponse);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getBookmarks() {
        // As with the channel list, a bookmark failure is only logged and does not stop the other
        // branches.
        OBAApi.getInstance().getBookmarks(App.getUserInfo().getCurrentUser().getUserId(), new Bookmarks.GetListener() {
            @Override
            public void onSuccess(List<Bookmark> bookmarkResponse) {
                App.getUserInfo().setBookmarkList(bookmarkResponse);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getServices(String userId) {
        OBAApi.getInstance().getServices(userId, true, true, false, new Services.GetListener() {
            @Override
            public void onSuccess(List<VodService> vodServiceResponse) {
                // The service list must be stored before getSystemRating runs, because that
                // callback reads the titles back from App rather than receiving this list.
                App.getGeneralInfo().setServiceList(vodServiceResponse);
                getSystemRating();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                deviceRegisterView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getSystemRating() {
        OBAApi.getInstance().getSystemRatings(new Ratings.GetListener() {
            @Override
            public void onSuccess(List<Rating> ratingResponse) {
                App.getGeneralInfo().setSystemRatings(ratingResponse);
                // Category names are the service titles in list order; services titled A and B
                // give [A, B], and an empty service list gives an empty name list. The language is
                // tr-TR, and the adult and rating filters are passed as null.
                List<String> serviceNameList = new ArrayList<>();
                for (VodService service : App.getGeneralInfo().getServiceList()) {
                    serviceNameList.add(service.getTitle());
                }
                getCategories("tr-TR", serviceNameList, null, null);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                deviceRegisterView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getCategories(String language, List<String> serviceList, Boolean isAdultsOnly, List<String> ratingList) {
        OBAApi.getInstance().getCategories(language, serviceList, isAdultsOnly, ratingList, new Categories.GetListener() {
            @Override
            public void onSuccess(VodCategory vodCategory) {
                // Rentals, recordings and recording sets start together here. Only the rentals
                // callback continues toward the dashboard, on success and on failure alike.
                App.getGeneralInfo().setCategories(vodCategory);
                getRentals(App.getUserInfo().getCurrentUser().getUserId(), "MOD_STREAMING");
                getRecordings(App.getUserInfo().getCurrentUser().getUserId());
                getRecordingSets(App.getUserInfo().getCurrentUser().getUserId());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A category failure is only logged. Rentals, recordings and recording sets are
                // then never requested, so no later step runs, including the dashboard start.
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getRecordings(String userId) {
        OBAApi.getInstance().getRecordings(userId, true, true, new Recordings.GetListener() {
            @Override
            public void onSuccess(List<PvrRecording> recordingResponse) {
                List<PvrRecording> pvrRecordngList = Utils.withoutDeletedRecordings(recordingResponse);
                App.getUserInfo().setRecordingsList(pvrRecordngList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failure is only logged, and the stored recording list is not set.
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getRecordingSets(String userId) {
        OBAApi.getInstance().getRecordingSets(userId, new RecordingSets.GetListener() {

            @Override
            public void onSuccess(List<PvrRecordingSet> recordingSetResponse) {
                App.getUserInfo().setRecordingSetList(recordingSetResponse);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    private void getRentals(String userId, String mod) {
        OBAApi.getInstance().getRentals(userId, mod, new Rentals.GetListener() {
            @Override
            public void onSuccess(List<VodRental> rentalResponse) {
                // Rentals are stored before checkPurchasedList is called, and the purchase flag is
                // set active only after that call. The null checks cover only the flag; the
                // timestamp step below reads the current equipment without them.
                App.getUserInfo().setRentalList(rentalResponse);
                deviceRegisterView.checkPurchasedList();
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                    App.getUserInfo().getCurrentUser().setPurchaseActive(true);
                }
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                // The pattern yields hour and minute, then day, month and year, as 09:30 followed
                // by day.month.year. SimpleDateFormat prints the full four-digit year for a y run
                // of any length except two. The time comes from the default calendar, so it is
                // device-local.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyy");
                Calendar c = Calendar.getInstance();
                String formattedDate = df.format(c.getTime());
                clientPreferencesUpdate.setValue(formattedDate);
                // The timestamp is written to the current equipment's preferences on success and
                // on failure alike, so the chain to the dashboard continues whether or not rentals
                // loaded.
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp", App.getUserInfo().getCurrentEquipment().getEquipmentId(), clientPreferencesUpdate);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

                // Only a service-not-activated message, compared ignoring case, marks purchases
                // inactive; any other failure leaves the flag as it was. This failure is logged
                // with its numeric code and flag 1, after the timestamp request has started.
                if (errorMessage.equalsIgnoreCase("service-not-activated") && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                    App.getUserInfo().getCurrentUser().setPurchaseActive(false);
                }
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                SimpleDateFormat df = new SimpleDateFormat("HH:mm dd.MM.yyy");
                Calendar c = Calendar.getInstance();
                String formattedDate = df.format(c.getTime());
                clientPreferencesUpdate.setValue(formattedDate);
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp", App.getUserInfo().getCurrentEquipment().getEquipmentId(), clientPreferencesUpdate);
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);
            }
        });
    }

    private void setEquipmentPreferences(String preferenceId, String equipmentId, ClientPreferencesUpdate clientPreferencesUpdate) {
        // On success the subscriber-level preference is set to the current equipment's id. On
        // failure the dialog is dismissed and the chain ends, without the service error dialog
        // that the later steps show.
        OBAApi.getInstance().setEquipmentPreferences(preferenceId, equipmentId, clientPreferencesUpdate, new EquipmentPreferences.PostListener() {
            @Override
            public void onSuccess() {
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                clientPreferencesUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());
                setSubscriberPreferences("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", clientPreferencesUpdate);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                deviceRegisterView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    /**
     * The preference set is read back only after the write succeeds, so the stored list can
     * include the value just written. The dialog is dismissed and the dashboard started only when
     * that read succeeds. A failure in either call is logged, the dialog dismissed and the service
     * error dialog shown.
     */
    private void setSubscriberPreferences(String preferenceId, ClientPreferencesUpdate clientPreferencesUpdate) {
        OBAApi.getInstance().setSubscriberPreferences(preferenceId, clientPreferencesUpdate, new SubscriberPreferences.PostListener() {
            @Override
            public void onSuccess() {
                OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                    @Override
                    public void onSuccess(List<ClientPreference> subscriberPreferenceResponse) {
                        // The preferences are stored before the dashboard is started.
                        App.getGeneralInfo().setSubscriberPreferences(subscriberPreferenceResponse);
                        deviceRegisterView.dismissDialog();
                        deviceRegisterView.startDashboardActivity();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        deviceRegisterView.dismissDialog();
                        deviceRegisterView.showServiceErrorDialog();
                        LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });

            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                deviceRegisterView.dismissDialog();
                deviceRegisterView.showServiceErrorDialog();
                LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }
}
