/*
 * Fetches VOD offerings through OBAApi and hands them to a LastAddedView, showing a loading
 * indicator first and dismissing it when the request succeeds or fails. One path lists all
 * offerings of a service type. The other orders a given list of ids with the user's VOD bookmarks
 * first, newest first, then reorders the response to match. Failures only dismiss the indicator
 * and write a critical batch log, so the view's data stays as it was.
 */
package com.melveren.tivibucep.activity.lastadded.presenter;

import android.content.Context;
import android.util.Log;

import com.melveren.tivibucep.activity.lastadded.view.LastAddedView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LastAddedPresenterImpl implements LastAddedPresenter {

    private Context context;
    private LastAddedView lastAddedView;
    /**
     * The given offering ids, bookmarked ones newest first, without duplicates. The list is rebuilt on
     * each getAllVodMovies call and read again in the response callback to restore that order.
     */
    ArrayList<String> innerarrayvod = new ArrayList<>();

    public LastAddedPresenterImpl(LastAddedView lastAddedView, Context context) {
        this.lastAddedView = lastAddedView;
        this.context = context;
    }

    @Override
    public void getAllMoviesOfferings(String serviceType,String headerTitle) {
        lastAddedView.showLoadingProgressOrange();
        // The filter "isNew EQ true" is sent only when the header title equals "Son Eklenenler",
        // ignoring case; for any other title the filter is null.
        OBAApi.getInstance().getVodOfferingsWithServiceId("tr-TR", true, "MOBIL", null, 1, 100, serviceType, true, null, headerTitle.equalsIgnoreCase("Son Eklenenler") ? "isNew EQ true" : null , null, null, new Offerings.GetServiceIdListener() {
            @Override
            public void onSuccess(List<VodOffering> vodOfferingList) {
                lastAddedView.updateLastAddedAllRecyclerViewData(vodOfferingList);
                lastAddedView.dismissDialog();
            }

            @Override
            public void onFailure(int code, String description) {
                lastAddedView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("LastAddedPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
            }
        });
    }

    @Override
    public void getAllVodMovies(List<String> vodIdList) {
        lastAddedView.showLoadingProgressOrange();
        List<Bookmark> bookmarklist = new ArrayList<Bookmark>();
        // The given ids are listed, those watched first, newest first.
        if (App.getUserInfo().getBookmarkList() != null && App.getUserInfo().getBookmarkList().size() != 0) {
            for (Bookmark book : App.getUserInfo().getBookmarkList()) {
                // Keeps only VOD bookmarks of the given ids.
                if (book.getType().equalsIgnoreCase("VOD")) {
                    if (book.getOfferingId() != null && vodIdList.contains(book.getOfferingId())) {
                        bookmarklist.add(book);
                    }
                }
            }
        }
        // Sorts by creation time from oldest to newest, and the reverse then puts the newest
        // first. Example: for ids [A, B, C] with bookmarks B@2, A@9 and B@5, the sort gives B@2,
        // B@5, A@9, the reverse gives A@9, B@5, B@2, and innerarrayvod becomes [A, B] and then [A,
        // B, C].
        Collections.sort(bookmarklist, new Comparator<Bookmark>() {
            public int compare(Bookmark bookmark1, Bookmark bookmark2) {
                return bookmark1.getCreationTime().compareTo(bookmark2.getCreationTime());
            }
        });
        Collections.reverse(bookmarklist);
        innerarrayvod.clear();
        for (Bookmark inbook : bookmarklist) {
            if (!innerarrayvod.contains(inbook.getOfferingId())) {
                innerarrayvod.add(inbook.getOfferingId());
            }
        }
        // Given ids never bookmarked follow in the given order.
        for (String vodId : vodIdList) {
            if (!innerarrayvod.contains(vodId)) {
                innerarrayvod.add(vodId);
            }
        }
        OBAApi.getInstance().getVodOfferings("tr-TR", true, "MOBIL", null, null, null, "/Tekrarizle", true, innerarrayvod, null, null, null, null, new Offerings.GetListener() {
            @Override
            public void onSuccess(List<VodOffering> vodOfferingList) {
                Log.i("innerarrayvod", "onSuccess: " + innerarrayvod);
                List<VodOffering> data = new ArrayList<>();
                // The response is reordered to follow innerarrayvod. Ids with no returned offering
                // are skipped, and for each id only the first match is used.
                for (String bookid : innerarrayvod) {
                    for (VodOffering vodBase : vodOfferingList) {
                        if (bookid.equals(vodBase.getVodId())) {
                            data.add(vodBase);
                            break;
                        }
                    }
                }
                lastAddedView.updateLastAddedAllRecyclerViewData(data);
                lastAddedView.dismissDialog();
            }

            @Override
            public void onFailure(int code, String description) {
                lastAddedView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("LastAddedPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
            }
        });
    }

}
