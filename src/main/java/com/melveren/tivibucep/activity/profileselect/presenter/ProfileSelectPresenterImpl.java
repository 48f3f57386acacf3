/*
 * Loads the selected profile's data through a chain of asynchronous API calls, stores each result
 * in the app-wide App holders, and finally opens the dashboard. getChannelList starts the chain.
 * Its success runs getEquipmentInformation, which starts services and bookmarks. Services lead to
 * ratings and then categories, which fan out to rentals, recordings and recording sets. Only the
 * rentals branch goes on to the equipment preference, then the subscriber preference, and then
 * startDashboardActivity. Failures on that main path dismiss the view's dialog and log. Failures
 * in bookmarks, recordings or recording sets are only logged.
 */
package com.melveren.tivibucep.activity.profileselect.presenter;

import android.util.Log;

import com.melveren.tivibucep.activity.profileselect.view.ProfileSelectView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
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
 * Implementation of ProfileSelectPresenter.
 */

public class ProfileSelectPresenterImpl implements ProfileSelectPresenter {
    /**
     * The screen callbacks used to dismiss the dialog, check purchases and open the dashboard.
     */
    private ProfileSelectView profileSelectView;
    /**
     * Set only when equipment information loads successfully. getCategories later reads it for
     * rentals, recordings and recording sets, so those calls depend on that step having run first.
     */
    private String userId;


    public ProfileSelectPresenterImpl(ProfileSelectView profileSelectView) {
        this.profileSelectView = profileSelectView;
    }

    /**
     * getEquipmentInformation()
     * <p>
     * This method is api call for equipment information.
     * On success it loads the services and bookmarks.
     */
    @Override
    public void getEquipmentInformation() {
        // The equipment id comes from the current equipment in App's user info, which must already
        // be set before this call.
        OBAApi.getInstance().getEquipmentInformation(App.getUserInfo().getCurrentEquipment().getEquipmentId(), new EquipmentInformation.GetListener() {
            @Override
            public void onSuccess(ConditionalAccessEquipmentInformation equipmentInformation) {
                // The result is stored before the dependent calls start.
                App.getEquipmentInfo().setEquipmentInformation(equipmentInformation);

                // Fills the shared field that the later category step reads.
                userId = App.getUserInfo().getCurrentUser().getUserId();
                // Services are requested with archived and graphic set to true and price set to
                // false. Bookmarks are started at the same time and do not wait for services.
                getServices(userId, true, true, false);
                getBookmarks();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Any failure here ends the whole chain, so the dialog is closed.
                profileSelectView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getChannelList()
     * <p>
     * This method is api call for channel list information.
     * On success it loads the equipment information.
     */
    @Override
    public void getChannelList() {
        String userId = App.getUserInfo().getCurrentUser().getUserId();
        String equipmentId = App.getUserInfo().getCurrentEquipment().getEquipmentId();
        // The channel request needs both the current user id and the current equipment id from
        // App.
        OBAApi.getInstance().getChannels(userId, false, false, false, false, equipmentId, new Channels.GetListener() {
            @Override
            public void onSuccess(List<Channel> channelList) {
                Log.i("controls" , "4-getChannelList onSuccess: ");

                App.getGeneralInfo().setChannelList(channelList);
                // Equipment information is requested only after the channel list is stored.
                getEquipmentInformation();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Log.i("controls" , "4-getChannelList onFailure: " +errorCode);

                // On failure the chain ends here, and the dialog is dismissed.
                profileSelectView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getBookmarks()
     * <p>
     * This method is api call for bookmarks information.
     */
    @Override
    public void getBookmarks() {
        String userId = App.getUserInfo().getCurrentUser().getUserId();
        // A bookmark failure is only logged and does not stop the rest of the chain or close the
        // dialog.
        OBAApi.getInstance().getBookmarks(userId, new Bookmarks.GetListener() {
            @Override
            public void onSuccess(List<Bookmark> bookmarkList) {
                App.getUserInfo().setBookmarkList(bookmarkList);
                Log.i("controls" , "5-getBookmarks onSuccess: ");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Log.i("controls" , "6-getBookmarks onFailure: " + errorCode);

                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getServices(String userId, Boolean archived, Boolean graphic, Boolean price)
     * <p>
     * This method is api call for service information.
     * userId -> userInfo for selected profile
     * On success it loads the system ratings.
     */
    private void getServices(String userId, Boolean archived, Boolean graphic, Boolean price) {
        OBAApi.getInstance().getServices(userId, archived, graphic, price, new Services.GetListener() {
            @Override
            public void onSuccess(List<VodService> serviceList) {
                App.getGeneralInfo().setServiceList(serviceList);
                // Ratings are requested only after the service list is stored, because the rating
                // step reads that list to build the category request.
                getSystemRating();
                Log.i("controls" , "7-getServices onSuccess: ");

            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A service failure closes the dialog, and ratings, categories and everything
                // after them are never requested.
                profileSelectView.dismissDialog();
                Log.i("controls" , "8-getServices onFailure: " +errorCode);

                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getSystemRating()
     * <p>
     * This method is api call for system rating information.
     * On success it loads the categories for the service titles.
     */
    private void getSystemRating() {
        OBAApi.getInstance().getSystemRatings(new Ratings.GetListener() {
            @Override
            public void onSuccess(List<Rating> ratingList) {
                // Ratings already stored are kept; a later run does not overwrite them. The chain
                // still continues to categories either way.
                if (App.getGeneralInfo().getSystemRatings() == null) {
                    App.getGeneralInfo().setSystemRatings(ratingList);
                }
                // Each service's title is used as its service code. For example, two services give
                // a two-entry list in the same order, and an empty service list gives an empty
                // code list.
                List<String> serviceCodes = new ArrayList<>();
                List<VodService> listOfServices = App.getGeneralInfo().getServiceList();
                for (int n = 0; n < listOfServices.size(); n++) {
                    serviceCodes.add(listOfServices.get(n).getTitle());
                }
                // Categories are requested in "tr-TR", with no limited-date flag and no length
                // list.
                getCategories("tr-TR", serviceCodes, null, null);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                profileSelectView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getCategories(String language, List<String> serviceCodes, Boolean limitedDate, List<String> length)
     * <p>
     * This method is api call for category information.
     * language -> content languages
     * serviceCodes -> list of service code
     * On success it loads the rentals, recordings and recording sets.
     */
    private void getCategories(String language, List<String> serviceCodes, Boolean limitedDate, List<String> length) {
        OBAApi.getInstance().getCategories(language, serviceCodes, limitedDate, length, new Categories.GetListener() {
            @Override
            public void onSuccess(VodCategory vodCategories) {
                // The category result is stored before the three user-specific requests start.
                App.getGeneralInfo().setCategories(vodCategories);

                // Rentals, recordings and recording sets are started together without waiting for
                // each other. Only the rentals branch leads on to the dashboard. All three use the
                // userId field, not a parameter of this method.
                getRentals(userId, "MOD_STREAMING");
                getRecordings(userId);
                getRecordingSets(userId);
                Log.i("controls" , "9-getCategories onSuccess: ");

            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A category failure closes the dialog, and none of the three follow-up requests
                // are made.
                profileSelectView.dismissDialog();
                Log.i("controls" , "10-getCategories onFailure: ");

                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getRecordings(String userId)
     * <p>
     * This method is api call for user recording list.
     * userId -> userInfo for selected profile
     * Recordings whose data was deleted are left out.
     */
    private void getRecordings(String userId) {
        OBAApi.getInstance().getRecordings(userId, true, true, new Recordings.GetListener() {
            @Override
            public void onSuccess(List<PvrRecording> pvrRecordings) {
                // The filtered list, not the raw response, is what gets stored.
                List<PvrRecording> tempList = Utils.withoutDeletedRecordings(pvrRecordings);
                App.getUserInfo().setRecordingsList(tempList);
                Log.i("controls" , "11-getRecordings onSuccess: ");


            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A recordings failure is only logged, so the chain can still reach the dashboard
                // through rentals.
                Log.i("controls" , "12-getRecordings onFailure: ");

                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getRecordingSets(String userId)
     * <p>
     * This method is api call for user recording sets.
     * userId -> userInfo for selected profile
     */
    private void getRecordingSets(String userId) {
        OBAApi.getInstance().getRecordingSets(userId, new RecordingSets.GetListener() {
            @Override
            public void onSuccess(List<PvrRecordingSet> pvrRecordingSets) {
                App.getUserInfo().setRecordingSetList(pvrRecordingSets);
                Log.i("controls" , "13-getRecordingSets onSuccess: ");

            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A recording-set failure is only logged and leaves the dialog open.
                Log.i("controls" , "14-getRecordingSets onFailure: ");

                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * getRentals(String userId, String deliveryMode)
     * <p>
     * This method is api call for rental information.
     * userId -> userInfo for selected profile
     * In both outcomes it stores the boot timestamp as an equipment preference.
     */
    private void getRentals(String userId, String deliveryMode) {
        OBAApi.getInstance().getRentals(userId, deliveryMode, new Rentals.GetListener() {
            @Override
            public void onSuccess(List<VodRental> vodRentalList) {
                Log.i("controls" , "15-getRentals onSuccess: ");

                App.getUserInfo().setRentalList(vodRentalList);
                // The view is told to check purchases only after the rental list is stored.
                profileSelectView.checkPurchasedList();
                // Purchases are marked active only when a current user exists. This guard sits
                // inside the null check on App's user info.
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null)
                    App.getUserInfo().getCurrentUser().setPurchaseActive(true);

                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                // The value is the current local time, formatted as hours:minutes followed by
                // day.month.year.
                clientPreferencesUpdate.setValue(new SimpleDateFormat("HH:mm dd.MM.yyyy").format(Calendar.getInstance().getTime()));
                // The boot timestamp is written after a successful rentals call, and it is also
                // written on failure below. So a rentals error still lets the chain go on to the
                // dashboard.
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp", App.getUserInfo().getCurrentEquipment().getEquipmentId(), clientPreferencesUpdate);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Log.i("controls" , "16-getRentals onFailure: " +errorCode);

                // Purchases are turned off only for the exact "service-not-activated" message,
                // ignoring case. Any other error leaves the purchase flag as it was.
                if (message.equalsIgnoreCase("service-not-activated") && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null)
                    App.getUserInfo().getCurrentUser().setPurchaseActive(false);

                // Builds and writes the same boot timestamp as the success path, so either outcome
                // continues the chain.
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                clientPreferencesUpdate.setValue(new SimpleDateFormat("HH:mm dd.MM.yyyy").format(Calendar.getInstance().getTime()));
                setEquipmentPreferences("com.ericsson.iptv.avalanche.tt.device.successBootTimestamp", App.getUserInfo().getCurrentEquipment().getEquipmentId(), clientPreferencesUpdate);

                // Unlike the other handlers, this log passes the error code as text.
                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(errorCode), 1);
            }
        });
    }

    /**
     * setEquipmentPreferences(String key, String equipmentId, ClientPreferencesUpdate AMBValue)
     * <p>
     * This method is api call for set equipment preference.
     * equipmentId -> equipment ID
     * On success it stores the equipment id as a subscriber preference.
     */
    private void setEquipmentPreferences(String key, String equipmentId, ClientPreferencesUpdate AMBValue) {
        OBAApi.getInstance().setEquipmentPreferences(key, equipmentId, AMBValue, new EquipmentPreferences.PostListener() {
            @Override
            public void onSuccess() {
                ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                // The subscriber preference value is the current equipment id, read again from App
                // rather than from the equipmentId parameter.
                clientPreferencesUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());
                setSubscriberPreferences("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", clientPreferencesUpdate);
                Log.i("controls" , "18-setEquipmentPreferences onSuccess: ");

            }

            @Override
            public void onFailure(int errorCode, String message) {
                Log.i("controls" , "17-setEquipmentPreferences onFailure: " +errorCode);
                // A failure here closes the dialog, and the dashboard is not opened.
                profileSelectView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * setSubscriberPreferences(String key, ClientPreferencesUpdate AMBValue)
     * <p>
     * This method is api call for set subscriber preference.
     * On success it opens the dashboard.
     */
    private void setSubscriberPreferences(String key, ClientPreferencesUpdate AMBValue) {
        OBAApi.getInstance().setSubscriberPreferences(key, AMBValue, new SubscriberPreferences.PostListener() {
            @Override
            public void onSuccess() {
                Log.i("controls" , "19-setSubscriberPreferences onSuccess: ");
                // This is the only place in the chain that opens the dashboard, so every step on
                // the rentals path must succeed first.
                profileSelectView.startDashboardActivity();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Log.i("controls" , "20-setSubscriberPreferences onFailure: "+errorCode);
                // This failure ends the chain, so the dialog is closed.
                profileSelectView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProfileSelectPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }


    @Override
    public void dismissDialog() {
        // Passes the request straight to the view.
        profileSelectView.dismissDialog();
    }

}
