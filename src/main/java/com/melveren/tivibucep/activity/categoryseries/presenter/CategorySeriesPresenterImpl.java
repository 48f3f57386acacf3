/*
 * Loads data for the category-series screen from remote services and hands the results back to the
 * view it was built with. The slider path chains two calls: an ad request for the category yields
 * image URLs tied to numeric VOD ids, then an offerings request for those ids. The offerings'
 * posters are swapped for the ad images before the list reaches setViewPagerData. The two bookmark
 * lookups each make one request and pass the detailed result to setRibbonVod or setRibbonProgram.
 * Every failure is only logged, so the view hears nothing in that case.
 */
package com.melveren.tivibucep.activity.categoryseries.presenter;

import com.melveren.tivibucep.activity.categoryseries.view.CategorySeriesView;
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

public class CategorySeriesPresenterImpl implements CategorySeriesPresenter {

    /**
     * The view that receives every result; it is held for the presenter's life and called from the
     * network callbacks.
     */
    private CategorySeriesView categorySeriesView;

    public CategorySeriesPresenterImpl(CategorySeriesView categorySeriesView) {
        this.categorySeriesView = categorySeriesView;
    }

    @Override
    public void getViewPagerMovies(String categoryId) {
        EraAdRequestModel eraAdRequestModel = new EraAdRequestModel();
        eraAdRequestModel.setPlatformId(FinalInteger.ERA_PLATFORM_ID);
        eraAdRequestModel.setAdType(FinalInteger.IMAGE_AD_TYPE);
        eraAdRequestModel.setAdEstate(5);
        // A missing subscriber id is sent as an empty string instead of null.
        eraAdRequestModel.setSubscriberId(
                App.getUserInfo().getCurrentUser().getSubscriberId() != null
                        ? App.getUserInfo().getCurrentUser().getSubscriberId()
                        : "");
        eraAdRequestModel.setDeviceType(FinalInteger.ANDROID_DEVICE_TYPE);
        eraAdRequestModel.setVodCategory(categoryId);
        ERAApi.getInstance().getAds(eraAdRequestModel, new Ad.GetListener() {
            @Override
            public void onSuccess(EraAdResponseModel eraAdResponseModel) {
                // Pairs each ad's image URL (name) with its VOD id (value) so the poster swap
                // below can find it; it is final so the inner listener can read it.
                final List<NameValuePair> imgVod = new ArrayList<>();
                List<String> vods = new ArrayList<>();
                // Only the first ad group is read. An empty group list leaves both lists empty.
                if (!eraAdResponseModel.getAdGroupList().isEmpty()) {
                    for (EraAdObjects model : eraAdResponseModel.getAdGroupList().get(0).getAds()) {
                        // Keeps only ads whose click action value is wholly digits, e.g. "123"; a
                        // value such as "12a", or an empty one, fails the full-string match and is
                        // dropped.
                        if (model.getClickAction() != null && model.getClickAction().getValue().matches("[0-9]+")) {
                            vods.add(model.getClickAction().getValue());
                            NameValuePair tempModel = new NameValuePair();
                            tempModel.setName(model.getImageURL());
                            tempModel.setValue(model.getClickAction().getValue());
                            imgVod.add(tempModel);
                        }
                    }
                }
                // The collected ids are passed as a filter, and this request is sent even when no
                // ad qualified and the list is empty.
                OBAApi.getInstance().getVodOfferings("tr-TR", null, "MOBIL", null, 1, 30, null, true, vods, null, null, null, null, new Offerings.GetListener() {
                    @Override
                    public void onSuccess(List<VodOffering> vodOffering) {
                        // For each returned offering, the first ad whose id equals its VOD id
                        // supplies the poster; e.g. an ad pairing image X with "123" sets X on
                        // offering "123". Offerings with no matching ad keep their own poster.
                        for (int i = 0; i < vodOffering.size(); i++) {
                            for (int j = 0; j < imgVod.size(); j++) {
                                if (vodOffering.get(i).getVodId().equals(imgVod.get(j).getValue())) {
                                    vodOffering.get(i).setPosterUrl(imgVod.get(j).getName());
                                    break;
                                }
                            }
                        }
                        categorySeriesView.setViewPagerData(vodOffering);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseMessage) {
                        // A failure of either chained call is logged as CRITICAL, and
                        // setViewPagerData is not called.
                        LoggerManager.getInstance().addBatchLog("CategorySeriesPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), responseMessage, "N/A", 0);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String responseMessage) {
                LoggerManager.getInstance().addBatchLog("CategorySeriesPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), responseMessage, "N/A", 0);
            }
        });
    }

    @Override
    public void getBookmarkedMovie(String movieOfferingId) {
        // Fetches one detailed VOD offering by id; on failure it logs as ERROR and leaves the
        // ribbon unchanged.
        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, movieOfferingId, new Offerings.GetSingleListener() {
            @Override
            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                categorySeriesView.setRibbonVod(vodOfferingDetailed);
            }

            @Override
            public void onFailure(int statusCode, String responseMessage) {
                LoggerManager.getInstance().addBatchLog("CategorySeriesPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), responseMessage, "N/A", 0);
            }
        });
    }

    @Override
    public void getBookmarkedProgram(String programId) {
        // Same pattern for a program bookmark, with the result delivered through setRibbonProgram.
        OBAApi.getInstance().getProgram(programId, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
            @Override
            public void onSuccess(ProgramDetailed programDetailed) {
                categorySeriesView.setRibbonProgram(programDetailed);
            }

            @Override
            public void onFailure(int statusCode, String responseMessage) {
                LoggerManager.getInstance().addBatchLog("CategorySeriesPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), responseMessage, "N/A", 0);
            }
        });
    }

}
