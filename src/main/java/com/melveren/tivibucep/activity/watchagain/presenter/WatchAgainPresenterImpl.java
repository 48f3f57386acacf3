package com.melveren.tivibucep.activity.watchagain.presenter;

import android.content.Context;
import android.util.Log;

import com.melveren.tivibucep.activity.watchagain.view.WatchAgainView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.Ad;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraAdGroupList;
import com.melveren.tivibucep.retrofit.model.EraAdObjects;
import com.melveren.tivibucep.retrofit.model.EraAdRequestModel;
import com.melveren.tivibucep.retrofit.model.EraAdResponseModel;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WatchAgainPresenterImpl implements WatchAgainPresenter {

    /* Defining objects. */
    private Context context;
    private WatchAgainView watchAgainView;

    /**
     * Constructor.
     *
     * @param watchAgainView WatchAgainActivity view object
     * @param context        WatchAgainActivity context
     */
    public WatchAgainPresenterImpl(WatchAgainView watchAgainView, Context context) {
        this.watchAgainView = watchAgainView;
        this.context = context;
    }

    /**
     * Method to call the list of movies to view at the top of View Page.
     */
    @Override
    public void getViewPagerMovies() {

        /* Preparing platform id and offering type parameters. */
        EraAdRequestModel eraAdRequestModel = new EraAdRequestModel();
        eraAdRequestModel.setPlatformId(FinalInteger.ERA_PLATFORM_ID);
        eraAdRequestModel.setAdType(FinalInteger.IMAGE_AD_TYPE);
        eraAdRequestModel.setAdEstate(6);

        /* Setting subscriber id if user is logged in. */
        if (App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getSubscriberId() != null) {
            eraAdRequestModel.setSubscriberId(App.getUserInfo().getCurrentUser().getSubscriberId());
        }

        /* Setting device type. */
        eraAdRequestModel.setDeviceType(FinalInteger.ANDROID_DEVICE_TYPE);

        /* Preparing ERA API and requesting get ads service. */
        ERAApi.getInstance().getAds(eraAdRequestModel, new Ad.GetListener() {
            /**
             * When get ads service succeeded.
             *
             * @param eraObjects Response object
             */
            @Override
            public void onSuccess(EraAdResponseModel eraObjects) {

                /* Defining data container to be used. */
                final List<NameValuePair> imgVod = new ArrayList<>();
                List<String> vodIds = new ArrayList<>();

                /* Validating retrieved data. */
                if (eraObjects.getAdGroupList().size() != 0) {

                    /* Checking available ad objects one by one and keeping vod ids and image urls. */
                    for(EraAdObjects ad : eraObjects.getAdGroupList().get(0).getAds()) {

                        /* Validating ad object. */
                        if (ad.getClickAction() != null && ad.getClickAction().getValue().matches("[0-9]+")) {

                            /* Keeping vod id. */
                            vodIds.add(ad.getClickAction().getValue());

                            /* Keeping image url and vod id pair. */
                            NameValuePair nameValuePair = new NameValuePair();
                            nameValuePair.setName(ad.getImageURL());
                            nameValuePair.setValue(ad.getClickAction().getValue());
                            imgVod.add(nameValuePair);
                        }
                    }
                }

                /* Preparing OBA API and requesting get vod offerings service. */
                OBAApi.getInstance().getVodOfferings("tr-TR", null, "MOBIL", null, 1, 30, null, true, vodIds, null, null, null, null, new Offerings.GetListener() {
                    /**
                     * When get vod offerings service succeeded.
                     *
                     * @param vodOfferings Response object
                     */
                    @Override
                    public void onSuccess(List<VodOffering> vodOfferings) {
                        /* Setting vod image urls by checking the pair list*/
                        for (int i = 0; i < vodOfferings.size(); i++) {
                            for (int j = 0; j < imgVod.size(); j++) {
                                if (vodOfferings.get(i).getVodId().equals(imgVod.get(j).getValue())) {
                                    vodOfferings.get(i).setPosterUrl(imgVod.get(j).getName());
                                    break;
                                }
                            }
                        }

                        /* Defining locked channel list to be used.*/
                        List<String> lockedChannelNameList = new ArrayList<>();

                        /* Checking if user is logged in. */
                        if (!App.getIsGuestUser() && App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {

                            /* Scanning subscriber preferences one by one. */
                            for (ClientPreference userPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                if (userPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && userPreference.getValue() != null) {
                                    lockedChannelNameList.addAll(Arrays.asList(userPreference.getValue().split("\\|")));
                                    break;
                                }
                            }
                        }

                        /* Creating list for storing locked channels. */
                        final List<Channel> lockedChannelList = new ArrayList<>();

                        /* Getting channels reserved locked channels list. */
                        for (String channelName : lockedChannelNameList) {
                            if (App.getGeneralInfo().getChannelList() != null) {
                                for (Channel lockedChannel : App.getGeneralInfo().getChannelList()) {
                                    if (channelName.equalsIgnoreCase(lockedChannel.getChannelId())) {
                                        lockedChannelList.add(lockedChannel);
                                        break;
                                    }
                                }
                            }
                        }

                        /* Defining variable for storing vod offering list.*/
                        List<VodOffering> vodList = new ArrayList<>();

                        /* Scanning vod list one by one. */
                        for (VodOffering vodOffering : vodOfferings) {
                            boolean flagLock = false;
                            for (Channel channel : lockedChannelList) {
                                String catchupCatalogId = "";
                                for (NameValuePair nameValuePair : channel.getCustomData()) {
                                    if (nameValuePair.getName().equalsIgnoreCase("catchupCatalog")) {
                                        catchupCatalogId = nameValuePair.getValue();
                                        break;
                                    }
                                }
                                /* Checking vod belongs to one of the channels locked by the user. */
                                if (vodOffering.getCategoryIds().indexOf(catchupCatalogId) > -1) {
                                    flagLock = true;
                                    break;
                                }
                            }
                            /* If the vod is not in a locked channel, we are adding it to the showcase. */
                            if (!flagLock) {
                                vodList.add(vodOffering);
                            }
                        }

                        /* Notifying view. */
                        watchAgainView.updateViewPagerMovies(vodList);
                    }

                    /**
                     * When get vod offerings service failed.
                     *
                     * @param error Error code
                     * @param message Error message
                     */
                    @Override
                    public void onFailure(int error, String message) {
                        Log.e("errorLog", error + " onFailure: " + message);
                        LoggerManager.getInstance().addBatchLog("WatchAgainPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
            }

            /**
             * When get ads service failed.
             *
             * @param error Error code
             * @param message Error message
             */
            @Override
            public void onFailure(int error, String message) {
                Log.e("errorLog", error + " onFailure: " + message);
                LoggerManager.getInstance().addBatchLog("WatchAgainPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * Method to call the movie in the ribbon player at the time the user first logged in.
     * @param movieID vod id
     */
    @Override
    public void getBookmarkedMovie(String movieID) {
        /* Preparing the OBA API and calling the get single vod offering service with the movieID parameter. */
        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, movieID, new Offerings.GetSingleListener() {
            @Override
            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                /* Sending movie data to view. */
                watchAgainView.setRibbonVod(vodOfferingDetailed);
            }

            /**
             * When get single vod offering service failed.
             * @param error Error code
             * @param message Error message
             */
            @Override
            public void onFailure(int error, String message) {
                LoggerManager.getInstance().addBatchLog("WatchAgainPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * Method to call the program in the ribbon player at the time the user first logged in.
     * @param programID program id
     */
    @Override
    public void getBookmarkedProgram(String programID) {
        OBAApi.getInstance().getProgram(programID, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
            /**
             * When get program service succeeded.
             * @param programDetailed Response object
             */
            @Override
            public void onSuccess(ProgramDetailed programDetailed) {
                /* Sending program data to view. */
                watchAgainView.setRibbonProgram(programDetailed);
            }

            /**
             * When get program service failed.
             * @param error Error code
             * @param message Error message
             */
            @Override
            public void onFailure(int error, String message) {
                Log.e("errorLog", error + " onFailure: " + message);
                LoggerManager.getInstance().addBatchLog("WatchAgainPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }
}
