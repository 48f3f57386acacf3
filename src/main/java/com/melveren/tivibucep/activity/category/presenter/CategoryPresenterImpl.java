/*
 * Loads data for a category screen and hands it to the view only on success. The carousel path
 * chains two network calls. An ad request for the category yields numeric VOD ids with poster
 * URLs. An offerings request for those ids then returns items whose posters are overwritten from
 * the matching ads before the list reaches the view. Each bookmark method makes one lookup and
 * passes its result straight through, and any failure is logged locally and as a batch log, with
 * nothing sent to the view.
 */
package com.melveren.tivibucep.activity.category.presenter;

import android.util.Log;

import com.melveren.tivibucep.activity.category.view.CategoryView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.Ad;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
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
import java.util.List;

public class CategoryPresenterImpl implements CategoryPresenter {

    /**
     * Receives every successful result and is called from inside the network callbacks.
     */
    private CategoryView categoryView;

    public CategoryPresenterImpl(CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void getViewPagerMovies(String vodCategory) {
        EraAdRequestModel adRequestModel = new EraAdRequestModel();
        adRequestModel.setPlatformId(FinalInteger.ERA_PLATFORM_ID);
        adRequestModel.setAdType(FinalInteger.IMAGE_AD_TYPE);
        adRequestModel.setAdEstate(5);
        // A null subscriber id is sent as an empty string rather than left unset.
        adRequestModel.setSubscriberId(App.getUserInfo().getCurrentUser().getSubscriberId() != null ? App.getUserInfo().getCurrentUser().getSubscriberId() : "");
        adRequestModel.setDeviceType(FinalInteger.ANDROID_DEVICE_TYPE);
        adRequestModel.setVodCategory(vodCategory);


        ERAApi.getInstance().getAds(adRequestModel, new Ad.GetListener() {
            @Override
            public void onSuccess(EraAdResponseModel eraAdResponseModel) {
                // Only the first ad group is read. An empty group list leaves both lists empty.
                final List<NameValuePair> posterList = new ArrayList<>();
                final List<String> vodList = new ArrayList<>();
                // collect ads whose click action is a numeric VOD id, with their poster image
                if (!eraAdResponseModel.getAdGroupList().isEmpty()) {
                    for (EraAdObjects adObjects : eraAdResponseModel.getAdGroupList().get(0).getAds()) {
                        // Ads with no click action, or with a value such as "12a" or "" that is
                        // not all digits, are skipped; a value "4521" is kept both as a requested
                        // id and as a poster key.
                        if (adObjects.getClickAction() != null && adObjects.getClickAction().getValue().matches("[0-9]+")) {
                            vodList.add(adObjects.getClickAction().getValue());
                            NameValuePair nameValuePair = new NameValuePair();
                            // The image URL goes in name and the VOD id in value, so the later
                            // match compares ids through getValue().
                            nameValuePair.setName(adObjects.getImageURL());
                            nameValuePair.setValue(adObjects.getClickAction().getValue());

                            posterList.add(nameValuePair);

                        }
                    }
                }
                // Runs even when vodList is empty; the collected ids are passed as the filter
                // alongside the fixed "tr-TR" and "MOBIL" values.
                OBAApi.getInstance().getVodOfferings("tr-TR", null, "MOBIL", null, 1, 30, null, true, vodList, null, null, null, null, new Offerings.GetListener() {
                    @Override
                    public void onSuccess(List<VodOffering> offeringList) {
                        // For each offering, the first poster with an equal id wins and the break
                        // stops further matches. Offerings with no matching ad keep their own
                        // poster URL. With 30 offerings and 10 posters this is at most 300
                        // comparisons.
                        for (int offeringListIrt = 0; offeringListIrt < offeringList.size(); offeringListIrt++) {
                            for (int posterIrt = 0; posterIrt < posterList.size(); posterIrt++) {
                                if (offeringList.get(offeringListIrt).getVodId().equals(posterList.get(posterIrt).getValue())) {
                                    offeringList.get(offeringListIrt).setPosterUrl(posterList.get(posterIrt).getName());
                                    break;
                                }
                            }
                        }
                        // The list is changed in place and passed whole, in the order the
                        // offerings call returned it, not in ad order.
                        categoryView.setViewPagerData(offeringList);
                    }

                    @Override
                    public void onFailure(int eventId, String message) {
                        // A failure here discards the posters already gathered, and the view gets
                        // no update.
                        Log.e("errorLog", eventId + " onFailure: " + message);
                        LoggerManager.getInstance().addBatchLog("CategoryPresenterImpl", "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });


            }

            @Override
            public void onFailure(int eventId, String message) {
                Log.e("errorLog", eventId + " onFailure: " + message);
                // An ad failure ends the chain before any offerings request is made.
                LoggerManager.getInstance().addBatchLog("CategoryPresenterImpl", "CRITICAL",
                        LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }


        });

    }

    @Override
    public void getBookmarkedMovie(String vodId) {
        // Fetches one VOD by id and forwards the detailed record unchanged to the ribbon.
        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, vodId, new Offerings.GetSingleListener() {

            @Override
            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                categoryView.setRibbonVod(vodOfferingDetailed);
            }

            @Override
            public void onFailure(int eventId, String message) {
                Log.e("errorLog", eventId + " onFailure: " + message);
                // Bookmark lookups log at ERROR, whereas carousel failures log at CRITICAL, and
                // they leave the ribbon untouched.
                LoggerManager.getInstance().addBatchLog("CategoryPresenterImpl", "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getBookmarkedProgram(String programId) {
        // Works the same way for a program, requesting "standard.variant" in "tr-TR".
        OBAApi.getInstance().getProgram(programId, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
            @Override
            public void onSuccess(ProgramDetailed programDetailed) {
                // Goes to a separate ribbon setter from the VOD result.
                categoryView.setRibbonProgram(programDetailed);
            }

            @Override
            public void onFailure(int eventId, String message) {
                Log.e("errorLog", eventId + " onFailure: " + message);
                LoggerManager.getInstance().addBatchLog("CategoryPresenterImpl", "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }
}
