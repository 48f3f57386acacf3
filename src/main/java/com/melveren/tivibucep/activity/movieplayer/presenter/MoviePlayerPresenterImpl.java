/*
 * Handles the movie player's server work. It asks OBAApi for playback details of a VOD title, a
 * catch-up programme or a recording and hands each result to the MoviePlayerView. It also saves
 * and deletes bookmarks, records the last played title, and adds or removes favourites. Favourites
 * are JSON arrays stored in user preference entries whose names share the MyCollection prefix and
 * end in .0, .1 and so on, each kept under 4000 characters of JSON. Every server call is
 * asynchronous and reports through listener callbacks; most failures are only written to the
 * LoggerManager batch log. After a preference write the whole preference list is fetched again and
 * copied into the current user and the matching user in the general user list.
 */
package com.melveren.tivibucep.activity.movieplayer.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.BookmarkCreate;
import com.melveren.tivibucep.retrofit.model.CatchupTvMultiscreenChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.PvrMultiscreenPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.catchuptv.MultiscreenLogicalChannelPlaybackInfoListener;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.PvrMultiscreenPlayback;
import com.melveren.tivibucep.retrofit.oba.vod.MultiScreenPlayback;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own besides the view; user, equipment and bookmark data is read from and
 * written back to the App holders at the moment each call or callback runs.
 */
public class MoviePlayerPresenterImpl implements MoviePlayerPresenter {

    /**
     * Every success path reports to this view. The anonymous listeners read this field when they
     * fire, so a late callback reaches whatever object the field holds at that time.
     */
    public MoviePlayerView playerView;

    public MoviePlayerPresenterImpl(MoviePlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Requests VOD playback info in VIEW mode for the current user and equipment. Only the user id
     * and the title id are checked for null; the equipment id is passed on as read. On success the
     * view gets the list twice, first to set catch-up data and then for its bookmark lookup, in
     * that order.
     */
    @Override
    public void getMovieDetails(String id) {
        if (App.getUserInfo().getCurrentUser().getUserId() != null && id != null) {
            OBAApi.getInstance().multiscreenPlaybackInfo(id, "VIEW", App.getUserInfo().getCurrentUser().getUserId(),
                    App.getUserInfo().getCurrentEquipment().getEquipmentId(), null, null, new MultiScreenPlayback.GetListener() {
                        @Override
                        public void onSuccess(List<VodPlaybackInfo> movieDetails) {
                            playerView.setCatchup(movieDetails);
                            playerView.getBookmark(movieDetails);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorDescription) {
                            // errorDescription is searched with contains, so it must be non-null
                            // here. A service-not-activated reply notifies the view and is logged
                            // with its status code and flag 1. Any other failure is logged with
                            // N/A and flag 0 and leaves the view untouched.
                            if (errorDescription.contains("service-not-activated")) {
                                playerView.serviceNotActivated();
                                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                        , "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorDescription, String.valueOf(errorCode), 1);
                            } else {
                                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                        , "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                            }
                        }
                    });
        } else {
            // Reached when the user id or the title id is null; nothing is requested and the view
            // is not told.
            Log.e("errorLog", "MoviePlayerPresenterImpl getMovieDetails: Boş geldi ");
        }
    }

    /**
     * Appends movieId to the favourites. The last non-empty collection entry, in the order the
     * preference list holds them, gets one new item stamped with the current time and type
     * movieItem. That entry is rewritten if its JSON stays short enough; otherwise a new entry is
     * started. No check is made for an id already present, so two calls store the item twice.
     */
    @Override
    public void addFavorite(String movieId) {
        String userId = App.getUserInfo().getCurrentUser().getUserId();
        // The collection entries come from the cached current user, not from the server, so the
        // result depends on the last preference refresh.
        List<ClientPreference> currentUserPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();
        List<ClientPreference> myCollection = new ArrayList<>();
        boolean isMyCollectionExists = false;
        int myCollectionNo = 0;
        // A null preference list counts as having no collection entries, which leads to the .0
        // write further down.
        if (currentUserPreferences != null) {
            for (ClientPreference userPreference : currentUserPreferences) {
                // Names are matched with contains, so any name carrying the prefix counts. Entries
                // with a null or empty value are skipped but are still counted in myCollectionNo.
                if (userPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    myCollectionNo++;
                    if (userPreference.getValue() != null && !userPreference.getValue().equalsIgnoreCase("")) {
                        myCollection.add(userPreference);
                        isMyCollectionExists = true;
                    }
                }
            }
        }
        if (isMyCollectionExists) {
            Gson gson = new Gson();
            // Only the last matching entry is parsed and extended; earlier entries are left as
            // they are. A value that is not a JSON array of UserPreferencesPostValueModel makes
            // fromJson throw, and nothing here catches it.
            String data = myCollection.get(myCollection.size() - 1).getValue();
            TypeToken<List<UserPreferencesPostValueModel>> token = new TypeToken<List<UserPreferencesPostValueModel>>() {
            };
            List<UserPreferencesPostValueModel> favsList = gson.fromJson(data, token.getType());
            UserPreferencesPostValueModel fav = new UserPreferencesPostValueModel();
            fav.setId(movieId);
            fav.setTimestamp(System.currentTimeMillis());
            fav.setType("movieItem");
            // fromJson can return null even for a non-empty value, for example the text null, so
            // the list is created before the add.
            if (favsList == null) {
                favsList = new ArrayList<>();
            }
            favsList.add(fav);

            // A collection entry holds less than 4000 characters; otherwise a new entry is started
            String gsonString = new Gson().toJson(favsList);
            // Example: if the existing array plus the new item serialises to 3990 characters, the
            // entry is rewritten in place. At 4000 or more, the new item goes alone into a new
            // entry and the old entry keeps its previous value.
            if (gsonString.length() < 4000) {
                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(new Gson().toJson(favsList));
                // Overwrites the entry under its existing name. On success the preferences are
                // fetched again rather than patched locally, and the fetched list replaces both
                // stored copies.
                OBAApi.getInstance().setUserPreference(myCollection.get(myCollection.size() - 1).getName(), userId, clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> userPreferencesList, String userId) {
                                // userId here is the callback's argument, which shadows the outer
                                // local. Both copies are updated and setFavorite runs only when a
                                // user in the general list has that id; with no match nothing
                                // changes.
                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferencesList);
                                        App.getUserInfo().getCurrentUser().setUserPreferences(userPreferencesList);
                                        playerView.setFavorite();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorDescription) {
                                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorDescription) {
                        LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                    }
                });
            } else {
                // The overflow entry starts with just the new item. A long run of additions
                // therefore fills .0, then .1 and so on, one entry at a time, and the new entry
                // grows on later calls because it is then the last non-empty one.
                List<UserPreferencesPostValueModel> favsListTemp = new ArrayList<>();
                favsListTemp.add(fav);
                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(new Gson().toJson(favsListTemp));
                // The new entry's index is the count of collection entries. With .0 and .1 in use
                // it writes .2. This lines up with the next free index only when those entries are
                // numbered from 0 without gaps.
                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection" + "." + (myCollectionNo), userId, clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> userPreferencesList, String userId) {
                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferencesList);
                                        App.getUserInfo().getCurrentUser().setUserPreferences(userPreferencesList);
                                        playerView.setFavorite();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorDescription) {
                                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorDescription) {
                        LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                    }
                });
            }
        } else {


            // No non-empty collection entry was found, so a one-item list is written under the .0
            // name whatever number of empty entries was counted.
            UserPreferencesPostValueModel fav = new UserPreferencesPostValueModel();
            fav.setId(movieId);
            fav.setTimestamp(System.currentTimeMillis());
            fav.setType("movieItem");
            List<UserPreferencesPostValueModel> favsListTemp = new ArrayList<>();
            favsListTemp.add(fav);
            ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(new Gson().toJson(favsListTemp));
            OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection" + ".0", userId, clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                @Override
                public void onSuccess() {
                    // Same refresh as the other branches: fetch the preferences, copy them into
                    // the matching general-list user and the current user, then tell the view.
                    OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                        @Override
                        public void onSuccess(List<ClientPreference> userPreferencesList, String userId) {
                            for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                    App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferencesList);
                                    App.getUserInfo().getCurrentUser().setUserPreferences(userPreferencesList);
                                    playerView.setFavorite();
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorDescription) {
                            LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                    , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorDescription) {
                    LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                            , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                }
            });
        }
    }

    /**
     * Removes the first favourite whose id equals movieId, ignoring case, then writes all
     * remaining favourites back as fresh chunks named .0, .1 and so on. Nothing happens when the
     * current user has no preference list or no collection entry, and the view is not told in that
     * case.
     */
    @Override
    public void deleteFavorite(String movieId) {

        List<ClientPreference> currentUserPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();

        if (currentUserPreferences != null) {
            List<ClientPreference> myCollection = new ArrayList<>();
            boolean isMyCollectionExist = false;
            // Unlike addFavorite, entries with null or empty values are kept here. They add no
            // items, because fromJson yields null for them, but they still count toward
            // myCollectionGroupCountOld.
            for (ClientPreference preference : currentUserPreferences) {
                if (preference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    myCollection.add(preference);
                    isMyCollectionExist = true;
                }
            }
            if (isMyCollectionExist) {

                List<UserPreferencesPostValueModel> favsList = new ArrayList<>();
                int myCollectionGroupCountOld = 0;
                // Items from every entry are joined in the order the entries appear in the
                // preference list; the entries are not sorted by their numeric suffix first.
                for (int i = 0; i < myCollection.size(); i++) {
                    Gson gson = new Gson();
                    String data = myCollection.get(i).getValue();
                    TypeToken<List<UserPreferencesPostValueModel>> token = new TypeToken<List<UserPreferencesPostValueModel>>() {
                    };
                    List<UserPreferencesPostValueModel> entryFavs = gson.fromJson(data, token.getType());
                    if (entryFavs != null) {
                        favsList.addAll(entryFavs);
                    }
                    myCollectionGroupCountOld++;
                }

                // The break means only the first match is removed. Ids are compared ignoring case,
                // and items with a null id are skipped. If nothing matches, the list is still
                // regrouped and written back.
                for (int i = 0; i < favsList.size(); i++) {
                    if (favsList.get(i).getId() != null) {
                        if (favsList.get(i).getId().equalsIgnoreCase(movieId)) {
                            favsList.remove(i);
                            break;
                        }
                    }
                }
                // Regroup the remaining favourites into chunks whose JSON stays under 4000 characters
                int myCollectionGroupCountNew = 0;
                List<List<UserPreferencesPostValueModel>> favsGroup = new ArrayList<>();
                List<UserPreferencesPostValueModel> favsSubGroup = new ArrayList<>();
                // After each pass, favsGroup holds myCollectionGroupCountNew + 1 chunks and its
                // last slot is the chunk being filled. Example: a and b fit but a, b, c reaches
                // 4000. Then c is taken out, the closed chunk is added a second time, c starts a
                // new chunk, and the count becomes 1. The duplicate at index 1 is removed and the
                // new chunk is appended, giving [[a, b], [c]].
                for (int i = 0; i < favsList.size(); i++) {
                    favsSubGroup.add(favsList.get(i));
                    if (new Gson().toJson(favsSubGroup).length() >= 4000) {
                        favsSubGroup.remove(favsList.get(i));
                        favsGroup.add(favsSubGroup);
                        favsSubGroup = new ArrayList<>();
                        favsSubGroup.add(favsList.get(i));
                        myCollectionGroupCountNew++;
                    }
                    // On a pass without a split, this removes the slot holding the current chunk
                    // and the add below puts the same list object back, so the last slot stays
                    // that chunk. With no items at all the loop never runs and favsGroup stays
                    // empty.
                    if (favsGroup.size() == myCollectionGroupCountNew + 1) {
                        favsGroup.remove(myCollectionGroupCountNew);
                    }
                    favsGroup.add(favsSubGroup);
                }

                // myCollectionGroupCountOld counts stored entries, while myCollectionGroupCountNew
                // is one less than the number of chunks, or zero when none remain. Example: one
                // stored entry regrouped into one chunk gives 1 > 0 and takes the delete path. One
                // entry regrouped into two chunks gives 1 > 1, false, so the chunks are written
                // straight over.
                if (myCollectionGroupCountOld > myCollectionGroupCountNew) {
                    // Other slots that no chunk will be written to are deleted as well.
                    Utils.deleteUnwrittenCollectionSlots(myCollection, favsGroup.size(), new UserPreferences.DeleteListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorDescription) {
                            LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                    , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                        }
                    });
                    // Deletes the entry that is last in list order. The chunks are written only
                    // after this delete succeeds, so if it fails nothing is rewritten and the
                    // removed favourite stays stored. The call above is started first, but only
                    // this call's success leads to the writes.
                    OBAApi.getInstance().deleteUserPreference(myCollection.get(myCollection.size() - 1).getName(), App.getUserInfo().getCurrentUser().getUserId(), new UserPreferences.DeleteListener() {
                        @Override
                        public void onSuccess() {
                            // Each chunk j is written under the .j name, and each write is
                            // followed by its own refresh. With three chunks the preferences are
                            // fetched three times, and setFavorite can run up to three times.
                            for (int j = 0; j < favsGroup.size(); j++) {
                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(new Gson().toJson(favsGroup.get(j)));
                                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection" + "." + j, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                    @Override
                                    public void onSuccess() {
                                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> userPreferencesList, String userId) {
                                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferencesList);
                                                        App.getUserInfo().getCurrentUser().setUserPreferences(userPreferencesList);
                                                        playerView.setFavorite();
                                                        break;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int errorCode, String errorDescription) {
                                                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorDescription) {
                                        LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                                , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                                    }
                                });
                            }
                            // With no favourites left there is nothing to write, so this single
                            // refresh is what updates the stored copies and the view.
                            if (favsGroup.size() == 0) {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> userPreferencesList, String userId) {
                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferencesList);
                                                App.getUserInfo().getCurrentUser().setUserPreferences(userPreferencesList);
                                                playerView.setFavorite();
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorDescription) {
                                        LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                                , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorDescription) {
                            LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                    , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                        }
                    });
                } else {
                    // No delete is issued on this path; each chunk overwrites or creates the .j
                    // entry and is followed by its own refresh.
                    for (int j = 0; j < favsGroup.size(); j++) {
                        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(new Gson().toJson(favsGroup.get(j)));
                        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection" + "." + j, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                            @Override
                            public void onSuccess() {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> userPreferencesList, String userId) {
                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferencesList);
                                                App.getUserInfo().getCurrentUser().setUserPreferences(userPreferencesList);
                                                playerView.setFavorite();
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorDescription) {
                                        LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                                , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int errorCode, String errorDescription) {
                                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Requests catch-up playback info for a programme on a channel as HTTP streaming with the
     * HLS_PHONE profile. All four ids must be non-null; otherwise only a log line is written and
     * the player is left open.
     */
    @Override
    public void getProgramDetails(String channelId, String id) {
        if (App.getUserInfo().getCurrentUser().getUserId() != null
                && App.getUserInfo().getCurrentEquipment().getEquipmentId() != null && id != null && channelId != null) {
            OBAApi.getInstance().getCatchUpPlaybackInfo(channelId, id, App.getUserInfo().getCurrentUser().getUserId(),
                    App.getUserInfo().getCurrentEquipment().getEquipmentId(), "HTTP_STREAMING", "HLS_PHONE", new MultiscreenLogicalChannelPlaybackInfoListener.GetListener() {
                        @Override
                        public void onSuccess(CatchupTvMultiscreenChannelPlaybackInfo catchupTvMultiscreenChannelPlaybackInfo) {
                            // The bookmark step runs only when the first playback URI group holds
                            // at least one URI. A missing or empty list shows a message and closes
                            // the player, the same as a failed request.
                            if (catchupTvMultiscreenChannelPlaybackInfo.getPlaybackURIs() != null && catchupTvMultiscreenChannelPlaybackInfo.getPlaybackURIs().size() != 0
                                    && catchupTvMultiscreenChannelPlaybackInfo.getPlaybackURIs().get(0).getUris() != null && catchupTvMultiscreenChannelPlaybackInfo.getPlaybackURIs().get(0).getUris().size() != 0) {
                                playerView.getBookmark(catchupTvMultiscreenChannelPlaybackInfo);
                            } else {
                                playerView.showToast("İçerikle ilgili bilgi bulunamadı.");
                                playerView.finishActivity();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errorMessage) {
                            playerView.showToast("İçerikle ilgili bilgi bulunamadı.");
                            playerView.finishActivity();
                            LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                    , "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(statusCode), 1);
                        }
                    });
        } else {
            Log.e("errorLog", "getProgramDetails: boş geldi");
        }
    }

    /**
     * Fetches a recording's playback info with the ids exactly as passed, with no null checks.
     * Success hands it to the view's bookmark step; failure is only logged, so the view receives
     * nothing.
     */
    @Override
    public void getRecordedDetail(String id, String eqid, String userId) {
        OBAApi.getInstance().getRecordedProgramDetail(id, eqid, userId, new PvrMultiscreenPlayback.GetListener() {
            @Override
            public void onSuccess(PvrMultiscreenPlaybackInfo pvrMultiscreenPlaybackInfo) {
                playerView.getBookmark(pvrMultiscreenPlaybackInfo);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                        , "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
            }
        });
    }

    /**
     * Saves a resume offset. VOD titles are tagged with the offering id, the current equipment and
     * VIEW type; anything else is saved as a catch-up programme with only the programme id.
     * isBackPressed closes the player, but only once the save succeeds.
     */
    @Override
    public void setBookmark(String id, Long offset, boolean isVod,boolean isBackPressed) {
        BookmarkCreate bookmarkCreate = new BookmarkCreate();
        bookmarkCreate.setOffset(offset);
        if (isVod) {
            bookmarkCreate.setType("VOD");
            bookmarkCreate.setApplicationType("VOD_STREAMING");
            bookmarkCreate.setOfferingId(id);
            bookmarkCreate.setEquipmentId(App.getUserInfo().getCurrentEquipment().getEquipmentId());
            bookmarkCreate.setViewType("VIEW");
        } else {
            bookmarkCreate.setType("PROGRAM");
            bookmarkCreate.setApplicationType("CATCHUP_TV");
            bookmarkCreate.setProgramId(id);
        }

        OBAApi.getInstance().setBookmark(App.getUserInfo().getCurrentUser().getUserId(), bookmarkCreate, new Bookmarks.PostListener() {
            @Override
            public void onSuccess(Bookmark response) {
                Log.d("isfailoldumu","no: ");
                // The returned bookmark is appended to the local list; an older bookmark for the
                // same content is not removed here.
                App.getUserInfo().getBookmarkList().add(response);
                Log.e("bookmarks", "eklendi " + new Gson().toJson(response));
                if(isBackPressed){
                    playerView.backButtonPressed();
                    Log.d("isfailoldumu","geriye basıldı: ");
                }
            }

            // backButtonPressed is not called on failure even when isBackPressed is set, so the
            // player stays open.
            @Override
            public void onFailure(int errorCode, String errorDescription) {
                Log.d("isfailoldumu","yes: ");
                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);

            }
        });
    }

    /**
     * Closes the player at once without saving; setBookmark and setRecordedBookmark close it only
     * after a successful save.
     */
    @Override
    public void closePlayer() {
        playerView.backButtonPressed();
    }

    /**
     * Same flow as setBookmark for a network recording: the offset is tied to the recording id,
     * and no equipment or view type is sent.
     */
    @Override
    public void setRecordedBookmark(String id, Long offset, boolean isBackPressed) {
        BookmarkCreate bookmarkCreate = new BookmarkCreate();
        bookmarkCreate.setOffset(offset);
        bookmarkCreate.setType("RECORDING");
        bookmarkCreate.setApplicationType("NETWORK_PVR");
        bookmarkCreate.setRecordingId(id);
        OBAApi.getInstance().setBookmark(App.getUserInfo().getCurrentUser().getUserId(), bookmarkCreate, new Bookmarks.PostListener() {
            @Override
            public void onSuccess(Bookmark response) {
                App.getUserInfo().getBookmarkList().add(response);
                Log.e("bookmarks", "eklendi2 " + new Gson().toJson(response));
                if(isBackPressed){
                    playerView.backButtonPressed();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorDescription) {
                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);

            }
        });
    }

    /**
     * The bookmark id is sent as text. After the delete succeeds, the full bookmark list is
     * fetched and replaces the local one instead of the single item being removed. If that fetch
     * fails, the local list still holds the deleted bookmark.
     */
    @Override
    public void deleteBookmark(Long id) {
        OBAApi.getInstance().deleteBookmark(String.valueOf(id), new Bookmarks.DeleteListener() {
            @Override
            public void onSuccess() {
                OBAApi.getInstance().getBookmarks(App.getUserInfo().getCurrentUser().getUserId(), new Bookmarks.GetListener() {
                    @Override
                    public void onSuccess(List<Bookmark> response) {
                        App.getUserInfo().setBookmarkList(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorDescription) {
                        LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);

                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorDescription) {
                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);

            }
        });
    }

    /**
     * Stores id as the sole value of the lastBookmarked preference, then refreshes the
     * preferences. The view is not notified either way.
     */
    @Override
    public void setLastPlayedMovie(String id) {
        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
        clientPreferenceUpdate.setValue(id);
        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.vod.lastBookmarked", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
            @Override
            public void onSuccess() {
                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                    @Override
                    public void onSuccess(List<ClientPreference> userPreferencesList, String userId) {
                        // Here the current user is updated whether or not a match is found. The
                        // matching general-list slot is then replaced by the object getCurrentUser
                        // returns, rather than having its preferences set. setFavorite is not
                        // called.
                        App.getUserInfo().getCurrentUser().setUserPreferences(userPreferencesList);
                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                App.getGeneralInfo().getUserList().set(i, App.getUserInfo().getCurrentUser());
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorDescription) {
                        LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                                , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorDescription) {
                LoggerManager.getInstance().addBatchLog("MoviePlayerPresenterImpl"
                        , "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
            }
        });
    }

}
