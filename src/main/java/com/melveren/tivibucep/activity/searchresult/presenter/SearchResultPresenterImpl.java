/*
 * Runs a content search for the query text and passes the hits to SearchResultView. It builds a
 * request that covers broadcast, SVOD and MOD media types and adds the user's rating level when
 * parental control is on. Broadcast hits are kept only if their channel is in the app's channel
 * list, and SVOD hits are always kept. MOD hits need a second offerings request and survive only
 * if an offering allows "MOBIL". Both steps add to one shared list, so the view may receive that
 * list twice: first without MOD hits, then again with them.
 */
package com.melveren.tivibucep.activity.searchresult.presenter;

import android.content.Context;
import android.util.Log;

import com.melveren.tivibucep.activity.searchresult.view.SearchResultView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.SearchRequest;
import com.melveren.tivibucep.retrofit.model.SearchResult;
import com.melveren.tivibucep.retrofit.model.SearchTerm;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.search.SearchResults;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenterImpl implements SearchResultPresenter {

    private Context context;
    private SearchResultView searchResultView;

    public SearchResultPresenterImpl(SearchResultView searchResultView,Context context) {
        this.searchResultView = searchResultView;
        this.context = context;
    }

    @Override
    public void getSearchResult(String searchResult) {

        // The request asks for Turkish-language results and at most 81 hits.
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setLanguage("tr-TR");
        searchRequest.setMaxResultNumber(81);

        List<String> mediaTypeList = new ArrayList<String>();
        mediaTypeList.add("MOD_STREAMING");
        mediaTypeList.add("SVOD_STREAMING");
        mediaTypeList.add("BROADCAST");
        searchRequest.setMediaTypes(mediaTypeList);

        // The query text is sent unchanged as the single value of one search term.
        List<String> searchValueList = new ArrayList<>();
        searchValueList.add(searchResult);

        List<SearchTerm> searchTermList = new ArrayList<>();
        SearchTerm searchTerm = new SearchTerm();
        // The field "all" searches across every field instead of a single one.
        searchTerm.setSearchField("all");
        searchTerm.setSearchValues(searchValueList);
        searchTermList.add(searchTerm);

        searchRequest.setSearchTerms(searchTermList);

        // Stays false unless the user's preferences explicitly say true, so a user with no such
        // preference gets no rating filter.
        boolean usingParentalControl = false;

        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    usingParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                    break;
                }
            }
        }

        // The rating level is applied only when parental control is on, and its preference value
        // is passed as-is; if no ratingLevel preference exists, the request carries no rating.
        if (usingParentalControl && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                    searchRequest.setRating(clientPreference.getValue());
                    break;
                }
            }
        }

        OBAApi.getInstance().getSearchResult(App.getUserInfo().getCurrentUser().getUserId(), searchRequest, new SearchResults.PostListener() {
            @Override
            public void onSuccess(List<SearchResult> searchResultList) {
                // Final because both the outer and the inner callbacks append to this one list,
                // and the view receives this same instance each time.
                final List<SearchResult> searchResultListOriginal = new ArrayList<>();

                List<String> voDId = new ArrayList<>();
                final List<SearchResult> searchModStreamingList = new ArrayList<>();

                // Media type names are compared without regard to case, and a hit of any other
                // type is dropped.
                for (SearchResult searchResult : searchResultList) {
                    if (searchResult.getSearchMediaType().equalsIgnoreCase("BROADCAST")) {
                        // Broadcast media ids start with the channel id, followed by a dot
                        String[] m = searchResult.getMediaId().split("\\.");
                        // For example, a media id "42.7" yields "42", and an id with no dot is
                        // used whole; an empty id gives an empty first part, which the length
                        // check below skips.
                        String mediaId = m[0];

                        if (mediaId != null && mediaId.length() > 0 && App.getGeneralInfo().getChannelList() != null)
                            for (Channel channel : App.getGeneralInfo().getChannelList())
                                if (channel.getChannelId().equalsIgnoreCase(mediaId)) {
                                    searchResultListOriginal.add(searchResult);
                                    break;
                                }
                    } else if (searchResult.getSearchMediaType().equalsIgnoreCase("SVOD_STREAMING")) {
                        searchResultListOriginal.add(searchResult);
                    } else if (searchResult.getSearchMediaType().equalsIgnoreCase("MOD_STREAMING")) {
                        // MOD hits are held back until their offerings confirm they are allowed,
                        // so they are not yet in the displayed list.
                        voDId.add(searchResult.getMediaId());
                        searchModStreamingList.add(searchResult);
                    }
                }

                // No offerings request is made when there are no MOD hits; the list shown below is
                // then final.
                if (voDId.size() > 0) {
                    // A single request covers the ids of all MOD hits; its "MOBIL" argument is the
                    // same value checked against each offering's allowed list below.
                    OBAApi.getInstance().getVodOfferings("tr-TR", null, "MOBIL",
                            null, 1, 80, null, true, voDId, null, null, null, null, new Offerings.GetListener() {
                                @Override
                                public void onSuccess(List<VodOffering> vodOfferingList) {
                                    // An empty or null offering list leaves the view with the
                                    // first list, which has no MOD hits.
                                    if (vodOfferingList != null && vodOfferingList.size() > 0) {
                                        for (int i = 0; i < vodOfferingList.size(); i++) {
                                            List<String> allowedEbcsList = vodOfferingList.get(i).getAllowedEbcs();
                                            for (String allowedEbc : allowedEbcsList) {
                                                // Once "MOBIL" is found, the outer break stops
                                                // scanning this offering's other entries.
                                                if (allowedEbc.equals("MOBIL")) {
                                                    // Only the first MOD hit whose media id equals the
                                                    // offering's VOD id is added, so MOD hits appear in
                                                    // offering order, after all broadcast and SVOD hits.
                                                    for (int j = 0; j < searchModStreamingList.size(); j++) {
                                                        if (vodOfferingList.get(i).getVodId().equals(searchModStreamingList.get(j).getMediaId())) {
                                                            searchResultListOriginal.add(searchModStreamingList.get(j));
                                                            break;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                        // Sends the same list again, now with the accepted MOD
                                        // hits appended.
                                        searchResultView.setAdapterData(searchResultListOriginal);
                                    }

                                }

                                @Override
                                public void onFailure(int statusCode, String message) {

                                    // When the offerings request fails, it is only logged, and the
                                    // view keeps the list without MOD hits.
                                    Log.e("errorLog", statusCode + " onFailure: " + message);
                                    LoggerManager.getInstance().addBatchLog("SearchResultPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);

                                }
                            });
                }
                // Runs as soon as the offering request is sent; hits it accepts are shown when it answers.
                searchResultView.setAdapterData(searchResultListOriginal);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // When the search itself fails, it is only logged, and the view receives no data.
                LoggerManager.getInstance().addBatchLog("SearchResultPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }
}
