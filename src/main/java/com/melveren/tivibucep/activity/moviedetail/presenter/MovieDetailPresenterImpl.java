/*
 * Drives a video-on-demand title's detail screen and carries out its rental and favorite actions
 * against remote services. getSelectedMovieDetail loads the offering and, when there is one, its
 * preview stream, then fills the view through setDizi; for series, getSeries builds a season list
 * from a second offerings query. Purchases use purchaseAgain to obtain a token and confirmPurchase
 * to confirm it, while deletePurchase cancels a token and rewrites the reservation list held in
 * subscriber preferences. Favorites are stored as JSON arrays in user preferences, and each
 * successful favorite write reloads the preferences into the cached user objects. Results reach
 * the screen only through MovieDetailView callbacks, most of them from asynchronous listeners.
 */
package com.melveren.tivibucep.activity.moviedetail.presenter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.moviedetail.Seasons;
import com.melveren.tivibucep.activity.moviedetail.SeasonsModel;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailView;
import com.melveren.tivibucep.activity.purchase.view.PurchaseActivity;
import com.melveren.tivibucep.base.AlertDialogFragment;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.Recommendations;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.EraMovieModel;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.PurchaseToken;
import com.melveren.tivibucep.retrofit.model.ReList;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.VodPurchaseTokenCreationUpdate;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.vod.MultiScreenPlayback;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.retrofit.oba.vod.Purchases;
import com.melveren.tivibucep.util.FinalInteger;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state besides the preview URL and the metadata lists, so several requests
 * started from one screen can finish in any order and each updates the view when it arrives.
 */
public class MovieDetailPresenterImpl implements MovieDetailPresenter {

    /**
     * Receives every result; rentVOD also casts it to MovieDetailActivity, so the view passed in
     * must be that activity for renting to work.
     */
    private final MovieDetailView movieDetailView;
    /**
     * Set only inside the preview playback callback, so it stays null for titles without a preview
     * and until that callback succeeds; getTrailerUrl returns it as is.
     */
    private String url;
    /**
     * advisories, subGenre and fullSubRange live as long as the presenter. Each setDizi call
     * clears the lists before filling them.
     */
    private final List<String> advisories;
    private final List<String> subGenre;
    /**
     * Ends up holding ", " plus the last SubGenre value seen by the latest setDizi run. It is
     * never cleared, but it is only read when subGenre is non-empty, so an offering without
     * SubGenre does not show a stale value.
     */
    private String fullSubRange;

    /**
     * The two lists are created once here and reused by every setDizi call, which only clears and
     * refills them.
     */
    public MovieDetailPresenterImpl(MovieDetailView movieDetailView) {
        this.movieDetailView = movieDetailView;
        advisories = new ArrayList<>();
        subGenre = new ArrayList<>();
    }

    @Override
    public void getSelectedMovieDetail(String vodId) {
        // Hides the content until enough data has arrived; the container is shown again here for
        // films, or by the season callback for series.
        movieDetailView.setMasterContainerVisibility(false);
        // Requests the offering in the tr-TR locale. On failure the error is only logged and the
        // container stays hidden.
        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, vodId, new Offerings.GetSingleListener() {
            @Override
            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                movieDetailView.setViewHeight();
                // With a preview, a second asynchronous request resolves the stream URL for the
                // current user and equipment, while the rest of the screen is filled straight away
                // without waiting for it.
                if (vodOfferingDetailed.getHasPreview()) {
                    String userId = App.getUserInfo().getCurrentUser().getUserId();
                    OBAApi.getInstance().multiscreenPlaybackInfo(vodOfferingDetailed.getVodId(),
                            "PREVIEW", userId, App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                            null, null,
                            new MultiScreenPlayback.GetListener() {
                                @Override
                                public void onSuccess(List<VodPlaybackInfo> playbackInfoList) {
                                    // Takes the first URL of the first segment of the first
                                    // playback entry; an empty list at any level makes get(0)
                                    // throw inside the callback.
                                    movieDetailView.setPreviewPlayer(playbackInfoList.get(0).getSegments().get(0).getUrls().get(0));
                                    // Stored so that getTrailerUrl can later return the same
                                    // stream the preview player was given.
                                    url = playbackInfoList.get(0).getSegments().get(0).getUrls().get(0);
                                }

                                @Override
                                public void onFailure(int errorCode, String description) {
                                    LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                                            LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                }
                            });
                    // The preview area is made visible as soon as the request is sent, before its
                    // URL is known.
                    movieDetailView.setPreviewPlayerVisibility(View.VISIBLE);
                } else {
                    movieDetailView.setPreviewPlayerVisibility(View.GONE);
                }

                // Fills the view from the selected offering first; for a series, getSeries later
                // runs setDizi again with the first episode and overwrites these fields.
                setDizi(vodOfferingDetailed);

                // The boolean only reports whether the metadata names a series, because the season
                // request inside getSeries finishes later.
                boolean containsSeries = getSeries(vodOfferingDetailed, false);
                movieDetailView.setSeasonsVisibility(containsSeries ? View.VISIBLE : View.GONE);
                // Films show the content at once; for series, showing it is left to the season
                // callback so the season list and the heading appear together.
                if (!containsSeries) {
                    movieDetailView.setMasterContainerVisibility(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String description) {
                LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                        LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
            }
        });
    }

    /**
     * Fills the detail fields from one offering's title metadata. It runs for the selected
     * offering and again for the first season episode. The second run overwrites the fields and
     * refills the lists.
     */
    private void setDizi(VodOffering vodOfferingDetailed) {
        // Clearing first keeps a second run, as for the first episode of a series, from appending
        // to the values of the first run.
        advisories.clear();
        subGenre.clear();
        // Only the first AdEnabled entry, matched ignoring case, is looked at. The view is told
        // only about ads being on; a false value leaves any earlier true in place.
        for (NameListPair nlp : vodOfferingDetailed.getTitleMetadata()) {
            if (nlp.getName().equalsIgnoreCase("AdEnabled")) {
                if (nlp.getValues().get(0).equalsIgnoreCase("true"))
                    movieDetailView.setADs(true);
                break;
            }
        }
        // Every entry named exactly Advisories contributes, so two such entries are merged into
        // one list.
        for (int i = 0; i < vodOfferingDetailed.getTitleMetadata().size(); i++) {
            if (vodOfferingDetailed.getTitleMetadata().get(i).getName().equals("Advisories")) {
                advisories.addAll(vodOfferingDetailed.getTitleMetadata().get(i).getValues());
            }
        }

        for (int i = 0; i < vodOfferingDetailed.getTitleMetadata().size(); i++) {
            if (vodOfferingDetailed.getTitleMetadata().get(i).getName().equals("SubGenre")) {
                for (String subGenreName : vodOfferingDetailed.getTitleMetadata().get(i).getValues()) {
                    // Each SubGenre value is stored with a leading comma and space so it can be
                    // appended directly to the genre text; the field keeps only the last one.
                    fullSubRange = ", " + subGenreName;
                    subGenre.add(fullSubRange);
                }
            }
        }

        // The advisory view is updated only when there is at least one advisory, so an empty list
        // leaves whatever the view showed before.
        if (advisories.size() > 0) {
            movieDetailView.setAdvisories(advisories);
        }

        // The whole offering is handed to the view before the individual fields are set.
        movieDetailView.setVodDetails(vodOfferingDetailed);
        movieDetailView.setMovieDetailPoster(vodOfferingDetailed.getPosterUrl());
        movieDetailView.setMovieDetailMovieName(vodOfferingDetailed.getTitle());
        String vodTitleOrig = "";
        // The original title falls back to an empty string; if several orgTitleName entries exist,
        // the last one wins.
        for (int i = 0; i < vodOfferingDetailed.getTitleMetadata().size(); i++) {
            if (vodOfferingDetailed.getTitleMetadata().get(i).getName().equals("orgTitleName")) {
                vodTitleOrig = vodOfferingDetailed.getTitleMetadata().get(i).getValues().get(0);
            }
        }
        movieDetailView.setMovieDetailMovieNameEng(vodTitleOrig);
        movieDetailView.setMovieDetailKitle(vodOfferingDetailed.getRating());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(vodOfferingDetailed.getViewingWindowRange().getStartTime());
        // Builds "year - genre" with underscores turned into " / " and the last subgenre appended.
        // Year 2019, genre Drama_Comedy and subgenres Crime and Mystery give "2019 - Drama /
        // Comedy, Mystery".
        if (subGenre.size() > 0)
            movieDetailView.setMovieDetailDate(vodOfferingDetailed.getYearOfRelease() + " - " +
                    vodOfferingDetailed.getGenre().replace("_", " / ") + fullSubRange);
        else
            movieDetailView.setMovieDetailDate(vodOfferingDetailed.getYearOfRelease() + " - " +
                    vodOfferingDetailed.getGenre().replace("_", " / "));

        // Both a null and an empty director string hide the row instead of showing a blank label;
        // the actors block below follows the same rule.
        if (vodOfferingDetailed.getDirectors() != null && !vodOfferingDetailed.getDirectors().equals("")) {
            movieDetailView.setDirectorVisibility(View.VISIBLE);
            movieDetailView.setMovieDetailDirector(vodOfferingDetailed.getDirectors());
        } else movieDetailView.setDirectorVisibility(View.GONE);

        if (vodOfferingDetailed.getActors() != null && !vodOfferingDetailed.getActors().equals("")) {
            movieDetailView.setStarringsVisibility(View.VISIBLE);
            movieDetailView.setMovieDetailStarring(vodOfferingDetailed.getActors());
        } else movieDetailView.setStarringsVisibility(View.GONE);

        movieDetailView.setMovieDetailContent(vodOfferingDetailed.getDescription());
        // The run time is in milliseconds and is converted to whole minutes, rounding down:
        // 5,400,000 ms gives "90 dk.", and 5,459,999 ms still gives 90.
        movieDetailView.setMovieDetailDuration(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(vodOfferingDetailed.getRunTime())) + " dk.");
        // Passes the raw price amount; the view decides from it whether the title is free.
        movieDetailView.setIfFree(vodOfferingDetailed.getPrice().getAmount());
        movieDetailView.setDuration(vodOfferingDetailed.getRunTime());
        // Each flag is a plain contains check on the allowed channel list for one of the four
        // channels IPTV, MOBIL, SMARTTV and WEB.
        movieDetailView.whichDeviceCanWatch(vodOfferingDetailed.getAllowedEbcs().contains("IPTV"),
                vodOfferingDetailed.getAllowedEbcs().contains("MOBIL"),
                vodOfferingDetailed.getAllowedEbcs().contains("SMARTTV"),
                vodOfferingDetailed.getAllowedEbcs().contains("WEB"));
        // Called last, after every detail field has been set.
        movieDetailView.isFromRibbon();
    }

    /**
     * Detects a series from the title metadata and, if one is found, starts the asynchronous query
     * that builds the season list. Callers pass false for isSeries, and the method returns true
     * only when a ttgSeriesName entry exists.
     */
    private boolean getSeries(VodOfferingDetailed vodOfferingDetailed, boolean isSeries) {
        for (int i = 0; i < vodOfferingDetailed.getTitleMetadata().size(); i++) {
            // Only the first ttgSeriesName entry, matched ignoring case, starts a season query;
            // the break at the end of this block stops the scan.
            if (vodOfferingDetailed.getTitleMetadata().get(i).getName().equalsIgnoreCase("ttgSeriesName")) {
                movieDetailView.setSeasonsVisibility(View.VISIBLE);
                isSeries = true;
                List<String> serviceList = new ArrayList<>();
                // The episode query is limited to the services listed in the cached general info,
                // sent by their titles.
                List<VodService> vodservices = App.getGeneralInfo().getServiceList();
                for (int i0 = 0; i0 < vodservices.size(); i0++) {
                    serviceList.add(vodservices.get(i0).getTitle());
                }
                // Stays null when there is no originalCategory entry, and null is then passed to
                // the query as is.
                String cg = null;
                for (int i0 = 0; i0 < vodOfferingDetailed.getTitleMetadata().size(); i0++) {
                    if (vodOfferingDetailed.getTitleMetadata().get(i0).getName().equalsIgnoreCase("originalCategory")) {
                        // Drops the last path segment and adds a leading slash: "A/B/C" gives
                        // "/A/B". The value must contain a slash, because lastIndexOf returns -1
                        // otherwise and substring(0, -1) throws.
                        cg = "/" + vodOfferingDetailed.getTitleMetadata().get(i0).getValues().get(0).substring(0,
                                vodOfferingDetailed.getTitleMetadata().get(i0).getValues().get(0).lastIndexOf("/"));
                        break;
                    }
                }
                // Asks for the offerings of the series category for the MOBIL channel; the season
                // list is built only in this callback.
                OBAApi.getInstance().getVodOfferingsWithServiceId(
                        "tr-TR", true, "MOBIL", serviceList, 1,
                        200, cg, true, null, null, null, null,
                        new Offerings.GetServiceIdListener() {
                            @Override
                            public void onSuccess(List<VodOffering> vodOfferings) {
                                SeasonsModel seasonsModel = new SeasonsModel();
                                List<Seasons> seasonsList = new ArrayList<>();
                                List<NameValuePair> seasonsNoList = new ArrayList<>();

                                // The first returned offering replaces the series-level details on
                                // screen, as the comment before setSeasonsVisibility notes.
                                if (vodOfferings != null && vodOfferings.size() > 0) {
                                    setDizi(vodOfferings.get(0));
                                }

                                // First pass: collects the distinct season pairs, with the season
                                // number as name and the year as value, in the order they first
                                // appear.
                                for (int i = 0; i < vodOfferings.size(); i++) {
                                    String seasonNo = "";
                                    String seasonYear = "";
                                    NameValuePair nameValuePair = new NameValuePair();
                                    // Either field stays an empty string when its entry is
                                    // missing; if an entry occurs twice, the later one wins.
                                    for (int j = 0; j < vodOfferings.get(i).getTitleMetadata().size(); j++) {
                                        if (vodOfferings.get(i).getTitleMetadata().get(j).getName()
                                                .equalsIgnoreCase("ttgSeasonNo"))
                                            seasonNo = vodOfferings.get(i).getTitleMetadata().get(j).getValues().get(0);
                                        if (vodOfferings.get(i).getTitleMetadata().get(j).getName()
                                                .equalsIgnoreCase("Year")) {
                                            seasonYear = vodOfferings.get(i).getTitleMetadata().get(j).getValues().get(0);
                                        }
                                    }

                                    nameValuePair.setName(seasonNo);
                                    nameValuePair.setValue(seasonYear);
                                    // The season number is never null here, because it starts as
                                    // an empty string, so the first offering always opens the
                                    // list.
                                    if (seasonsNoList.size() == 0) {
                                        if (nameValuePair.getName() != null)
                                            seasonsNoList.add(nameValuePair);
                                    } else {
                                        // A pair is added only if no stored pair matches both
                                        // number and year ignoring case: offerings tagged 1/2018,
                                        // 1/2018 and 2/2019 give the pairs 1/2018 and 2/2019.
                                        boolean contains = false;
                                        for (int i0 = 0; i0 < seasonsNoList.size(); i0++) {
                                            if (seasonsNoList.get(i0).getName().equalsIgnoreCase(nameValuePair.getName()) &&
                                                    seasonsNoList.get(i0).getValue().equalsIgnoreCase(nameValuePair.getValue())) {
                                                contains = true;
                                            }
                                        }
                                        if (!contains)
                                            seasonsNoList.add(nameValuePair);
                                    }
                                }

                                // Second pass: for each distinct pair, scans all offerings again
                                // and keeps those whose number and year match, in query order, as
                                // that season's episodes.
                                for (int i = 0; i < seasonsNoList.size(); i++) {
                                    String seasyearName, pname;
                                    Seasons seasons = new Seasons();
                                    seasons.setSeasonName(seasonsNoList.get(i).getName());
                                    seasons.setSeasonYear(seasonsNoList.get(i).getValue());
                                    List<Episode> episodeList = new ArrayList<>();
                                    List<String> vodIds = new ArrayList<>();
                                    for (int j = 0; j < vodOfferings.size(); j++) {
                                        NameValuePair nameValuePair = new NameValuePair();
                                        seasyearName = "";
                                        pname = "";
                                        for (int k = 0; k < vodOfferings.get(j).getTitleMetadata().size(); k++) {
                                            if (vodOfferings.get(j).getTitleMetadata().get(k).getName().equalsIgnoreCase("ttgSeasonNo"))
                                                seasyearName = vodOfferings.get(j).getTitleMetadata().get(k).getValues().get(0);
                                            if (vodOfferings.get(j).getTitleMetadata().get(k).getName().equalsIgnoreCase("Year"))
                                                pname = vodOfferings.get(j).getTitleMetadata().get(k).getValues().get(0);
                                        }

                                        // Matching ignores case, the same as the dedup above, so
                                        // every offering falls into exactly one season.
                                        if (seasyearName.equalsIgnoreCase(seasonsNoList.get(i).getName()) &&
                                                pname.equalsIgnoreCase(seasonsNoList.get(i).getValue())) {
                                            nameValuePair.setName(vodOfferings.get(j).getTitle());
                                            nameValuePair.setValue(vodOfferings.get(j).getDescription());
                                            String vodId = vodOfferings.get(j).getVodId();
                                            Episode episode = new Episode();
                                            episode.setDetail(nameValuePair.getValue());
                                            episode.setTitle(nameValuePair.getName());
                                            episode.setVodId(vodId);
                                            episodeList.add(episode);
                                            vodIds.add(vodId);
                                        }
                                    }
                                    seasons.setEpisodes(episodeList);
                                    seasons.setVodIds(vodIds);
                                    seasonsList.add(seasons);
                                }
                                seasonsModel.setSeasons(seasonsList);
                                // setDizi above wrote the episode's title and button text over the series heading.
                                movieDetailView.setSeasonsVisibility(View.VISIBLE);
                                // The season list is handed over only after every season and its
                                // episode IDs are built, so the view never sees a partial list.
                                movieDetailView.setSeasonsExpandable(seasonsModel);
                                movieDetailView.setViewHeight();
                                // Shows the content that getSelectedMovieDetail left hidden for
                                // series. If this query fails, the error is only logged and the
                                // container stays hidden.
                                movieDetailView.setMasterContainerVisibility(true);
                            }

                            @Override
                            public void onFailure(int errorCode, String description) {
                                LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                                        LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                            }
                        });
                break;
            }
        }

        // Returned before the season query has answered; it only says that a series was detected.
        return isSeries;
    }

    @Override
    public void getSimilarMovies(String vodId) {
        // A missing subscriber ID becomes an empty string, so in practice the request below
        // depends only on vodId being non-null.
        String subscriberId = "";
        if (App.getUserInfo().getCurrentUser().getSubscriberId() != null)
            subscriberId = App.getUserInfo().getCurrentUser().getSubscriberId();

        if (subscriberId != null && vodId != null) {
            ERAApi.getInstance().getReMovies(subscriberId, FinalInteger.MOST_POPULAR, vodId, null,
                    null, null, "MOBIL", new Recommendations.GetListener() {
                        @Override
                        public void onSuccess(EraMovieModel eraMovieModel) {
                            List<String> vodIdsList = new ArrayList<>();
                            // Recommendation IDs are turned into strings and used as the filter
                            // for a second offerings query that returns full offering objects.
                            for (ReList reList : eraMovieModel.getReList()) {
                                vodIdsList.add(String.valueOf(reList.getVodId()));
                            }
                            // The second query runs in the tr-TR locale for the MOBIL channel; its
                            // results go to the similar-titles list unchanged.
                            OBAApi.getInstance().getVodOfferings(
                                    "tr-TR", null, "MOBIL", null, null, 30, null, true,
                                    vodIdsList, null, null, null, null, new Offerings.GetListener() {
                                        @Override
                                        public void onSuccess(List<VodOffering> vodOfferings) {
                                            movieDetailView.setMovieDetailSimilarRecyclerAdapter(vodOfferings);
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String description) {
                                            // On failure an empty list is still passed, so the
                                            // similar-titles list is always given an adapter once
                                            // the recommendations step has succeeded.
                                            List<VodOffering> vodOfferingList = new ArrayList<>();
                                            movieDetailView.setMovieDetailSimilarRecyclerAdapter(vodOfferingList);

                                            LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                                                    LoggerManager.getInstance().getLoggingSequence(), description, String.valueOf(errorCode), 1);
                                        }
                                    });
                        }

                        @Override
                        public void onFailure(int errorCode, String description) {
                            LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                                    LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                        }
                    });
        }
    }

    @Override
    public void confirmPurchase(String vodId, String contentTitle, String purchaseTokenId) {
        // The confirmation body carries only the vodId; the token itself goes in the call's first
        // argument.
        VodPurchaseTokenCreationUpdate vpt = new VodPurchaseTokenCreationUpdate();
        vpt.setVodId(vodId);

        OBAApi.getInstance().purchaseVodConfirm(purchaseTokenId,
                App.getUserInfo().getCurrentUser().getUserId(),
                App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                vpt, new Purchases.PostTokenIdListener() {
                    @Override
                    public void onSuccess(PurchaseToken purchaseToken) {
                        // Playback starts only after the server confirms the token.
                        movieDetailView.playMovie();
                    }

                    @Override
                    public void onFailure(int errorCode, String description) {
                        // Only failures whose description contains reservation-expired are
                        // handled: a new purchase is started and its token is confirmed through
                        // this method again, so each new expiry repeats the cycle. Other failures
                        // get no handling here.
                        if (description.contains("reservation-expired")) {
                            purchaseAgain(vodId, contentTitle, purchaseTokenId);
                            LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                                    LoggerManager.getInstance().getLoggingSequence(), description, String.valueOf(errorCode), 1);
                        }
                    }
                });
    }

    @Override
    public void deletePurchase(String vodId, String purchaseTokenId) {
        OBAApi.getInstance().cancelPurchaseVod(purchaseTokenId,
                App.getUserInfo().getCurrentUser().getUserId(),
                App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                new Purchases.DeleteListener() {
                    @Override
                    public void onSuccess() {
                        // The reservation list is rewritten only after the cancellation succeeds;
                        // a failed cancellation is logged and leaves the list as it was.
                        setPurchaseList(vodId);
                    }

                    @Override
                    public void onFailure(int errorCode, String description) {
                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(), description, String.valueOf(errorCode), 1);
                    }
                });
    }

    /**
     * Rebuilds the reservation list kept in subscriber preferences without the given vodId. It
     * reads every stored chunk, removes the first matching entry and writes the rest back, split
     * across keys when it is long.
     */
    private void setPurchaseList(String vodId) {
        List<Object> purchaseModels = new ArrayList<>();
        // Without cached general info or subscriber preferences, the list is empty and an empty
        // JSON array is written back.
        if (App.getGeneralInfo() != null &&
                App.getGeneralInfo().getSubscriberPreferences() != null) {
            for (ClientPreference subscriberPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                // The name check uses contains, so the base key and its split keys ending in #1,
                // #2 and so on are all read and merged.
                if (subscriberPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") &&
                        subscriberPreference.getValue() != null &&
                        !subscriberPreference.getValue().equalsIgnoreCase("")) {
                    try {
                        PurchaseVodModelArray purchaseVodModelArray;
                        PurchaseVodModelArrayPair purchaseVodModelArrayPair;
                        PurchaseVodModel purchaseVodModel;
                        // A JSONException anywhere in one preference value ends the parsing of
                        // that value, but entries already parsed from it stay in the list.
                        JSONArray jsonArray = new JSONArray(subscriberPreference.getValue());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            purchaseVodModel = null;
                            purchaseVodModelArray = null;
                            purchaseVodModelArrayPair = null;
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each element needs a purchaseInfo object; JSONObject.get throws
                            // JSONException when the key is missing.
                            JSONObject purchaseInfo = (JSONObject) jsonObject.get("purchaseInfo");
                            // The shape of metadata decides the model class: an array whose first
                            // object has a name field maps to the pair variant, and anything that
                            // is not an array goes to PurchaseVodModel.
                            if (purchaseInfo.get("metadata") instanceof JSONArray) {
                                JSONArray metaData = purchaseInfo.getJSONArray("metadata");
                                if ((String) metaData.getJSONObject(0).get("name") != null) {
                                    purchaseVodModelArrayPair = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                } else {
                                    if (metaData.get(0) instanceof MetaData) {
                                        purchaseVodModelArray = new Gson().fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                    }
                                }
                            } else {
                                // A decimal price is turned into an integer by removing the dot
                                // before Gson parses it: "12.50" becomes 1250 and "12.5" becomes
                                // 125.
                                String price = String.valueOf(purchaseInfo.get("price"));
                                if (price.contains(".")) {
                                    purchaseInfo.put("price", Integer.parseInt(price.replace(".", "")));
                                }
                                // The whole element, including the rewritten price, is parsed, so
                                // the model sees the integer form.
                                purchaseVodModel = new Gson().fromJson(jsonObject.toString(), PurchaseVodModel.class);
                            }

                            // Elements that matched none of the model classes are skipped and
                            // therefore dropped from the rewritten list.
                            if (purchaseVodModel != null) {
                                purchaseModels.add(purchaseVodModel);
                            } else if (purchaseVodModelArray != null) {
                                purchaseModels.add(purchaseVodModelArray);
                            } else if (purchaseVodModelArrayPair != null) {
                                purchaseModels.add(purchaseVodModelArrayPair);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Only the first entry whose vodId matches ignoring case is removed, so a duplicate
        // reservation for the same title stays.
        for (int i = 0; i < purchaseModels.size(); i++) {
            if (purchaseModels.get(i) instanceof PurchaseVodModel) {
                if (((PurchaseVodModel) purchaseModels.get(i)).getVodId().equalsIgnoreCase(vodId)) {
                    purchaseModels.remove(i);
                    break;
                }
            } else if (purchaseModels.get(i) instanceof PurchaseVodModelArray) {
                if (((PurchaseVodModelArray) purchaseModels.get(i)).getVodId().equalsIgnoreCase(vodId)) {
                    purchaseModels.remove(i);
                    break;
                }
            } else if (purchaseModels.get(i) instanceof PurchaseVodModelArrayPair) {
                if (((PurchaseVodModelArrayPair) purchaseModels.get(i)).getVodId().equalsIgnoreCase(vodId)) {
                    purchaseModels.remove(i);
                    break;
                }
            }
        }

        // This text is used only to decide whether splitting is needed; the stored value is the
        // Gson JSON of the models.
        StringBuilder purchaseModelsStr = new StringBuilder();
        for (int i = 0; i < purchaseModels.size(); i++) {
            if (purchaseModels.get(i) instanceof PurchaseVodModel) {
                purchaseModelsStr.append(((PurchaseVodModel) purchaseModels.get(i)).toString());
            } else if (purchaseModels.get(i) instanceof PurchaseVodModelArray) {
                purchaseModelsStr.append(((PurchaseVodModelArray) purchaseModels.get(i)).toString());
            } else if (purchaseModels.get(i) instanceof PurchaseVodModelArrayPair) {
                purchaseModelsStr.append(((PurchaseVodModelArrayPair) purchaseModels.get(i)).toString());
            }
        }

        // Above 3500 characters the list is spread over several preference keys, presumably to
        // stay within a per-value length limit.
        if (purchaseModelsStr.toString().length() > 3500) {
            List<Object> purchaseVodModelArray = new ArrayList<>();
            // The number of passes comes from the list's toString length: 8000 characters give
            // 8000 / 3500 = 2, so passes 0, 1 and 2 write to the base key, base#1 and base#2.
            int length = purchaseModels.toString().length();
            int devideItems = length / 3500;
            int devideStartIndex = 0;
            // Each pass writes one key, using the base name for pass 0 and base#i after that.
            for (int i = 0; i <= devideItems; i++) {
                String skey;
                if (i != 0) {
                    skey = "com.ericsson.iptv.portal.subscriber.purchaseReserveInfo#" + i;
                } else {
                    skey = "com.ericsson.iptv.portal.subscriber.purchaseReserveInfo";
                }
                // Starts where the previous pass stopped, so the models are handed out to the keys
                // in order.
                for (int j = devideStartIndex; j < purchaseModels.size(); j++) {
                    // A chunk is closed when adding the next model's text would reach 3500
                    // characters; that model is then taken up by the next pass.
                    if (purchaseVodModelArray.toString().length() + purchaseModels.get(j).toString().length() >= 3500) {
                        devideStartIndex = j;
                        setSubscriberPreferences(skey, new Gson().toJson(purchaseVodModelArray), false);
                        purchaseVodModelArray = new ArrayList<>();
                        break;
                    }
                    purchaseVodModelArray.add(purchaseModels.get(j));
                    // The chunk that ends with the last model is written with isLast true, which
                    // restarts the activity after its refresh.
                    if (j + 1 == purchaseModels.size()) {
                        setSubscriberPreferences(skey, new Gson().toJson(purchaseVodModelArray), true);
                    }
                }
            }
        } else {
            // A short list is stored whole under the base key, flagged as the last write.
            setSubscriberPreferences("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo",
                    new Gson().toJson(purchaseModels), true);
        }
    }

    /**
     * Writes one subscriber preference, then reloads all preferences under the portal prefix into
     * the cached general info, and restarts the activity only for the write flagged isLast.
     */
    private void setSubscriberPreferences(String preferenceName, String jsonString, boolean isLast) {
        ClientPreferenceUpdate cp = new ClientPreferenceUpdate();
        cp.setValue(jsonString);
        OBAApi.getInstance().setSubscriberPreference(preferenceName,
                App.getUserInfo().getCurrentUser().getUserId(),
                cp, new SubscriberPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        // The reload replaces the cached list, so later reads in setPurchaseList
                        // and elsewhere see the new value.
                        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal",
                                new SubscriberPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> subscriberPreferences) {
                                        App.getGeneralInfo().setSubscriberPreferences(subscriberPreferences);
                                        // Only the final chunk triggers a restart, so a split
                                        // write restarts the activity once instead of once per
                                        // key.
                                        if (isLast) {
                                            movieDetailView.restartActivity();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String description) {
                                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int errorCode, String description) {
                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                    }
                });
    }

    @Override
    public void purchaseAgain(String vodId, String contentTitle, String purchaseTokenId) {
        // Gets a name for the charging data: the nickName user preference if present, otherwise
        // the first name, otherwise an empty string.
        boolean checkedUserPrefence = false;
        String nameSurname = "";
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null &&
                App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            // The first preference whose name equals the nickName key, ignoring case, is taken
            // even if its value is null; concatenation then writes the text null.
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    checkedUserPrefence = true;
                    nameSurname = clientPreference.getValue();
                    break;
                }
            }
        }

        // The first name is used only when no nickName preference was found at all, not when one
        // was found with an empty value.
        if (!checkedUserPrefence) {
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null &&
                    App.getUserInfo().getCurrentUser().getFirstName() != null)
                nameSurname = App.getUserInfo().getCurrentUser().getFirstName();
        }

        // With title Film and nickname N the text is "contentTitle: Film, deviceInfo: MOBIL,
        // nickName: N, showType: " and ends with an empty showType.
        String customData = "contentTitle: " + contentTitle + ", deviceInfo: MOBIL, nickName: " + nameSurname + ", showType: ";
        VodPurchaseTokenCreationUpdate vp = new VodPurchaseTokenCreationUpdate();
        vp.setVodId(vodId);
        vp.setCustomChargingData(customData);

        // Creates a new purchase for the current user and equipment; the token it returns is
        // confirmed in the callback.
        OBAApi.getInstance().purchaseVod(
                App.getUserInfo().getCurrentUser().getUserId(),
                App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                vp, new Purchases.PostListener() {
                    @Override
                    public void onSuccess(PurchaseToken purchaseToken) {
                        // Hands the new token to confirmPurchase, which starts playback on success
                        // or calls this method again if the reservation expires.
                        confirmPurchase(vodId, contentTitle, purchaseToken.getPurchaseTokenId());
                    }

                    @Override
                    public void onFailure(int errorCode, String description) {
                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                    }
                });
    }

    /**
     * Favorites are JSON arrays stored under user preferences named MyCollection.0, .1 and so on.
     * Only keys with a non-empty value are counted. The new entry is appended to the last
     * collected key. If that key's JSON would reach 4000 characters, a new key named after the
     * count of all collection keys, empty ones included, is created holding only the new entry.
     * With .0 and .1, the new key is .2. No duplicate check is made, so adding the same vodId
     * twice stores it twice.
     */
    @Override
    public void addFavorite(String vodId) {
        // Reads the cached user preferences without a null check on the user info or current user.
        String userId = App.getUserInfo().getCurrentUser().getUserId();
        List<ClientPreference> clientPreferenceList = App.getUserInfo().getCurrentUser().getUserPreferences();
        List<ClientPreference> myCollectionClientPreferences = new ArrayList<>();
        boolean isExist = false;
        int count = 0;
        int slotCount = 0;
        // With no cached preferences, both counts stay 0 and the first-key branch below is taken.
        if (clientPreferenceList != null) {
            for (ClientPreference clientPreference : clientPreferenceList) {
                // slotCount counts every collection key, even empty ones, while count and the
                // collected list keep only keys with a value; the two differ when a key holds an
                // empty string.
                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    slotCount++;
                }
                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection") &&
                        clientPreference.getValue() != null &&
                        !clientPreference.getValue().equalsIgnoreCase("")) {
                    isExist = true;
                    myCollectionClientPreferences.add(clientPreference);
                    count++;
                }
            }
        }

        if (isExist) { //kullanıcının favorilerinin keyi var demektir
            // count - 1 picks the last key with a value, in the order the preferences are cached.
            List<UserPreferencesPostValueModel> favorite = new Gson().fromJson(
                    myCollectionClientPreferences.get(count - 1).getValue(),
                    new TypeToken<List<UserPreferencesPostValueModel>>() {
                    }.getType());
            UserPreferencesPostValueModel upvm = new UserPreferencesPostValueModel();
            upvm.setId(vodId);
            upvm.setTimestamp(System.currentTimeMillis());
            upvm.setType("movieItem");

            // Gson returns null for a value that is not a JSON array it can read as empty content,
            // so an empty list is started instead.
            if (favorite == null) {
                favorite = new ArrayList<>();
            }

            favorite.add(upvm);

            // The length check is made on the list with the new entry already added, so a key is
            // never saved at or over 4000 characters from this path.
            String jsonString = new Gson().toJson(favorite);

            // Under the limit, the whole list including the new entry is written back to the same
            // key name.
            if (jsonString.length() < 4000) { //key in texti sınıra gelmemiş demektir
                ClientPreferenceUpdate cp = new ClientPreferenceUpdate(new Gson().toJson(favorite));
                OBAApi.getInstance().setUserPreference(myCollectionClientPreferences.get(count - 1).getName(),
                        userId, cp, new UserPreferences.PostSingleListener() {
                            @Override
                            public void onSuccess() {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(),
                                        "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> clientPreferences, String id) {
                                                // The reloaded preferences are stored both in the
                                                // user list entry whose ID matches the returned id
                                                // and on the current user, and the heart is set only
                                                // when such an entry exists.
                                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(id)) {
                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                                        App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);
                                                        movieDetailView.setOnFav(true);
                                                        break;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errorCode, String description) {
                                                LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                        LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                            }
                                        });
                            }

                            @Override
                            public void onFailure(int errorCode, String description) {
                                LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                        LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                            }
                        });
            } else { //key in texti sınıra gelmiş demektir. yeni bir key olusturup ekledik
                List<UserPreferencesPostValueModel> newUserPreferencesPostValueModels = new ArrayList<>();
                newUserPreferencesPostValueModels.add(upvm);

                ClientPreferenceUpdate cp = new ClientPreferenceUpdate(new Gson().toJson(newUserPreferencesPostValueModels));
                // The new key takes slotCount as its index; with keys .0 and .1 both counted, it
                // becomes .2.
                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + slotCount,
                        userId, cp, new UserPreferences.PostSingleListener() {
                            @Override
                            public void onSuccess() {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(),
                                        "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> clientPreferences, String id) {
                                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(id)) {
                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                                        App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);
                                                        movieDetailView.setOnFav(true);
                                                        break;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errorCode, String description) {
                                                LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                        LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                            }
                                        });
                            }

                            @Override
                            public void onFailure(int errorCode, String description) {
                                LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                        LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                            }
                        });
            }
        } else { //Daha önce hic user preference alınmamış yani key olustutulmamış
            UserPreferencesPostValueModel upvm = new UserPreferencesPostValueModel();
            upvm.setId(vodId);
            upvm.setTimestamp(System.currentTimeMillis());
            upvm.setType("movieItem");
            List<UserPreferencesPostValueModel> newUserPreferencesPostValueModels = new ArrayList<>();
            newUserPreferencesPostValueModels.add(upvm);

            ClientPreferenceUpdate cp = new ClientPreferenceUpdate(new Gson().toJson(newUserPreferencesPostValueModels));
            // With no non-empty collection key, the first entry always goes to .0, which
            // overwrites .0 if it exists with an empty value.
            OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection.0",
                    userId, cp, new UserPreferences.PostSingleListener() {
                        @Override
                        public void onSuccess() {
                            OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(),
                                    "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                        @Override
                                        public void onSuccess(List<ClientPreference> clientPreferences, String id) {
                                            for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(id)) {
                                                    App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                                    App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);
                                                    movieDetailView.setOnFav(true);
                                                    break;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String description) {
                                            LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                    LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                        }
                                    });
                        }

                        @Override
                        public void onFailure(int errorCode, String description) {
                            LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                    LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                        }
                    });
        }
    }

    @Override
    public void deleteFavorite(String vodId) {
        // Rebuilds all favorites without the given vodId and writes them back in chunks, starting
        // again from key .0.
        List<ClientPreference> clientPreferenceList = App.getUserInfo().getCurrentUser().getUserPreferences();

        if (clientPreferenceList != null) {
            List<ClientPreference> myCollectionClientPreferences = new ArrayList<>();
            boolean isExist = false;
            // Unlike addFavorite, keys with empty or null values are collected here too, and each
            // one counts in count below.
            for (ClientPreference clientPreference : clientPreferenceList) {
                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    isExist = true;
                    myCollectionClientPreferences.add(clientPreference);
                }
            }

            if (isExist) { //fav plar mevcut
                List<UserPreferencesPostValueModel> favorite = new ArrayList<>();
                int count = 0;
                // Values are merged in the order of the cached preferences, so the chunks written
                // later keep that order.
                for (int i = 0; i < myCollectionClientPreferences.size(); i++) {
                    List<UserPreferencesPostValueModel> values = new Gson().fromJson(myCollectionClientPreferences.get(i).getValue(),
                            new TypeToken<List<UserPreferencesPostValueModel>>() {
                            }.getType());
                    if (values != null) {
                        favorite.addAll(values);
                    }
                    count++;
                }

                // Only the first entry with this vodId, compared ignoring case, is removed;
                // entries with a null ID are skipped.
                for (int i = 0; i < favorite.size(); i++) {
                    if (favorite.get(i).getId() != null &&
                            favorite.get(i).getId().equalsIgnoreCase(vodId)) {
                        favorite.remove(i);
                        break;
                    }
                }

                // Splits the merged list into chunks whose JSON stays under 4000 characters, the
                // same limit addFavorite uses.
                List<List<UserPreferencesPostValueModel>> splittedUserPreferenceValue = new ArrayList<>();
                List<UserPreferencesPostValueModel> splitList = new ArrayList<>();
                int choppedTimes = 0;
                // The current chunk is always the last element of the result list: it is removed
                // and added back on each pass, so items added to it later are still written.
                for (int i = 0; i < favorite.size(); i++) {
                    splitList.add(favorite.get(i));
                    if (new Gson().toJson(splitList).length() >= 4000) {
                        // The item that pushed the JSON to 4000 or more characters is moved into a
                        // new chunk, so each closed chunk stays below the limit.
                        splitList.remove(favorite.get(i));
                        splittedUserPreferenceValue.add(splitList);
                        splitList = new ArrayList<>();
                        splitList.add(favorite.get(i));
                        choppedTimes++;
                    }
                    // Drops the previous copy of the current chunk before adding it again, so it
                    // is not listed twice.
                    if (splittedUserPreferenceValue.size() == choppedTimes + 1) {
                        splittedUserPreferenceValue.remove(choppedTimes);
                    }
                    splittedUserPreferenceValue.add(splitList);
                }

                // choppedTimes is the number of chunks minus one, or 0 when no favorites remain.
                // This branch therefore runs whenever the existing key count is at least the chunk
                // count. The collected keys that no chunk is written to are deleted. Then keys .0,
                // .1 and so on are rewritten from the chunks.
                if (count > choppedTimes) {
                    // Other slots that no chunk will be written to are deleted as well.
                    Utils.deleteUnwrittenCollectionSlots(myCollectionClientPreferences, splittedUserPreferenceValue.size(), new UserPreferences.DeleteListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorDescription) {
                            LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                    LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                        }
                    });
                    // The last collected key is deleted before any chunk is written; writing
                    // starts only after that deletion succeeds.
                    OBAApi.getInstance().deleteUserPreference(myCollectionClientPreferences.get(myCollectionClientPreferences.size() - 1).getName(),
                            App.getUserInfo().getCurrentUser().getUserId(), new UserPreferences.DeleteListener() {
                                @Override
                                public void onSuccess() {
                                    // Each chunk is written to .0, .1 and so on by its position,
                                    // and each successful write triggers its own preference reload
                                    // and resets the heart.
                                    for (int i = 0; i < splittedUserPreferenceValue.size(); i++) {
                                        ClientPreferenceUpdate cp = new ClientPreferenceUpdate(new Gson().toJson(splittedUserPreferenceValue.get(i)));
                                        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + i,
                                                App.getUserInfo().getCurrentUser().getUserId(), cp, new UserPreferences.PostSingleListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(),
                                                                "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                                                    @Override
                                                                    public void onSuccess(List<ClientPreference> clientPreferences, String id) {
                                                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(id)) {
                                                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                                                                App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);
                                                                                movieDetailView.setOnFav(false);
                                                                                break;
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(int errorCode, String description) {
                                                                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void onFailure(int errorCode, String description) {
                                                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                                    }
                                                });
                                    }

                                    // When no favorites remain, nothing is written, so the
                                    // preferences are reloaded here to update the cache and clear
                                    // the heart.
                                    if (splittedUserPreferenceValue.size() == 0) {
                                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(),
                                                "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                                    @Override
                                                    public void onSuccess(List<ClientPreference> clientPreferences, String id) {
                                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(id)) {
                                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                                                App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);
                                                                movieDetailView.setOnFav(false);
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int errorCode, String description) {
                                                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onFailure(int errorCode, String description) {
                                    LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                            LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                }
                            });
                } else {
                    // The keys are overwritten in place, without deleting anything first.
                    for (int i = 0; i < splittedUserPreferenceValue.size(); i++) {
                        ClientPreferenceUpdate cp = new ClientPreferenceUpdate(new Gson().toJson(splittedUserPreferenceValue.get(i)));
                        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + i,
                                App.getUserInfo().getCurrentUser().getUserId(), cp, new UserPreferences.PostSingleListener() {
                                    @Override
                                    public void onSuccess() {
                                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(),
                                                "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                                    @Override
                                                    public void onSuccess(List<ClientPreference> clientPreferences, String id) {
                                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(id)) {
                                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                                                App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);
                                                                movieDetailView.setOnFav(false);
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int errorCode, String description) {
                                                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String description) {
                                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                                LoggerManager.getInstance().getLoggingSequence(), description, "N/A", 0);
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Turns Turkish letters into ASCII, then removes spaces and every the, The and THE, including
     * inside words: "Öğle The" gives "Ogle" and "Mother" gives "Mor".
     */
    private String changeLetters(String text) {
        return text.replace("ç", "c").replace("Ç", "C").replace("ğ", "g").replace("Ğ", "G")
                .replace("ı", "i").replace("İ", "I").replace("ö", "o").replace("Ö", "O")
                .replace("ş", "s").replace("Ş", "S").replace("ü", "u").replace("Ü", "U")
                .replace(" ", "").replace("the", "").replace("The", "").replace("THE", "");
    }

    /**
     * Returns null until the preview playback callback of getSelectedMovieDetail has succeeded.
     */
    @Override
    public String getTrailerUrl() {
        return url;
    }

    @Override
    public void rentVOD(String vodId, Float price, String movieName, String vodDetail) {
        // The cast assumes the view is the detail activity; any other implementation throws
        // ClassCastException here.
        MovieDetailActivity activity = (MovieDetailActivity) movieDetailView;
        // A null price throws on unboxing. A positive price opens the purchase screen with the
        // title details and the activity's hasADs flag.
        if (price > 0) {
            Intent intent = new Intent(activity, PurchaseActivity.class);
            intent.putExtra("vod_detail", vodDetail);
            intent.putExtra("vod_id", vodId);
            intent.putExtra("vod_title", movieName);
            intent.putExtra("price", price);
            intent.putExtra("hasADs", activity.hasADs);
            activity.startActivity(intent);
        } else {
            // Zero or negative prices show the cannot-rent message in a dialog instead of opening
            // the purchase screen.
            AlertDialogFragment.newInstance("", activity.getString(R.string.lbl_cannot_hire)).show(activity.getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Stores the PIN as the subscriber's purchase PIN, then reloads the cached subscriber
     * preferences so the next rental asks for it.
     */
    @Override
    public void addPurchaseAuth(String vodId, String pin) {
        OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin", App.getUserInfo().getCurrentUser().getUserId(), new ClientPreferenceUpdate(pin), new SubscriberPreferences.PostSingleListener() {
            @Override
            public void onSuccess() {
                movieDetailView.showToast("Şifreniz başarıyla oluşturuldu.");
                OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                    @Override
                    public void onSuccess(List<ClientPreference> preferences) {
                        App.getGeneralInfo().setSubscriberPreferences(preferences);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                                LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("MovieDetailPresenterImpl", "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }
}
