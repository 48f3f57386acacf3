/*
 * Loads movie and program lists for a screen and hands them to MovieAllView. Each public method
 * reads the current user or general info from App, then makes asynchronous calls. ERA supplies
 * ordered vod ids or recommendations, and OBA supplies the offerings or programs for those ids.
 * The callbacks dismiss the loading dialog and push a List<Object> to the recycler, where null
 * means nothing to show. Offerings are reordered to match the id order they were requested in. The
 * id list fields are shared across calls, so overlapping calls on one instance see each other's
 * ids in their callbacks.
 */
package com.melveren.tivibucep.activity.movieall.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.activity.movieall.view.MovieAllView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.Recommendations;
import com.melveren.tivibucep.retrofit.era.StaticVod;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraMovieModel;
import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.ReList;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.FinalInteger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MovieAllPresenterImpl implements MovieAllPresenter {

    private MovieAllView movieAllView;
    private Context context;
    /**
     * Ordered vod ids shared between calls. getVodOfferings and getFavoriteMovies clear and refill
     * it, and the later callbacks of getVodOfferings and getFavoriteMovies
     * read it to filter and order results.
     */
    ArrayList<String> innerarrayvod = new ArrayList<>();
    /**
     * Ids of favorite entries whose type is not "movieItem", newest first, filled only by
     * getFavoriteMovies.
     */
    ArrayList<String> innerarraypro = new ArrayList<>();

    public MovieAllPresenterImpl(MovieAllView movieAllView, Context context) {
        this.movieAllView = movieAllView;
        this.context = context;
    }

    /**
     * The sort value picks one of two paths. "Son Eklenenler", compared case-insensitively,
     * queries OBA directly for the service with an isNew filter. Any other value takes ERA's
     * static VOD list for the service, fetches those ids' offerings from OBA and keeps ERA's
     * order. sort must be non-null, or equalsIgnoreCase throws.
     */
    @Override
    public void getAllMovies(String serviceId, String sort) {
        movieAllView.showLoadingProgressOrange();
        // Collects the title of every service in the general info. Both back ends receive this
        // list of titles.
        List<String> intList = new ArrayList<>();
        List<VodService> vodAllCategoryList = App.getGeneralInfo().getServiceList();
        for (int i = 0; i < vodAllCategoryList.size(); i++) {
            intList.add(vodAllCategoryList.get(i).getTitle());
        }
        if (sort.equalsIgnoreCase("Son Eklenenler")) {
            OBAApi.getInstance().getVodOfferingsWithServiceId("tr-TR", true, "MOBIL", intList, 1, 100, serviceId, true, null,
                    sort.equalsIgnoreCase("Son Eklenenler") ? "isNew EQ true" : null, null,
                    null, new Offerings.GetServiceIdListener() {
                        @Override
                        public void onSuccess(List<VodOffering> list) {
                            movieAllView.dismissDialog();
                            // The view takes a List<Object> because getFavoriteMovies mixes
                            // VodOffering and ProgramDetailed items in the same recycler.
                            List<Object> obaResponse = new ArrayList<>();
                            obaResponse.addAll(list);
                            movieAllView.setAllMoviesRecyclerData(obaResponse);
                        }

                        @Override
                        public void onFailure(int i, String msg) {
                            // On failure the recycler is not updated, so whatever it showed before
                            // stays visible.
                            Log.e("errorLog", i + " onFailure: " + msg);
                            movieAllView.dismissDialog();
                            LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);
                        }
                    });
        } else {
            ERAApi.getInstance().getStaticVodMovies(FinalInteger.VOD_DETAILS_PAGE, intList, serviceId, 100, null,
                    null, "MOBIL", 100, 1, new StaticVod.GetListener() {
                        @Override
                        public void onSuccess(EraStaticVodResponseModel eraStaticVodList, String msg) {

                            // Only the first group's static VODs are used. A null or empty
                            // response or group shows the no-content text.
                            if (eraStaticVodList == null || eraStaticVodList.getReGroupList() == null || eraStaticVodList.getReGroupList().size() == 0
                                    || eraStaticVodList.getReGroupList().get(0).getStaticVOD() == null || eraStaticVodList.getReGroupList().get(0).getStaticVOD().size() == 0) {
                                movieAllView.setAllMoviesRecyclerData(null);
                            } else {
                                // The ids keep ERA's order and are turned into strings, because
                                // OBA and orderVod match on string vod ids.
                                List<String> vodIdsList = new ArrayList<>();
                                for (StaticVOD staticVOD : eraStaticVodList.getReGroupList().get(0).getStaticVOD()) {
                                    vodIdsList.add(String.valueOf(staticVOD.getVodId()));
                                }

                                OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null,
                                        null, null, true, vodIdsList, null,
                                        null, null, null, new Offerings.GetListener() {
                                            @Override
                                            public void onSuccess(List<VodOffering> list) {
                                                if (list != null && list.size() > 0) {
                                                    movieAllView.dismissDialog();
                                                    List<Object> obaResponse = new ArrayList<>();
                                                    // orderVod restores ERA's order. For example, ERA
                                                    // ids [7, 3] and OBA offerings [3, 7] are shown as
                                                    // [7, 3].
                                                    obaResponse.addAll(orderVod(vodIdsList, list));
                                                    movieAllView.setAllMoviesRecyclerData(obaResponse);
                                                }
                                            }

                                            @Override
                                            public void onFailure(int i, String msg) {
                                                movieAllView.dismissDialog();
                                                movieAllView.setAllMoviesRecyclerData(null);
                                                LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Failure of the ERA call empties the recycler with null, unlike the
                            // OBA-only branch, which leaves it as it was.
                            movieAllView.dismissDialog();
                            movieAllView.setAllMoviesRecyclerData(null);
                            LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);
                        }
                    });

        }
    }

    /**
     * Shows the user's VOD bookmarks as offerings, newest bookmark first, with each offering id
     * appearing once.
     */
    @Override
    public void getVodOfferings(List<String> vodIds) {
        List<Bookmark> bookmarkNewList = new ArrayList<Bookmark>();

        // A null or empty bookmark list leaves bookmarkNewList empty, which leads to the null
        // result further down. Only VOD bookmarks that have an offering id are kept, and every
        // bookmark's type must be non-null.
        if (App.getUserInfo().getBookmarkList() != null && App.getUserInfo().getBookmarkList().size() != 0) {
            for (Bookmark programBookmarkList : App.getUserInfo().getBookmarkList()) {
                if (programBookmarkList.getType().equalsIgnoreCase("VOD")) {
                    if (programBookmarkList.getOfferingId() != null) {
                        bookmarkNewList.add(programBookmarkList);
                    }
                }
            }
        }

        // Sorting ascending by creation time and then reversing gives newest first. Times 5, 9, 7
        // become 5, 7, 9 and then 9, 7, 5. Every creation time must be non-null.
        Collections.sort(bookmarkNewList, new Comparator<Bookmark>() {
            public int compare(Bookmark o1, Bookmark o2) {
                return (o1.getCreationTime()).compareTo(o2.getCreationTime());
            }

        });
        Collections.reverse(bookmarkNewList);

        innerarrayvod.clear();
        // Deduplication keeps the first, newest, occurrence of an id. Bookmarks A(9), B(7), A(5)
        // give [A, B].
        for (Bookmark bookmarkItems : bookmarkNewList) {
            if (!innerarrayvod.contains(bookmarkItems.getOfferingId())) {
                innerarrayvod.add(bookmarkItems.getOfferingId());
            }
        }
        if (innerarrayvod.size() > 0) {
            OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null, null, true, innerarrayvod, null, null, null, null, new Offerings.GetListener() {
                @Override
                public void onSuccess(List<VodOffering> list) {
                    movieAllView.dismissDialog();
                    List<Object> obaProgram = new ArrayList<>();
                    // Walks the ids in bookmark order and takes the first offering whose vodId
                    // equals each one. Ids with no matching offering are skipped, so the list
                    // shown can be shorter than the ids requested.
                    for (String category : innerarrayvod) {
                        for (VodOffering categoryItems : list) {
                            if (category.equals(categoryItems.getVodId())) {
                                obaProgram.add(categoryItems);
                                break;
                            }
                        }
                        Log.i("favoriall", "onSuccess: " + obaProgram);

                    }
                    movieAllView.setAllMoviesRecyclerData(obaProgram);
                }

                @Override
                public void onFailure(int i, String msg) {
                    Log.e("errorLog", i + " onFailure: " + msg);
                    movieAllView.dismissDialog();
                    LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);
                }
            });
        } else {
            // No VOD bookmarks means no OBA request is made, and the view gets null at once.
            movieAllView.setAllMoviesRecyclerData(null);
        }
    }

    /**
     * Asks ERA for most-popular recommendations for the subscriber and loads the recommended ids'
     * offerings from OBA.
     */
    @Override
    public void getVodOfferingsSpecial(List<String> vodIds) {

        // A null subscriber id is replaced by an empty string, so the ERA request never receives
        // null.
        String subscriberId;
        if (App.getUserInfo().getCurrentUser().getSubscriberId() != null) {
            subscriberId = App.getUserInfo().getCurrentUser().getSubscriberId();
        } else {
            subscriberId = "";
        }
        ERAApi.getInstance().getReMovies(subscriberId, FinalInteger.MOST_POPULAR, null, null,
                null, null, "MOBIL", new Recommendations.GetListener() {
                    @Override
                    public void onSuccess(EraMovieModel response) {
                        List<String> idList = new ArrayList<>();
                        // response.getReList() must be non-null. Each recommended vod id is turned
                        // into a string so it can be matched against offering vod ids.
                        for (ReList reList : response.getReList()) {
                            idList.add(String.valueOf(reList.getVodId()));
                        }
                        OBAApi.getInstance().getVodOfferings("tr-TR", null, "MOBIL", null, null,
                                null, null, false, idList, null,
                                null, null, null, new Offerings.GetListener() {
                                    @Override
                                    public void onSuccess(List<VodOffering> list) {
                                        List<Object> orderedOfferings = new ArrayList<>();
                                        // The recommended offerings among the asked ids, in their order.
                                        for (String recom : vodIds) {
                                            for (VodOffering recomIdItems : list) {
                                                if (recom.equals(recomIdItems.getVodId())) {
                                                    orderedOfferings.add(recomIdItems);
                                                    break;
                                                }
                                            }
                                            Log.i("favoriall", "onSuccess: " + orderedOfferings);

                                        }
                                        movieAllView.setAllMoviesRecyclerData(orderedOfferings);
                                    }

                                    @Override
                                    public void onFailure(int i, String msg) {
                                        movieAllView.dismissDialog();
                                        LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);
                                    }
                                });
                    }

                    // An ERA failure is only logged. The view is neither updated nor told to
                    // dismiss its dialog.
                    @Override
                    public void onFailure(int i, String msg) {
                        LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);

                    }
                });
    }

    /**
     * Builds the favorites screen from the user preferences whose name contains the collection
     * key. Movie entries are loaded as offerings in a single OBA call, and every other entry is
     * loaded as a program with one call per id. All results are appended to one list, which is
     * pushed to the view again after each response.
     */
    @Override
    public void getFavoriteMovies() {

        // The preference list must be non-null, since the loop below iterates it without a check.
        List<ClientPreference> clientPreferenceList = App.getUserInfo().getCurrentUser().getUserPreferences();
        List<UserPreferencesPostValueModel> userPreferencesPostValueList = new ArrayList<>();
        for (ClientPreference clientPreference : clientPreferenceList) {
            // Every matching preference is parsed and merged, so favorites stored under several
            // matching names all appear.
            if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                List<UserPreferencesPostValueModel> innerList = null;
                Gson g = new Gson();
                Type type = new TypeToken<List<UserPreferencesPostValueModel>>() {
                }.getType();

                // Gson reads the value as a JSON array of entries. A null value parses to null and
                // is skipped, while malformed JSON makes fromJson throw.
                innerList = g.fromJson(clientPreference.getValue(), type);
                if (innerList != null) {
                    userPreferencesPostValueList.addAll(innerList);
                }
            }
        }
        // As with bookmarks, an ascending timestamp sort followed by a reverse puts the newest
        // favorite first. Every timestamp must be non-null.
        Collections.sort(userPreferencesPostValueList, new Comparator<UserPreferencesPostValueModel>() {
            public int compare(UserPreferencesPostValueModel o1, UserPreferencesPostValueModel o2) {
                return (o1.getTimestamp()).compareTo(o2.getTimestamp());
            }

        });
        Collections.reverse(userPreferencesPostValueList);

        innerarrayvod.clear();
        innerarraypro.clear();
        // Entries with a null type are dropped. "movieItem", compared case-insensitively, goes to
        // the movie ids, and any other type goes to the program ids.
        for (UserPreferencesPostValueModel userPreferencesPostValueModel : userPreferencesPostValueList) {
            if (userPreferencesPostValueModel.getType() != null) {

                if (userPreferencesPostValueModel.getType().equalsIgnoreCase("movieItem")) {
                    innerarrayvod.add(userPreferencesPostValueModel.getId());
                } else {
                    innerarraypro.add(userPreferencesPostValueModel.getId());

                }
            }
        }


        // finalPushedList is created once per call and captured by every callback below. It
        // accumulates movies and programs across all responses of this call.
        List<String> movieIdList = new ArrayList<>();
        List<String> programIdList = new ArrayList<>();
        List<ProgramDetailed> programList = new ArrayList<>();
        List<Object> finalPushedList = new ArrayList<>();
        if (userPreferencesPostValueList.size() > 0) {
            // These local lists hold the same split as the fields. The locals feed the requests,
            // and the callbacks order against the fields.
            for (UserPreferencesPostValueModel favoritesMovie : userPreferencesPostValueList) {
                if (favoritesMovie.getType() != null) {
                    if (favoritesMovie.getType().equalsIgnoreCase("movieItem")) {
                        movieIdList.add(favoritesMovie.getId());
                    } else {
                        programIdList.add(favoritesMovie.getId());
                    }
                }
            }
            OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null, null, false, movieIdList, null, null, null, null, new Offerings.GetListener() {
                @Override
                public void onSuccess(List<VodOffering> list) {
                    movieAllView.dismissDialog();
                    List<VodOffering> orderedOfferings = new ArrayList<>();
                    // Offerings are ordered by innerarrayvod, newest favorite first. Null ids on
                    // either side are skipped rather than compared.
                    for (String recom : innerarrayvod) {
                        for (VodOffering recomIdItems : list) {
                            if (recom != null && recomIdItems.getVodId() != null && recom.equals(recomIdItems.getVodId())) {
                                orderedOfferings.add(recomIdItems);
                                break;
                            }
                        }
                        Log.i("favoriall", "onSuccess: " + orderedOfferings);

                    }
                    // Offerings are appended, not set, because program callbacks append to the
                    // same list. The final order therefore depends on which responses arrive
                    // first.
                    finalPushedList.addAll(orderedOfferings);
                    movieAllView.setAllMoviesRecyclerData(finalPushedList);
                }

                @Override
                public void onFailure(int i, String msg) {
                    // On failure the list accumulated so far is still pushed, so programs that
                    // have already loaded stay on screen.
                    movieAllView.setAllMoviesRecyclerData(finalPushedList);
                    LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, String.valueOf(i), 1);
                }
            });

            // Each program id gets its own request. With two programs plus the movie call, the
            // view is updated up to three times, and each update holds everything that has arrived
            // so far.
            for (String programId : programIdList) {
                OBAApi.getInstance().getProgram(programId, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
                    @Override
                    public void onSuccess(ProgramDetailed programDetailed) {
                        programList.add(programDetailed);
                        List<ProgramDetailed> orderedPrograms = new ArrayList<>();
                        for (ProgramDetailed recomIdItems : programList) {
                            for (String recom : innerarraypro) {
                                if (recom.equals(recomIdItems.getProgramId())) {
                                    orderedPrograms.add(recomIdItems);
                                    break;
                                }
                            }
                        }


                        movieAllView.dismissDialog();
                        // Programs are appended in arrival order, not in favorite order.
                        finalPushedList.add(programDetailed);
                        movieAllView.setAllMoviesRecyclerData(finalPushedList);

                    }

                    @Override
                    public void onFailure(int i, String s) {
                        movieAllView.dismissDialog();
                        movieAllView.setAllMoviesRecyclerData(finalPushedList);
                        LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), s, String.valueOf(i), 1);
                    }
                });
            }
        } else {
            movieAllView.setAllMoviesRecyclerData(null);

        }
    }

    /**
     * Loads offerings recommended by ERA for one vod id and passes them to the similar-movies
     * adapter without reordering. A null vodId means no request is made and the view is left
     * untouched.
     */
    @Override
    public void getSimilarMovies(String vodId) {

        String subscriberId;
        if (App.getUserInfo().getCurrentUser().getSubscriberId() != null) {
            subscriberId = App.getUserInfo().getCurrentUser().getSubscriberId();
        } else {
            subscriberId = "";
        }
        if (subscriberId != null && vodId != null) {
            ERAApi.getInstance().getReMovies(subscriberId, FinalInteger.MOST_POPULAR, vodId, null,
                    null, null, "MOBIL", new Recommendations.GetListener() {
                        @Override
                        public void onSuccess(EraMovieModel response) {
                            List<String> idList = new ArrayList<>();
                            for (ReList reList : response.getReList()) {
                                idList.add(String.valueOf(reList.getVodId()));
                            }
                            OBAApi.getInstance().getVodOfferings("tr-TR", null, "MOBIL", null, null,
                                    100, null, true, idList, null,
                                    null, null, null, new Offerings.GetListener() {
                                        @Override
                                        public void onSuccess(List<VodOffering> list) {
                                            movieAllView.setMovieDetailSimilarRecyclerAdapter(list);
                                        }

                                        @Override
                                        public void onFailure(int i, String msg) {
                                            // A failure passes an empty list instead of null, so
                                            // the adapter is cleared rather than left unset.
                                            movieAllView.setMovieDetailSimilarRecyclerAdapter(new ArrayList<>());
                                            LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, String.valueOf(i), 1);
                                        }
                                    });
                        }

                        // An ERA failure is only logged, and the similar-movies adapter is not
                        // updated.
                        @Override
                        public void onFailure(int i, String msg) {
                            LoggerManager.getInstance().addBatchLog("MovieAllPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);

                        }
                    });
        }
    }

    /**
     * Returns the offerings in the order of the given ids. Each match is removed from
     * vodOfferingsList, so the caller's list is changed and each offering is used at most once.
     * For ids ["3","1","3"] and offerings [1, 2, 3], the result is [3, 1]: the second "3" finds
     * nothing, and offering 2 stays unmatched in the passed list.
     */
    private List<VodOffering> orderVod(List<String> eraOrderedWeeklyVodIdList, List<VodOffering> vodOfferingsList) {
        List<VodOffering> orderedOfferings = new ArrayList<>();
        for (String category : eraOrderedWeeklyVodIdList) {
            for (int i = 0; i < vodOfferingsList.size(); i++) {
                if (category.equals(vodOfferingsList.get(i).getVodId())) {
                    orderedOfferings.add(vodOfferingsList.get(i));
                    vodOfferingsList.remove(i);
                    break;
                }
            }

        }
        return orderedOfferings;
    }


}
