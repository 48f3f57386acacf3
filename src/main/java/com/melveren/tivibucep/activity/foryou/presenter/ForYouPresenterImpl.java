/*
 * Loads a personalised movie list for one category through two chained network calls and hands it
 * to the view. It shows a loading indicator and asks the recommendation API for the current
 * subscriber's picks. It then collects their VOD ids, fetches the offerings for those ids, and
 * reorders them to match the recommendation order before passing them to the view. Every path ends
 * by dismissing the dialog, and failures are logged without updating the list.
 */
package com.melveren.tivibucep.activity.foryou.presenter;

import android.content.Context;

import com.melveren.tivibucep.activity.foryou.view.ForYouView;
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

public class ForYouPresenterImpl implements ForYouPresenter {


    private ForYouView forYouView;
    private Context context;


    public ForYouPresenterImpl(ForYouView forYouView, Context context) {
        this.forYouView = forYouView;
        this.context = context;
    }

    @Override
    public void getAllMovies(String categoryId) {
        forYouView.showLoadingProgressOrange();
        // Each link of the chain is checked so a missing user info, user or subscriber id skips
        // the requests; the indicator is dismissed and the view receives no data.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getSubscriberId() != null) {
            final String subscriberId = App.getUserInfo().getCurrentUser().getSubscriberId();
            ERAApi.getInstance().getReMovies(subscriberId, FinalInteger.USER_RELATED, null, categoryId, null,
                    FinalInteger.TIVIBU_SUGGESTED, "MOBIL", new Recommendations.GetListener() {
                        @Override
                        public void onSuccess(EraMovieModel eraMovieModel) {
                            // Ids are stringified in the order the recommendation service returned
                            // them; orderVod later restores this order, and the list is final
                            // because the inner listener captures it.
                            final List<String> vodIds = new ArrayList<>();
                            for (int i = 0; i < eraMovieModel.getReList().size(); i++) {
                                vodIds.add(String.valueOf(eraMovieModel.getReList().get(i).getVodId()));
                            }

                            // Only the collected ids are passed as a filter, and the response is
                            // re-sorted by orderVod, so the order of this response does not decide
                            // the display order.
                            OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null, null, true, vodIds, null, null, null, null, new Offerings.GetListener() {
                                @Override
                                public void onSuccess(List<VodOffering> vodOfferings) {
                                    forYouView.dismissDialog();
                                    forYouView.updateAllListRecyclerViewData(orderVod(vodIds, vodOfferings));
                                }

                                @Override
                                public void onFailure(int statusCode, String debugMessage) {
                                    forYouView.dismissDialog();
                                    // A failed offerings lookup is logged as critical with its
                                    // debug message and the view's list is left unchanged.
                                    LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl",
                                            "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                            debugMessage, "N/A", 0);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int statusCode, String debugMessage) {
                            forYouView.dismissDialog();
                            LoggerManager.getInstance().addBatchLog("DeviceRegisterPresenterImpl",
                                    "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                    debugMessage, "N/A", 0);
                        }
                    });
        } else {
            forYouView.dismissDialog();
        }
    }


    /**
     * For each id in reIds, this scans vodList for the first offering whose getVodId equals it. It
     * appends that offering and removes it from vodList, which changes the caller's list and
     * shortens later scans. Ids without an offering are skipped, offerings whose id is absent from
     * reIds are dropped, and a repeated id matches only a further offering with that id. Example:
     * reIds [7, 3, 9] and offerings [3, 7] give [7, 3].
     */
    private List<VodOffering> orderVod(List<String> reIds, List<VodOffering> vodList){
        List<VodOffering> orderedList = new ArrayList<>();

        for (int ii = 0; ii < reIds.size(); ii++){
            String re_id = reIds.get(ii);
            next: for (int jj = 0; jj < vodList.size(); jj++){
                if (re_id.equals(vodList.get(jj).getVodId())) {
                    orderedList.add(vodList.get(jj));
                    // The loop breaks straight after the removal, so the shifted indices are never
                    // visited.
                    vodList.remove(jj);
                    break next;
                }
            }
        }

        return orderedList;
    }
}
