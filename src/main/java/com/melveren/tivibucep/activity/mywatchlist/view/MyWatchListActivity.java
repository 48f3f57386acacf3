/*
 * Builds a watch-list screen of horizontal rows: favorites, previously watched titles, past
 * recordings, upcoming recordings, rentals and reminders, each paired with an empty-state label
 * and an "all" link. initViews wires the navigation drawer and every adapter, splits the
 * recordings cached in App.getUserInfo() by stop time, and then asks the presenter to load
 * favorites, recordings, rentals and reminders. The view callbacks it overrides, such as
 * setRentedRecyclerData and setReminderRecyclerData, receive loaded lists, toggle the empty labels
 * and pass rating-filtered data to the adapters. The filter methods read preferences held by App
 * and return either a new filtered list or the list they were given.
 */
package com.melveren.tivibucep.activity.mywatchlist.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.base.NavigationDrawerMainFragment;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.movieall.view.WatchListMovieAllActivity;
import com.melveren.tivibucep.activity.mywatchlist.presenter.MyWatchListPresenter;
import com.melveren.tivibucep.activity.mywatchlist.presenter.MyWatchListPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewMyWatchListAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewRecordingsAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewRemindersAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewRentalAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.util.Dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for every bound control, so a single onClick tells the
 * controls apart by comparing view references.
 */
public class MyWatchListActivity extends BaseActivity implements MyWatchListView, View.OnClickListener {
    /**
     * ButterKnife fills these fields from the ids in activity_my_watch_list; initViews
     * dereferences nearly all of them, so binding has to happen before it runs.
     */
    @BindView(R.id.drawerLayout_my_watch_list)
    DrawerLayout myWatchListMenuDrawerLayout;

    @BindView(R.id.imageView_my_watch_list_menu_image)
    ImageView myWatchListMenuImage;

    @BindView(R.id.imageView_my_watch_list_search_image)
    ImageView myWatchListSearchImage;

    @BindView(R.id.recyclerView_my_watch_list_my_favorites)
    RecyclerView myWatchListMyFavoritesRecycler;

    @BindView(R.id.textView_my_watch_list_my_favorites)
    TextView myWatchListMyFavoritesTitle;

    @BindView(R.id.textView_my_watch_list_my_favorites_all)
    TextView myWatchListMyFavoritesAllText;

    @BindView(R.id.imageView_my_watch_list_my_favorites_all)
    ImageView myWatchListMyFavoritesAllImage;

    @BindView(R.id.textView_my_watch_list_my_favorites_no_content)
    TextView myWatchListFavoritesNoContent;

    /**
     * The "all" link for the upcoming-recordings row shown by recyclerViewMyWatchListRecorded;
     * onClick opens a separate category for it.
     */
    @BindView(R.id.textView_my_watch_list_recorded_all)
    TextView myWatchListRecordedAllText;

    @BindView(R.id.recyclerView_my_watch_list_recorded)
    RecyclerView recyclerViewMyWatchListRecorded;

    @BindView(R.id.recyclerView_my_watch_list_watched_before)
    RecyclerView myWatchListWatchedBeforeRecycler;

    @BindView(R.id.textView_my_watch_list_watched_before)
    TextView myWatchListWatchedBeforeTitle;

    @BindView(R.id.textView_my_watch_list_watched_before_all)
    TextView myWatchListWatchedBeforeAllText;

    @BindView(R.id.imageView_my_watch_list_watched_before_all)
    ImageView myWatchListWatchedBeforeAllImage;

    @BindView(R.id.textView_my_watch_list_watched_before_no_content)
    TextView myWatchListWatchedBeforeNoContent;

    @BindView(R.id.recyclerView_my_watch_list_recordings)
    RecyclerView myWatchListRecordingsRecycler;

    @BindView(R.id.textView_my_watch_list_recordings)
    TextView myWatchListRecordingsTitle;

    @BindView(R.id.textView_my_watch_list_recordings_all)
    TextView myWatchListRecordingsAllText;

    /**
     * Although its id names the recorded row, onClick treats this image as part of the recordings
     * row, together with myWatchListRecordingsAllText.
     */
    @BindView(R.id.imageView_my_watch_list_recorded_all)
    ImageView myWatchListRecordingsAllImage;

    @BindView(R.id.textView_my_watch_list_recordings_no_content)
    TextView myWatchListRecordingsNoContent;

    @BindView(R.id.recyclerView_my_watch_list_reminder)
    RecyclerView myWatchListReminderRecycler;

    @BindView(R.id.textView_my_watch_list_reminder)
    TextView myWatchListReminderTitle;

    @BindView(R.id.textView_my_watch_list_reminder_all)
    TextView myWatchListReminderAllText;

    @BindView(R.id.imageView_my_watch_list_reminder_all)
    ImageView myWatchListReminderAllImage;

    @BindView(R.id.textView_my_watch_list_reminder_no_content)
    TextView myWatchListReminderNoContent;

    @BindView(R.id.recyclerView_my_watch_list_rented)
    RecyclerView myWatchListRentedRecycler;

    @BindView(R.id.textView_my_watch_list_rented)
    TextView myWatchListRentedTitle;

    @BindView(R.id.textView_my_watch_list_rented_all)
    TextView myWatchListRentedAllText;

    @BindView(R.id.imageView_my_watch_list_rented_all)
    ImageView myWatchListRentedAllImage;

    @BindView(R.id.textView_my_watch_list_rented_no_content)
    TextView myWatchListRentedNoContent;

    /**
     * Created in initViews with this activity as its view, so it is null until initViews has run.
     */
    MyWatchListPresenter myWatchListPresenter;
    /**
     * Held as a plain Fragment so that updateUserPreferences can detach and re-attach it and
     * onResume can cast it back to the drawer type.
     */
    Fragment menuFragment;
    /**
     * Created with null data; the watched-before row starts out empty.
     */
    RecyclerViewMyWatchListAdapter watchedBeforeRecyclerAdapter;
    /**
     * Assigned twice in initViews, first to the past-recordings adapter and then to the upcoming
     * one, so afterwards it refers to the upcoming adapter.
     */
    RecyclerViewRecordingsAdapter myRecordingDetailAdapter;
    RecyclerViewRentalAdapter rentedRecyclerAdapter;
    RecyclerViewRemindersAdapter reminderRecyclerAdapter;

    @Override
    protected Context getContext() {
        return MyWatchListActivity.this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_watch_list;
    }

    @Override
    protected void initViews() {
        // The presenter gets this activity as its MyWatchListView, which is how it reaches the
        // set...RecyclerData and set...NoContent methods below.
        myWatchListPresenter = new MyWatchListPresenterImpl(this);

        menuFragment = new NavigationDrawerMainFragment();
        // The drawer menu is attached before any row is filled.
        setNavigationMenu(myWatchListMenuDrawerLayout, (NavigationDrawerMainFragment) menuFragment);
        // Favorites are the only row whose RecyclerView is handed directly to the presenter; the
        // other rows have their adapters set up here.
        myWatchListPresenter.getMyFavoriteMovies(MyWatchListActivity.this, myWatchListMyFavoritesRecycler);

        watchedBeforeRecyclerAdapter = new RecyclerViewMyWatchListAdapter(MyWatchListActivity.this, null);
        // Each RecyclerView gets its own LayoutManager, because a LayoutManager that is already
        // attached to one RecyclerView cannot be attached to another.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyWatchListActivity.this, LinearLayoutManager.HORIZONTAL, false);
        myWatchListWatchedBeforeRecycler.setLayoutManager(layoutManager);
        myWatchListWatchedBeforeRecycler.setAdapter(watchedBeforeRecyclerAdapter);
        List<PvrRecording> recordingDetails = App.getUserInfo().getRecordingsList();
        List<PvrRecording> upcomingRecordingsList = new ArrayList<PvrRecording>();
        List<PvrRecording> pastRecordingsList = new ArrayList<PvrRecording>();
        Map<String, PvrRecording> recordingSeriesPastRecordingList = new HashMap<String, PvrRecording>();;
        Map<String, PvrRecording> recordingSeriesUpcomingRecordingList = new HashMap<String, PvrRecording>();
        // Recordings without a set id go to the upcoming list while now is at or before their stop
        // time, and to the past list after it. Recordings with a set id are keyed by that id, so
        // each set keeps only its last recording per bucket. Example: three ended episodes of set
        // "S1" leave only the last one, in list order, in the past map. For both kinds, a stop
        // time exactly equal to now counts as upcoming.
        if (recordingDetails != null && recordingDetails.size() > 0) {
            for (int i = 0; i < recordingDetails.size(); i++) {
                // Stop times are compared with System.currentTimeMillis, so they are read as epoch
                // milliseconds.
                Long endTime = recordingDetails.get(i).getStopTime();
                if(recordingDetails.get(i).getRecordingSetId() == null  ) {
                    if(System.currentTimeMillis() <= endTime){
                        upcomingRecordingsList.add(recordingDetails.get(i));
                    }else {
                        pastRecordingsList.add(recordingDetails.get(i));
                    }
                }else if(recordingDetails.get(i).getRecordingSetId() != null){
                    if(System.currentTimeMillis() > endTime){
                        recordingSeriesPastRecordingList.put(recordingDetails.get(i).getRecordingSetId(), recordingDetails.get(i));
                    }else {
                        recordingSeriesUpcomingRecordingList.put(recordingDetails.get(i).getRecordingSetId(),recordingDetails.get(i));
                    }
                }
            }

            // Series recordings are merged into both lists on every API level. The HashMap gives
            // no fixed order for the appended entries.
            if(!recordingSeriesPastRecordingList.isEmpty()) {
                pastRecordingsList.addAll(recordingSeriesPastRecordingList.values());
            }
            if(!recordingSeriesUpcomingRecordingList.isEmpty()) {
                upcomingRecordingsList.addAll(recordingSeriesUpcomingRecordingList.values());
            }
            // The past-recordings row gets its layout manager here; the upcoming row later gets a
            // separate one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // The past recordings feed myWatchListRecordingsRecycler.
            myRecordingDetailAdapter = new RecyclerViewRecordingsAdapter(this, pastRecordingsList);
            myWatchListRecordingsRecycler.setLayoutManager(linearLayoutManager);

            // The skeleton library shows pastRecordingsList.size() placeholder items from
            // skeleton_linear_item in place of the real adapter, and hide() restores the real
            // adapter.
            SkeletonScreen skeletonScreenRecordings = Skeleton.bind(myWatchListRecordingsRecycler)
                    .adapter(myRecordingDetailAdapter)
                    .load(R.layout.skeleton_linear_item)
                    .count(pastRecordingsList.size())
                    .show();
            // The Runnable runs on the UI thread about 500 ms later and replaces the placeholders
            // with the real past-recording items.
            myWatchListRecordingsRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreenRecordings.hide();
                }
            }, 500);

            // Reassigns the local variable to a fresh manager for the upcoming row, because the
            // previous manager is already attached to the past row.
            linearLayoutManager = new LinearLayoutManager(MyWatchListActivity.this, LinearLayoutManager.HORIZONTAL, false);
            // Overwrites the field, so after this point myRecordingDetailAdapter is the
            // upcoming-recordings adapter.
            myRecordingDetailAdapter = new RecyclerViewRecordingsAdapter(this, upcomingRecordingsList);
            recyclerViewMyWatchListRecorded.setLayoutManager(linearLayoutManager);
            // The upcoming recordings get the same placeholder treatment, with one placeholder for
            // each upcoming entry.
            SkeletonScreen skeletonScreenRecorded = Skeleton.bind(recyclerViewMyWatchListRecorded)
                    .adapter(myRecordingDetailAdapter)
                    .load(R.layout.skeleton_linear_item)
                    .count(upcomingRecordingsList.size())
                    .show();
            // This Runnable is queued on the past-recordings RecyclerView but hides the upcoming
            // row's skeleton, so both rows switch to real items after roughly the same 500 ms.
            myWatchListRecordingsRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreenRecorded.hide();
                }
            }, 500);
        }

        // Seeds the rental row from the cached user info when that list is non-empty and with null
        // otherwise; setRentedRecyclerData can later replace the data.
        if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() > 0) {
            rentedRecyclerAdapter = new RecyclerViewRentalAdapter(this, MyWatchListActivity.this, App.getUserInfo().getRentalList());
        }
        else {
            rentedRecyclerAdapter = new RecyclerViewRentalAdapter(this, MyWatchListActivity.this, null);
        }
        layoutManager = new LinearLayoutManager(MyWatchListActivity.this, LinearLayoutManager.HORIZONTAL, false);
        myWatchListRentedRecycler.setLayoutManager(layoutManager);
        myWatchListRentedRecycler.setAdapter(rentedRecyclerAdapter);

        // The reminder adapter also starts with null data until setReminderRecyclerData supplies a
        // list.
        reminderRecyclerAdapter = new RecyclerViewRemindersAdapter(MyWatchListActivity.this, null);
        layoutManager = new LinearLayoutManager(MyWatchListActivity.this, LinearLayoutManager.HORIZONTAL, false);
        myWatchListReminderRecycler.setLayoutManager(layoutManager);
        myWatchListReminderRecycler.setAdapter(reminderRecyclerAdapter);

        // These loads are requested only after the rental and reminder adapters exist, because the
        // callbacks that receive their data write into those adapters.
        myWatchListPresenter.getMyRecordingMovies();
        myWatchListPresenter.getRentalMovies();
        myWatchListPresenter.getReminderMovies();

        // on click listeners
        myWatchListMyFavoritesAllText.setOnClickListener(this);
        // Every "all" link, both as text and as image, plus the menu and search icons, goes to
        // onClick.
        myWatchListMyFavoritesAllImage.setOnClickListener(this);
        myWatchListWatchedBeforeAllText.setOnClickListener(this);
        myWatchListWatchedBeforeAllImage.setOnClickListener(this);
        myWatchListRecordingsAllText.setOnClickListener(this);
        myWatchListRecordingsAllImage.setOnClickListener(this);
        myWatchListRentedAllText.setOnClickListener(this);
        myWatchListRentedAllImage.setOnClickListener(this);
        myWatchListReminderAllText.setOnClickListener(this);
        myWatchListReminderAllImage.setOnClickListener(this);
        myWatchListMenuImage.setOnClickListener(this);
        myWatchListSearchImage.setOnClickListener(this);
        myWatchListRecordedAllText.setOnClickListener(this);

        // onRestart recreates the activity, so this dialog helper is called again, with 0, each
        // time the screen is rebuilt.
        Dialogs.getRatingDialog(getActivity(), 0);
    }

    @Override
    protected void updateUserPreferences() {
        // Detaching and re-attaching the same fragment tears down and rebuilds its view, so the
        // drawer redraws with the current preferences. commitAllowingStateLoss avoids the
        // exception a plain commit throws after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().detach(menuFragment).attach(menuFragment).commitAllowingStateLoss();
    }
    @Override
    public void updateRibbonPlayer() {

    }
    @Override
    public void onClick(View v) {
        // open navigation menu
        if (v == myWatchListMenuImage) {
            myWatchListMenuDrawerLayout.openDrawer(GravityCompat.START);
        }
        // show search dialog for user when search icon clicked
        else if (v == myWatchListSearchImage) {
            showSearchDialog(null);
        }
        else if (v == myWatchListMyFavoritesAllText || v == myWatchListMyFavoritesAllImage) {
            // Opens the full favorites list by passing a marker value under the favorites-list key
            // together with a category_title for the screen.
            Intent intent = new Intent(MyWatchListActivity.this, MovieAllActivity.class);
            intent.putExtra("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.myFavoriteList", "favList");
            intent.putExtra("category_title", "Favorilerim");
            startActivity(intent);
        }
        else if (v == myWatchListWatchedBeforeAllText || v == myWatchListWatchedBeforeAllImage) {
            // Keeps only bookmarks whose type is exactly "VOD" (a case-sensitive match), parses
            // their offering ids as ints, and sends them as a JSON array. Example: bookmarks VOD
            // "12", another type, VOD "40" give vod_ids "[12,40]".
            List<Bookmark> bookmarks = App.getUserInfo().getBookmarkList();
            List<Integer> vodIdList = new ArrayList<Integer>();
            for (int i = 0; i < bookmarks.size(); i++) {
                if (bookmarks.get(i).getType().equals("VOD")) {
                    vodIdList.add(Integer.parseInt(bookmarks.get(i).getOfferingId()));
                }
            }
            Intent intent = new Intent(MyWatchListActivity.this, MovieAllActivity.class);
            intent.putExtra("vod_ids", new Gson().toJson(vodIdList));
            intent.putExtra("category_title", "İzlediklerim");

            startActivity(intent);
        }
        else if (v == myWatchListRecordingsAllText || v == myWatchListRecordingsAllImage) {
            // The recordings, upcoming, rented and reminder links all open
            // WatchListMovieAllActivity; the four intents differ only in their category_title
            // extra.
            Intent intent = new Intent(MyWatchListActivity.this, WatchListMovieAllActivity.class);
            intent.putExtra("category_title", "Kayıtlarım");
            startActivity(intent);
        }else if(v == myWatchListRecordedAllText){
            Intent intent = new Intent(MyWatchListActivity.this, WatchListMovieAllActivity.class);
            intent.putExtra("category_title", "Kaydedilecekler");
            startActivity(intent);
        }
        else if (v == myWatchListRentedAllText || v == myWatchListRentedAllImage) {
            Intent intent = new Intent(MyWatchListActivity.this, WatchListMovieAllActivity.class);
            intent.putExtra("category_title", "Kiraladıklarım");
            startActivity(intent);
        }
        else if (v == myWatchListReminderAllText || v == myWatchListReminderAllImage) {
            Intent intent = new Intent(MyWatchListActivity.this, WatchListMovieAllActivity.class);
            intent.putExtra("category_title", "Hatırlatmalarım");
            startActivity(intent);
        }
    }

    @Override
    public void setRentedRecyclerData(List<VodRental> movieList) {
        // A reserved purchase counts when a subscriber preference name contains the
        // purchase-reserve key (a substring match, not an equality test) and its value is
        // non-null, non-empty and not "[]". The first such match ends the loop.
        boolean isPurchaseInfoReserved = false;
        for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
            if (clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("") && !clientPreference.getValue().equalsIgnoreCase("[]")) {
                isPurchaseInfoReserved = true;
                break;
            }
        }
        // if movie list is empty and no purchase is reserved set no content pager to visible
        if ((movieList == null || movieList.size() == 0) && isPurchaseInfoReserved == false) {
            setRentedNoContent(View.VISIBLE);
        }
        else {
            setRentedNoContent(View.GONE);
            rentedRecyclerAdapter.setRentalData(setParentalControlRentals(movieList));
        }
    }

    @Override
    public void setReminderRecyclerData(List<ProgramDetailed> movieList) {
        // A null or empty reminder list shows the empty label; otherwise the list is filtered by
        // rating before it reaches the adapter.
        if (movieList == null || movieList.size() == 0) {
            setReminderNoContent(View.VISIBLE);
        }
        else {
            setReminderNoContent(View.GONE);
            reminderRecyclerAdapter.setReminderData(setParentalControlPrograms(movieList));
        }
    }


    /**
     * The label and its row always take opposite states: passing GONE shows the row, while any
     * other value, including INVISIBLE, hides the row and applies that value to the label. The
     * other set...NoContent methods follow the same rule for their rows.
     */
    public void setMyFavoriteNoContent(int visibility) {
        myWatchListFavoritesNoContent.setVisibility(visibility);
        myWatchListMyFavoritesRecycler.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Not an override, but public, so callers outside this class can toggle the watched-before
     * row.
     */
    public void setWatchedBeforeNoContent(int visibility) {
        myWatchListWatchedBeforeNoContent.setVisibility(visibility);
        myWatchListWatchedBeforeRecycler.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecordingsNoContent(int visibility) {
        myWatchListRecordingsNoContent.setVisibility(visibility);
        myWatchListRecordingsRecycler.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRentedNoContent(int visibility) {
        myWatchListRentedNoContent.setVisibility(visibility);
        myWatchListRentedRecycler.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReminderNoContent(int visibility) {
        myWatchListReminderNoContent.setVisibility(visibility);
        myWatchListReminderRecycler.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back starts the dashboard as a new activity and finishes this one, instead of returning
        // to whatever lies below in the task.
        startActivity(new Intent(MyWatchListActivity.this, DashboardActivity.class));
        finish();
    }

    /**
     * Closes every open drawer in the layout, not only the start drawer that onClick opens.
     */
    public void closeDrawer() {
        myWatchListMenuDrawerLayout.closeDrawers();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recreating on restart runs initViews again, so returning to the screen rebuilds every
        // row from the current cache and presenter loads.
        recreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The instanceof check is also false while menuFragment is still null.
        if (menuFragment instanceof NavigationDrawerMainFragment) {
            ((NavigationDrawerMainFragment) menuFragment).setChanges();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; the VM may ignore it.
        System.gc();
    }

    /**
     * Reads usingParentalControl from the current user's preferences, taking the first name that
     * matches case-insensitively; parseBoolean treats anything but "true" as false. When the flag
     * is on and the list is non-null, ratings are scored G=10, 7=30, 13=50, 18=70 and anything
     * else 0, and items scoring at most ratingLevel are kept. Example: with ratingLevel 50, G, 7,
     * 13 and unrecognized ratings are kept and 18 is dropped. When the flag is off, the same list
     * instance comes back.
     */
    public List<VodRental> setParentalControlRentals(List<VodRental> rentalList) {
        List<VodRental> shownRentalsList = new ArrayList<>();
        boolean usingParentalControl = false;


        // Each step of the user chain is null-checked; a missing link leaves parental control off.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    usingParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                    break;
                }
            }
        }
        if (usingParentalControl && rentalList != null) {
            // Stays 0 if no rating-level preference is found, in which case only items with
            // unrecognized ratings pass.
            int ratingLevel = 0;
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                        break;
                    }
                }
            }

            for (VodRental vodRental : rentalList) {
                int vodRating = 0;

                switch (vodRental.getRating()) {
                    case "G":
                        vodRating = 10;
                        break;
                    case "7":
                        vodRating = 30;
                        break;
                    case "13":
                        vodRating = 50;
                        break;
                    case "18":
                        vodRating = 70;
                        break;
                }

                // Items with equal scores are kept, so 13 content passes at level 50.
                if (vodRating <= ratingLevel) {
                    shownRentalsList.add(vodRental);
                }
            }
            return shownRentalsList;

        }
        else  return rentalList;
    }

    /**
     * Applies the same flag, level lookup and scoring to recordings, but unlike the rental variant
     * it does not test the input list for null before iterating.
     */
    public List<PvrRecording> setParentalControlRecordings(List<PvrRecording> recordingList) {
        List<PvrRecording> shownRecordingList = new ArrayList<>();
        boolean usingParentalControl = false;

        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    usingParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                    break;
                }
            }
        }
        if (usingParentalControl) {
            int ratingLevel = 0;
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                        break;
                    }
                }
            }

            for (PvrRecording pvrRecording : recordingList) {
                int recordingRating = 0;

                switch (pvrRecording.getRating()) {
                    case "G":
                        recordingRating = 10;
                        break;
                    case "7":
                        recordingRating = 30;
                        break;
                    case "13":
                        recordingRating = 50;
                        break;
                    case "18":
                        recordingRating = 70;
                        break;
                }

                if (recordingRating <= ratingLevel) {
                    shownRecordingList.add(pvrRecording);
                }
            }
            return shownRecordingList;

        }
        else return recordingList;
    }

    /**
     * Applies the same rating filter to programs; it is the variant used for reminders.
     */
    public List<ProgramDetailed> setParentalControlPrograms(List<ProgramDetailed> programList) {
        List<ProgramDetailed> shownProgramsList = new ArrayList<>();
        boolean usingParentalControl = false;

        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    usingParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                    break;
                }
            }
        }
        if (usingParentalControl) {
            int ratingLevel = 0;
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                        break;
                    }
                }
            }

            for (ProgramDetailed program : programList) {
                int recordingRating = 0;

                // A null rating is switched as an empty string, so it scores 0 like any
                // unrecognized rating and passes at every level.
                switch (program.getRating() != null ? program.getRating() : "") {
                    case "G":
                        recordingRating = 10;
                        break;
                    case "7":
                        recordingRating = 30;
                        break;
                    case "13":
                        recordingRating = 50;
                        break;
                    case "18":
                        recordingRating = 70;
                        break;
                }

                if (recordingRating <= ratingLevel) {
                    shownProgramsList.add(program);
                }
            }
            return shownProgramsList;

        }
        else return programList;
    }

    /**
     * For non-guest users, reads the first locked-channel subscriber preference with a non-null
     * value as a "|"-separated list of channel ids, then drops recordings whose channel id matches
     * any of them case-insensitively. Example: "101|205" removes recordings on channels 101 and
     * 205. If no ids are found, the input list is returned as is.
     */
    public List<PvrRecording> setLockedChannelFilter(List<PvrRecording> recordingList) {

        List<PvrRecording> filteredList = new ArrayList<>();
        List<String> lockedChannelList = new ArrayList<>();
        if (!App.getIsGuestUser() && App.getGeneralInfo().getSubscriberPreferences() != null){
            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList")
                        && clientPreference.getValue() != null) {
                    // The pipe is escaped because split takes a regular expression, in which a
                    // bare "|" means alternation.
                    lockedChannelList.addAll(Arrays.asList(clientPreference.getValue().split("\\|")));
                    break;
                }
            }
        }

        // A new list is built only when at least one locked id exists; otherwise the input list
        // comes back unchanged.
        if (lockedChannelList.size() != 0) {
            for (PvrRecording recording : recordingList) {
                boolean isLocked = false;
                for (String lockedChannelId : lockedChannelList) {
                    if (recording.getChannelId().equalsIgnoreCase(lockedChannelId)) {
                        isLocked = true;
                        break;
                    }
                }
                if (!isLocked) {
                    filteredList.add(recording);
                }
            }
            return filteredList;
        }
        else return  recordingList;
    }
}
