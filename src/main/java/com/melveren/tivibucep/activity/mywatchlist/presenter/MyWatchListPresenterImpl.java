/*
 * Fills four watch-list sections from the OBAApi singleton and sends the results to the view given
 * at construction, to the activity cast from a Context, or into the user info that App shares.
 * Favorites come from JSON kept in user preferences. They are split into VOD ids and program ids.
 * The VOD ids go out in one batch request and each program id in its own request, and every
 * response appends to one shared list that goes to the adapter again. Reminders fetch the details
 * of each reminded program and filter them by parental rating, and recordings are kept only when
 * their channel is in the general channel list. The two id-list fields link a favorites call to
 * the callbacks it starts, and each new call refills them.
 */
package com.melveren.tivibucep.activity.mywatchlist.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.mywatchlist.view.MyWatchListActivity;
import com.melveren.tivibucep.activity.mywatchlist.view.MyWatchListView;
import com.melveren.tivibucep.adapter.RecyclerViewMainFavAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.reminder.Reminders;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.retrofit.oba.vod.Rentals;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyWatchListPresenterImpl implements MyWatchListPresenter {
    /**
     * Set once in the constructor; rentals and reminders report to it, while favorites go through
     * the passed Context and recordings only into App user info.
     */
    private MyWatchListView myWatchListView;
    /**
     * Favorite VOD ids in newest-first order, refilled by each getMyFavoriteMovies call and read
     * later by the offerings callback to put the response into that order.
     */
    ArrayList<String> innerarrayvod=  new ArrayList<>();
    /**
     * Favorite program ids in newest-first order, refilled together with innerarrayvod on each
     * favorites call.
     */
    ArrayList<String> innerarraypro = new ArrayList<>();
    public MyWatchListPresenterImpl(MyWatchListView myWatchListView) {
        this.myWatchListView = myWatchListView;

    }

    @Override
    public void getMyFavoriteMovies(Context context, RecyclerView recyclerView) {

        // Each call makes a new adapter and binds it, so data from earlier calls never reaches
        // this adapter.
        RecyclerViewMainFavAdapter recyclerViewMainFavAdapter = new RecyclerViewMainFavAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false));
        // Shows six skeleton_item placeholder rows over the recycler until hide() is called.
        final SkeletonScreen channelGuideSkeleton = Skeleton.bind(recyclerView)
                .adapter(recyclerViewMainFavAdapter)
                .load(R.layout.skeleton_item)
                .count(6)
                .show();

        // Hides the placeholders after a fixed 500 ms, whether or not any response has arrived by
        // then.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                channelGuideSkeleton.hide();
            }
        }, 500);

        // Raw list that holds VodOffering and ProgramDetailed items together; every callback of
        // this call appends to it, so its order follows the order in which responses arrive.
        List myFavList = new ArrayList<>();
        List<UserPreferencesPostValueModel> getCodesArr = new ArrayList();
        // If user info, the current user or its preferences is missing, no request is made and the
        // no-content state is left as it was.
        if (App.getUserInfo()!=null){
            if (App.getUserInfo().getCurrentUser() != null  ){
                if ( App.getUserInfo().getCurrentUser().getUserPreferences()!= null){
                    for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()){
                        // Matches by substring, so every preference whose name contains this key
                        // adds its entries to the same list.
                        if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")){
                            // The preference value must be a JSON array of favorite entries; a
                            // null parse result is skipped and adds nothing.
                            List<UserPreferencesPostValueModel> array = new Gson().fromJson(clientPreference.getValue(), new TypeToken<List<UserPreferencesPostValueModel>>() {}.getType());
                            if (array!= null){
                                getCodesArr.addAll(array);

                            }

                        }
                    }
                    // newest favorites first
                    Collections.sort(getCodesArr,new Comparator<UserPreferencesPostValueModel>() {
                        @Override
                        public int compare(UserPreferencesPostValueModel o1, UserPreferencesPostValueModel o2) {

                            // Sorts ascending by timestamp; the reverse below then puts the newest
                            // first, e.g. timestamps 1, 3, 2 sort to 1, 2, 3 and reverse to 3, 2,
                            // 1. Every entry needs a non-null timestamp because compareTo is
                            // called on it.
                            return o1.getTimestamp().compareTo(o2.getTimestamp());
                        }
                    });
                    Collections.reverse(getCodesArr);

                    // Cleared so that ids from an earlier favorites call don't pile up in the
                    // field lists.
                    innerarrayvod.clear();
                    innerarraypro.clear();


                    // A type of "movieItem" in any case marks a VOD id, and any other non-null
                    // type marks a program id; entries with a null type are dropped from both
                    // lists.
                    for (UserPreferencesPostValueModel model : getCodesArr) {
                        if (model.getType() != null) {
                            if (model.getType().equalsIgnoreCase("movieItem")){
                                innerarrayvod.add(model.getId());
                            }else {
                                innerarraypro.add(model.getId());
                            }

                        }
                    }
                    // Same split as the fields, but local, so the ids sent in this call's requests
                    // can't be changed by a later call.
                    List<String> filmcodes = new ArrayList<>();
                    List<String> programcodes = new ArrayList<>();
                    for (UserPreferencesPostValueModel model : getCodesArr) {
                        if (model.getType() != null) {
                            if (model.getType().equalsIgnoreCase("movieItem")){
                                filmcodes.add(model.getId());
                            }else {
                                programcodes.add(model.getId());
                            }

                        }
                    }



                    // Gathers program details as their separate responses arrive.
                    List<ProgramDetailed> programDetaileds = new ArrayList<>();

                    // One request for all favorite VOD ids with language "tr-TR"; the other
                    // filters are passed as null.
                    OBAApi.getInstance().getVodOfferings(
                            "tr-TR", null, null,
                            null, null, null,  null,
                            false, filmcodes, null, null,  null, null,
                            new Offerings.GetListener() {
                                @Override
                                public void onSuccess(List<VodOffering> vodOffering) {

                                    // Puts the response into saved-favorite order: for each saved
                                    // id the first offering with an equal VodId is taken, and ids
                                    // with no offering are skipped. E.g. ids [B, A] and response
                                    // [A, B] give [B, A].
                                    List<VodOffering> movieyedek = new ArrayList<>();
                                    for (String vodoferring : innerarrayvod) {
                                        if (vodoferring != null) {
                                            for (VodOffering vodOffering1 : vodOffering) {
                                                if (vodoferring.equals(vodOffering1.getVodId())) {
                                                    movieyedek.add(vodOffering1);
                                                    break;
                                                }
                                            }
                                        }
                                    }


                                    // Appended after any programs that already arrived, so movies
                                    // and programs share one list in arrival order.
                                    myFavList.addAll(movieyedek);
                                    // An empty combined list shows the no-content view; otherwise
                                    // it is hidden and the whole list is sent to the adapter.
                                    if (myFavList.size() == 0) {
                                        ((MyWatchListActivity) context).setMyFavoriteNoContent(View.VISIBLE);

                                    }else{
                                        ((MyWatchListActivity) context).setMyFavoriteNoContent(View.GONE);
                                        recyclerViewMainFavAdapter.setData(myFavList);
                                    }

                                }

                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    // A failure shows no-content only if no other response has
                                    // added items yet, so a later success can still fill the list.
                                    if (myFavList.size() == 0) {


                                        ((MyWatchListActivity) context).setMyFavoriteNoContent(View.VISIBLE);
                                    }
                                }
                            });

                    // One request per program id; each success adds one item and sends the whole
                    // list again, so programs show up one by one.
                    for (String program : programcodes){
                        OBAApi.getInstance().getProgram(program, "tr-TR", "standard.variant", new Programs.GetSingleListener() {

                            @Override
                            public void onSuccess(ProgramDetailed programDetailed) {
                                programDetaileds.add(programDetailed);
                                List<ProgramDetailed> searchArray = new ArrayList<>();

                                for (ProgramDetailed detailed : programDetaileds) {
                                    for (String searchKey :innerarraypro) {
                                        if (searchKey.equals(detailed.getProgramId())) {
                                            searchArray.add(detailed);
                                            break;
                                        }
                                    }
                                }


                                Log.i("programDetailedArray", "onSuccess: "  );


                                // Only the newly received detail is appended to the shared list;
                                // the program list gathered above isn't pushed to the adapter
                                // here.
                                myFavList.add(programDetailed);

                                if (myFavList.size() == 0) {
                                    ((MyWatchListActivity) context).setMyFavoriteNoContent(View.VISIBLE);
                                }else {
                                    Log.e("deneme","programDetaileds: "+new Gson().toJson(myFavList));
                                    ((MyWatchListActivity) context).setMyFavoriteNoContent(View.GONE);
                                    recyclerViewMainFavAdapter.setData(myFavList);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                // Same rule as the offerings failure: no-content shows only while
                                // nothing has been added.
                                if (myFavList.size() == 0) {
                                    ((MyWatchListActivity) context).setMyFavoriteNoContent(View.VISIBLE);
                                }
                            }
                        });
                    }

                    // Checked after the requests are sent; with no saved favorites no program
                    // request is made and no-content shows at once.
                    if (getCodesArr.size() == 0){
                        ((MyWatchListActivity) context).setMyFavoriteNoContent(View.VISIBLE);
                    }

                }
            }
        }

        View.OnClickListener moreBtnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MovieAllActivity.class);
                intent.putExtra("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.myFavoriteList", "favList");
                intent.putExtra("category_title", "Favorilerim");
                context.startActivity(intent);
            }
        };
    }

    @Override
    public void getRentalMovies() {

        // Without a current user id the method returns before any request and leaves the view
        // unchanged.
        final String USER_ID;
        if (App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserId() != null) {
            USER_ID = App.getUserInfo().getCurrentUser().getUserId();
        } else {
            USER_ID = null;
        }
        if (USER_ID == null) {
            return;
        }
        OBAApi obaApi = OBAApi.getInstance();
        // Rentals are requested for the "MOD_STREAMING" type.
        obaApi.getRentals(USER_ID, "MOD_STREAMING", new Rentals.GetListener() {
            @Override
            public void onSuccess(List<VodRental> vodRentals) {
                // The view gets the list first, then the same list is stored in shared user info,
                // and any success turns the user's purchase flag on.
                myWatchListView.setRentedRecyclerData(vodRentals);
                App.getUserInfo().setRentalList(vodRentals);
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null){
                    App.getUserInfo().getCurrentUser().setPurchaseActive(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The error code is logged as text with a count of 1, unlike the other failure
                // logs here, which pass "N/A" and 0.
                LoggerManager.getInstance().addBatchLog("MyWatchListPresenterImpl", "CRITICAL",
                        LoggerManager.getInstance().getLoggingSequence(), errorMessage, String.valueOf(errorCode), 1);

                // Only the message "service-not-activated", in any case, turns the purchase flag
                // off; other failures leave the flag as it was.
                if (errorMessage.equalsIgnoreCase("service-not-activated")) {
                    if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
                        App.getUserInfo().getCurrentUser().setPurchaseActive(false);

                    }
                }

            }
        });
    }

    @Override
    public void getReminderMovies() {
        // Guests, and users without user info, a current user or a user id, load no reminders and
        // the view is not touched.
        if (!App.getIsGuestUser() && App.getUserInfo()!=null && App.getUserInfo().getCurrentUser() != null
                && App.getUserInfo().getCurrentUser().getUserId() != null) {
            final String USER_ID = App.getUserInfo().getCurrentUser().getUserId();
            final String equipmentId = App.getUserInfo().getCurrentEquipment().getEquipmentId();

            OBAApi obaApi = OBAApi.getInstance();
            obaApi.getReminders(USER_ID, equipmentId, "USER", new Reminders.GetListener() {
                @Override
                public void onSuccess(List<BroadcastReminder> response) {
                    // A null or empty response shows the reminder no-content view; otherwise it is
                    // hidden before any program details arrive.
                    if(response != null && response.size() != 0 ) {
                        myWatchListView.setReminderNoContent(View.GONE);
                        List<ProgramDetailed> programDetaileds = new ArrayList<>();
                        // Reminders are stored in user info before their program details are
                        // requested.
                        App.getUserInfo().setBroadcastReminderList(response);
                        // One detail request per reminder; every success adds to the same list and
                        // sends it whole to the view, so it grows in response order.
                        for (int i = 0; i < response.size(); i++) {
                            OBAApi.getInstance().getProgram(response.get(i).getProgramId(), "tr-TR", null, new Programs.GetSingleListener() {
                                @Override
                                public void onSuccess(ProgramDetailed reminderResponse) {




                                    // Read again on each response; without the preference the flag
                                    // stays false and every program is added.
                                    boolean isParentalActive = false;
                                    int parentalSetup = 0;
                                    if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                                            && App.getUserInfo().getCurrentUser().getUserPreferences() != null){
                                        for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                            if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                                isParentalActive = Boolean.parseBoolean(clientPreference.getValue());
                                                break;
                                            }
                                        }
                                    }

                                    if (isParentalActive) {
                                        int ratingLevel = 0;
                                        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                                                && App.getUserInfo().getCurrentUser().getUserPreferences() != null ){
                                            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                                if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.ratingLevel")) {
                                                    // The rating preference must be an integer string;
                                                    // if it is absent, ratingLevel stays 0.
                                                    ratingLevel = Integer.parseInt(clientPreference.getValue());
                                                    break;
                                                }
                                            }
                                        }

                                        String programRatingLevel = reminderResponse.getRating();
                                        // A null rating counts as unknown. Unknown ratings map to 0,
                                        // which passes whenever ratingLevel is 0 or more. For
                                        // example, ratingLevel 50 admits G, 7 and 13 (10, 30, 50)
                                        // but hides 18 (70).
                                        switch (programRatingLevel != null ? programRatingLevel : "") {
                                            case "G":
                                                parentalSetup = 10;
                                                break;
                                            case "7":
                                                parentalSetup = 30;
                                                break;
                                            case "13":
                                                parentalSetup = 50;
                                                break;
                                            case "18":
                                                parentalSetup = 70;
                                                break;
                                            default:
                                                parentalSetup = 0;
                                                break;
                                        }

                                        // The check is inclusive, so a program exactly at the
                                        // level passes; with ratingLevel 30, G (10) and 7 (30)
                                        // pass and 13 (50) does not.
                                        if (parentalSetup <= ratingLevel) {
                                            programDetaileds.add(reminderResponse);
                                        }
                                    }else {
                                        programDetaileds.add(reminderResponse);
                                    }

                                    myWatchListView.setReminderRecyclerData(programDetaileds);
                                }

                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    LoggerManager.getInstance().addBatchLog("MyWatchListPresenterImpl", "CRITICAL",
                                            LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);

                                }
                            });

                        }
                        // The list stored here is the same object that the detail callbacks add
                        // to.
                        App.getUserInfo().setProgramDetailedList(programDetaileds);


                     } else{
                        myWatchListView.setReminderNoContent(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // Failures are only logged; the no-content state of the reminder section is
                    // not changed.
                    LoggerManager.getInstance().addBatchLog("MyWatchListPresenterImpl", "CRITICAL",
                            LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                }

            });
        }
    }

    @Override
    public void getMyRecordingMovies() {
        // Stays null if user info, the current user or its id is missing, and then no request is
        // made.
        String USER_ID = null;
        if (App.getUserInfo() != null) {
            if (App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserId() != null) {
                USER_ID = App.getUserInfo().getCurrentUser().getUserId();
            }
        }
        if (USER_ID != null) {
            OBAApi obaApi = OBAApi.getInstance();
            obaApi.getRecordings(USER_ID, true, true, new Recordings.GetListener() {
                @Override
                public void onSuccess(List<PvrRecording> pvrRecordings) {
                    // Recordings the helper treats as deleted are removed before the channel
                    // check.
                    List<PvrRecording> pvrRecordingList = Utils.withoutDeletedRecordings(pvrRecordings);

                    List<PvrRecording> pvrList = new ArrayList<>();
                    // Keeps a recording only if its channel id matches, ignoring case, some
                    // channel in the general channel list; the break adds each one at most once.
                    // E.g. channels [A] keep a recording on "a" and drop one on "x".
                    for (PvrRecording pvrRecording : pvrRecordingList) {
                        for (Channel channel : App.getGeneralInfo().getChannelList()) {
                            if (channel.getChannelId().equalsIgnoreCase(pvrRecording.getChannelId())){
                                pvrList.add(pvrRecording);
                                break;
                            }
                        }
                    }
                    // The filtered list only goes into shared user info; no view method is called
                    // here.
                    App.getUserInfo().setRecordingsList(pvrList);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // On failure the list stored earlier stays as it was, and the error is only
                    // logged.
                    LoggerManager.getInstance().addBatchLog("MyWatchListPresenterImpl", "CRITICAL",
                            LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                }
            });
        }
    }
}
