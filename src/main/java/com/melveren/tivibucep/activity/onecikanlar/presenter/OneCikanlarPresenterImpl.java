/*
 * Loads related titles in two chained requests. getAllMovies asks the recommendation API for most
 * popular, content-related items for the given VOD id and the current subscriber, and passes the
 * returned ids to getAllMovieDetails. That method requests offerings for those ids and gives the
 * view a list in recommendation order. Each request shows the orange progress and dismisses it on
 * success or failure. A failure only writes a CRITICAL batch log, so the view gets no data.
 */
package com.melveren.tivibucep.activity.onecikanlar.presenter;

import com.melveren.tivibucep.activity.onecikanlar.view.OneCikanlarView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.Recommendations;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.EraMovieModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.List;

public class OneCikanlarPresenterImpl implements OneCikanlarPresenter {

    private OneCikanlarView oneCikanlarView;

    public OneCikanlarPresenterImpl(OneCikanlarView oneCikanlarView) {
        this.oneCikanlarView = oneCikanlarView;
    }

    @Override
    public void getAllMovies(String vodId) {
        oneCikanlarView.showLoadingProgressOrange();

        // The current user's subscriber id is the customer id for the recommendation request.
        String customerId = App.getUserInfo().getCurrentUser().getSubscriberId();
        ERAApi.getInstance().getReMovies(customerId, FinalInteger.CONTENT_RELATED, null, vodId, null,
                FinalInteger.MOST_POPULAR, "MOBIL",
                new Recommendations.GetListener() {
                    @Override
                    public void onSuccess(EraMovieModel eraMovieModel) {
                        // Dismissed here because getAllMovieDetails shows the progress again for
                        // the second request.
                        oneCikanlarView.dismissDialog();

                        List<String> vodIdList = new ArrayList<>();
                        // Ids are turned into strings because the offering request and orderVod
                        // compare string ids. An empty recommendation list still leads to an
                        // offering request with an empty id list.
                        for (int i = 0; i < eraMovieModel.getReList().size(); i++) {
                            vodIdList.add(String.valueOf(eraMovieModel.getReList().get(i).getVodId()));
                        }

                        getAllMovieDetails(vodIdList);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        oneCikanlarView.dismissDialog();

                        LoggerManager.getInstance().addBatchLog("OneCikanlarPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });
    }

    @Override
    public void getAllMovieDetails(final List<String> vodIdList) {
        oneCikanlarView.showLoadingProgressOrange();

        // Requests Turkish-locale offerings for exactly the recommended ids. All other filter
        // arguments are left null.
        OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null,
                null, true, vodIdList, null,
                null, null, null, new Offerings.GetListener() {
                    @Override
                    public void onSuccess(List<VodOffering> vodOfferingList) {
                        oneCikanlarView.dismissDialog();

                        // Offerings are rearranged so the view shows them in the order the
                        // recommendations gave.
                        List<VodOffering> orderedVodOfferingList = orderVod(vodIdList, vodOfferingList);
                        oneCikanlarView.updateAllListRecyclerViewData(orderedVodOfferingList);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        oneCikanlarView.dismissDialog();

                        LoggerManager.getInstance().addBatchLog("OneCikanlarPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });
    }

    // Arranges the offerings in the order of the requested ids, consuming matches from vodOfferingList
    private List<VodOffering> orderVod(List<String> vodIdList, List<VodOffering> vodOfferingList) {
        // For example, ids [B, A, C] with offerings [A, B] give [B, A]. C has no offering and is
        // dropped, and offerings whose id was not requested are left out.
        List<VodOffering> orderedVodOfferingList = new ArrayList<>();

        for (String vodId : vodIdList) {
            for (int i = 0; i < vodOfferingList.size(); i++) {
                if (vodId.equals(vodOfferingList.get(i).getVodId())) {
                    orderedVodOfferingList.add(vodOfferingList.get(i));
                    // The match is removed so that a repeated id cannot pick the same offering
                    // twice. As a result, the caller's list keeps only the unmatched offerings.
                    vodOfferingList.remove(i);
                    break;
                }
            }
        }

        return orderedVodOfferingList;
    }
}
