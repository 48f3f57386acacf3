/*
 * Shows one category of the user's saved content in a single RecyclerView: finished recordings,
 * upcoming recordings, rentals or reminders. The category comes from the category_title extra in
 * the launching intent. initViews maps that title to a branch and reads the matching list from
 * App's user info. It then filters the list by stop time and recording set for recordings, or by
 * parental rating for rentals and reminders, and attaches an adapter behind a skeleton placeholder
 * that is hidden after 500 ms. onResume only refreshes an adapter that already exists, while
 * onRestart recreates the activity so the lists are built again.
 */
package com.melveren.tivibucep.activity.movieall.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.adapter.RecyclerViewMyRecordingDetailAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewRecordingsAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewRemindersAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewRentalAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchListMovieAllActivity extends BaseActivity
{
    @BindView(R.id.imageView_all_list_back_image)
    ImageView watchListMovieAllListBackImage;
    @BindView(R.id.imageView_all_list_search_image)
    ImageView watchListMovieAllListSearchImage;
    @BindView(R.id.textView_all_list_title)
    TextView watchListMovieAllListTitle;
    @BindView(R.id.textView_all_list_filter_name)
    TextView watchListMovieAllListFilterName;
    @BindView(R.id.imageView_all_list_filter_image)
    ImageView watchListMovieAllListFilterImage;
    @BindView(R.id.recyclerView_all_list)
    RecyclerView watchListMovieAllListRecyclerView;
    @BindView(R.id.textView_all_no_content)
    TextView movieAllNoContentText;

    /**
     * The default four-column grid. The recording branches attach a new LinearLayoutManager or a
     * fresh four-column GridLayoutManager instead, so this field is not always the manager
     * actually in use.
     */
    GridLayoutManager gridLayoutManager;

    /**
     * At most one of these adapters is created per launch, depending on the branch taken in
     * initViews, which is why onResume checks each one for null before notifying it.
     */
    RecyclerViewMyRecordingDetailAdapter myRecordingDetailAdapter;
    RecyclerViewRemindersAdapter recyclerViewRemindersAdapter;
    RecyclerViewRentalAdapter recyclerViewRentalAdapter;

    /**
     * One listener is shared by the back, filter and search images, built with 500L. Clicks arrive
     * in onOneShotClick and are told apart by comparing against the bound view fields.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(500L)
    {
        @Override
        public void onOneShotClick(View view)
        {
            if (view == watchListMovieAllListBackImage)
            {
                finish();
            }
            else if (view == watchListMovieAllListSearchImage)
            {
                showSearchDialog(null);
            }
        }
    };

    /**
     * title keeps the intent's category_title so that onResume can switch on it again.
     * recordingSetId is only read from the intent in the two recording branches.
     */
    String title;
    String recordingSetId;
    /**
     * This label is written into the filter text view, but initViews hides that view straight
     * after.
     */
    String filter = "Alfabetik";

    /**
     * The poster-grid adapter, used by both recording branches when no recordingSetId is passed.
     * onResume never notifies it.
     */
    RecyclerViewRecordingsAdapter recordAdapterWithPoster;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.activity_all_list;
    }

    @Override
    protected void updateUserPreferences()
    {

    }

    @Override
    protected Context getContext()
    {
        return this;
    }

    /**
     * Turns the title into intTitle 0 to 3 and builds the list for that branch. A title that
     * matches none of the four strings leaves intTitle at -1, so no branch runs and the recycler
     * gets no adapter. The click listeners are still attached at the end in every case.
     */
    @Override
    protected void initViews()
    {
        title = getIntent().getStringExtra("category_title");
        watchListMovieAllListTitle.setText(title);
        watchListMovieAllListFilterName.setText(filter);
        // The filter icon and label are hidden for every category, even though the label text was
        // set on the line above.
        watchListMovieAllListFilterImage.setVisibility(View.GONE);
        watchListMovieAllListFilterName.setVisibility(View.GONE);

        gridLayoutManager = new GridLayoutManager(this, 4);
        this.watchListMovieAllListRecyclerView.setLayoutManager(gridLayoutManager);

        int intTitle = -1;
        switch (title)
        {
            case "Kay\u0131tlar\u0131m":
                intTitle = 0;
                break;
            case "Kaydedilecekler":
                intTitle = 1;
                break;
            case "Kiraladıklarım":
                intTitle = 2;
                break;
            case "Hatırlatmalarım":
                intTitle = 3;
                break;
        }

        // The second switch works on the number rather than the title, so each branch body is
        // keyed by a small int.
        switch (intTitle)
        {
            case 0:
                // Only the visible heading is replaced. The field title still holds the intent
                // value, which onResume relies on.
                watchListMovieAllListTitle.setText("Kaydettiklerim");
                List<PvrRecording> watchListRecordingsList = App.getUserInfo().getRecordingsList();
                List<PvrRecording> filterList = new ArrayList<>();
                // When a non-empty recordingSetId is given, only finished recordings of that one
                // set are listed, one per row. Without it, the screen shows a poster grid of
                // standalone recordings plus one item per set.
                recordingSetId = getIntent().getStringExtra("recordingSetId");
                if(recordingSetId != null && !recordingSetId.isEmpty()){
                    for (int i = 0; i < watchListRecordingsList.size(); i++)
                    {
                        // The stop time is compared with System.currentTimeMillis(). A recording
                        // counts as finished only when now is strictly after it; one whose stop
                        // time equals now falls into the upcoming branch, which uses <=.
                        Long recEndTime = watchListRecordingsList.get(i).getStopTime();
                        if (watchListRecordingsList.get(i).getRecordingSetId() != null)
                        {
                            if (System.currentTimeMillis() > recEndTime)
                            {
                                if(watchListRecordingsList.get(i).getRecordingSetId().equals(recordingSetId)){
                                    filterList.add(watchListRecordingsList.get(i));
                                }
                            }
                        }
                    }
                    // If nothing matches, no adapter is attached and the no-content text is left
                    // untouched, so the list just stays empty.
                    if (filterList.size() > 0)
                    {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        myRecordingDetailAdapter = new RecyclerViewMyRecordingDetailAdapter(this, filterList, false);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        watchListMovieAllListRecyclerView.setLayoutManager(linearLayoutManager);
                        // The Skeleton library shows count placeholder rows from the given layout
                        // in place of the real adapter. The hide call posted 500 ms later on the
                        // RecyclerView swaps the real adapter back in.
                        SkeletonScreen skeletonScreen = Skeleton.bind(watchListMovieAllListRecyclerView)
                                .adapter(myRecordingDetailAdapter)
                                .load(R.layout.skeleton_linear_item)
                                .count(filterList.size())
                                .show();
                        watchListMovieAllListRecyclerView.postDelayed(skeletonScreen::hide, 500L);
                    }
                }else{
                    // The map is keyed by recordingSetId. A later recording of the same set
                    // overwrites an earlier one, so each set contributes only its last finished
                    // recording in list order. Example: A(set s1), B(set s1), C(no set), all
                    // finished, gives filterList [C, B].
                    Map<String, PvrRecording> map = new HashMap<>();
                    for (int i = 0; i < watchListRecordingsList.size(); i++)
                    {
                        Long recEndTime = watchListRecordingsList.get(i).getStopTime();
                        if (watchListRecordingsList.get(i).getRecordingSetId() == null)
                        {
                            if (System.currentTimeMillis() > recEndTime)
                            {
                                filterList.add(watchListRecordingsList.get(i));
                            }
                        }
                        else if (watchListRecordingsList.get(i).getRecordingSetId() != null)
                        {
                            if (System.currentTimeMillis() > recEndTime)
                            {
                                map.put(watchListRecordingsList.get(i).getRecordingSetId(), watchListRecordingsList.get(i));
                            }
                        }
                    }

                    if (!map.isEmpty())
                    {
                        // Set representatives are appended after all standalone recordings, in
                        // HashMap iteration order, which need not follow the original list order.
                        filterList.addAll(map.values());
                    }

                    recordAdapterWithPoster = new RecyclerViewRecordingsAdapter(this, filterList);
                    // A new four-column grid is attached here rather than the gridLayoutManager
                    // field, and the grid still uses the linear skeleton layout for its
                    // placeholders.
                    watchListMovieAllListRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                    SkeletonScreen skeletonScreen = Skeleton.bind(watchListMovieAllListRecyclerView)
                            .adapter(recordAdapterWithPoster)
                            .load(R.layout.skeleton_linear_item)
                            .count(filterList.size())
                            .show();
                    watchListMovieAllListRecyclerView.postDelayed(skeletonScreen::hide, 500L);
                }
                break;
            case 1:
                // Same structure as the finished branch with the time test reversed: a recording
                // is kept while its stop time is at or after now. It uses the same set-id
                // filtering or per-set deduplication.
                recordingSetId = getIntent().getStringExtra("recordingSetId");
                List<PvrRecording> recordingsList = App.getUserInfo().getRecordingsList();
                List<PvrRecording> filterList1 = new ArrayList<>();
                if(recordingSetId != null && !recordingSetId.isEmpty()){
                    for(int i = 0; i < recordingsList.size(); i++){
                        Long recEndTime = recordingsList.get(i).getStopTime();
                        if (recordingsList.get(i).getRecordingSetId() != null)
                        {
                            if (System.currentTimeMillis() <= recEndTime)
                            {
                                if(recordingsList.get(i).getRecordingSetId().equals(recordingSetId)){
                                    filterList1.add(recordingsList.get(i));
                                }
                            }
                        }
                    }

                    if (filterList1.size() > 0)
                    {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                        myRecordingDetailAdapter = new RecyclerViewMyRecordingDetailAdapter(this, filterList1, false);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        watchListMovieAllListRecyclerView.setLayoutManager(linearLayoutManager);
                        SkeletonScreen skeletonScreen = Skeleton.bind(watchListMovieAllListRecyclerView)
                                .adapter(myRecordingDetailAdapter)
                                .load(R.layout.skeleton_linear_item)
                                .count(filterList1.size())
                                .show();
                        watchListMovieAllListRecyclerView.postDelayed(skeletonScreen::hide, 500L);
                    }
                }else{
                    Map<String, PvrRecording> map = new HashMap<>();
                    for (int i = 0; i < recordingsList.size(); i++){
                        Long recEndTime = recordingsList.get(i).getStopTime();
                        if (recordingsList.get(i).getRecordingSetId() == null)
                        {
                            if (System.currentTimeMillis() <= recEndTime)
                            {
                                filterList1.add(recordingsList.get(i));
                            }
                        }
                        else if (recordingsList.get(i).getRecordingSetId() != null)
                        {
                            if (System.currentTimeMillis() <= recEndTime)
                            {
                                // As in the finished branch, the last upcoming recording of each
                                // set in list order is the one kept.
                                map.put(recordingsList.get(i).getRecordingSetId(), recordingsList.get(i));
                            }
                        }
                    }
                    if (!map.isEmpty())
                    {
                        filterList1.addAll(map.values());
                    }

                    recordAdapterWithPoster = new RecyclerViewRecordingsAdapter(this, filterList1);
                    watchListMovieAllListRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                    SkeletonScreen skeletonScreen = Skeleton.bind(watchListMovieAllListRecyclerView)
                            .adapter(recordAdapterWithPoster)
                            .load(R.layout.skeleton_linear_item)
                            .count(filterList1.size())
                            .show();
                    watchListMovieAllListRecyclerView.postDelayed(skeletonScreen::hide, 500L);
                }
                break;
            case 2:
                // A null or empty rental list shows the no-content text and attaches no adapter.
                // The skeleton count uses the unfiltered list size, so when parental filtering
                // drops items there are more placeholders than real rows.
                List<VodRental> rentalList = App.getUserInfo().getRentalList();
                if (rentalList != null && rentalList.size() > 0)
                {
                    movieAllNoContentText.setVisibility(View.GONE);
                    // The rental adapter gets null as its second argument, and its items are the
                    // parental-filtered rentals.
                    recyclerViewRentalAdapter = new RecyclerViewRentalAdapter(this, null, setParentalControlRentals(rentalList));
                    SkeletonScreen skeletonScreen = Skeleton.bind(watchListMovieAllListRecyclerView)
                            .adapter(recyclerViewRentalAdapter)
                            .load(R.layout.skeleton_item)
                            .count(rentalList.size())
                            .show();
                    watchListMovieAllListRecyclerView.postDelayed(skeletonScreen::hide, 500L);
                }
                else
                {
                    movieAllNoContentText.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Reminders follow the rental pattern: show the no-content text when the list is
                // empty, otherwise filter by rating and show a skeleton sized to the unfiltered
                // list.
                List<ProgramDetailed> programDetailedList = App.getUserInfo().getProgramDetailedList();
                if (programDetailedList != null && programDetailedList.size() > 0)
                {
                    movieAllNoContentText.setVisibility(View.GONE);
                    recyclerViewRemindersAdapter = new RecyclerViewRemindersAdapter(this, setParentalControlPrograms(programDetailedList));
                    SkeletonScreen skeletonScreen = Skeleton.bind(watchListMovieAllListRecyclerView)
                            .adapter(recyclerViewRemindersAdapter)
                            .load(R.layout.skeleton_item)
                            .count(programDetailedList.size())
                            .show();
                    watchListMovieAllListRecyclerView.postDelayed(skeletonScreen::hide, 500L);
                }
                else
                {
                    movieAllNoContentText.setVisibility(View.VISIBLE);
                }
                break;
        }

        watchListMovieAllListBackImage.setOnClickListener(oneShotClickListener);
        watchListMovieAllListFilterImage.setOnClickListener(oneShotClickListener);
        watchListMovieAllListSearchImage.setOnClickListener(oneShotClickListener);
    }

    /**
     * Makes two passes over the current user's preferences, one for the parental-control flag and
     * one for the rating level. The flag stays false if the user info, user, preference list or
     * key is missing. When the flag is off, the same list object is returned. When it is on, a new
     * list is returned holding only rentals whose mapped rating is at or below the level.
     */
    public List<VodRental> setParentalControlRentals(List<VodRental> entryList)
    {
        List<VodRental> filterModelList = new ArrayList<>();
        boolean usingParentalControl = false;
        if (App.getUserInfo() != null)
        {
            if (App.getUserInfo().getCurrentUser() != null)
            {
                if (App.getUserInfo().getCurrentUser().getUserPreferences() != null)
                {
                    for (ClientPreference model : App.getUserInfo().getCurrentUser().getUserPreferences())
                    {
                        if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl"))
                        {
                            // Boolean.parseBoolean gives true only for the text "true", ignoring
                            // case; any other value, null included, leaves control off.
                            usingParentalControl = Boolean.parseBoolean(model.getValue());
                            break;
                        }
                    }
                }
            }
        }
        if (usingParentalControl)
        {
            // If the rating-level preference is absent, the level stays 0, so only rentals with
            // unrecognised ratings (mapped to 0) pass.
            int ratingLevel = 0;
            if (App.getUserInfo() != null)
            {
                if (App.getUserInfo().getCurrentUser() != null)
                {
                    if (App.getUserInfo().getCurrentUser().getUserPreferences() != null)
                    {
                        for (ClientPreference model : App.getUserInfo().getCurrentUser().getUserPreferences())
                        {
                            if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel"))
                            {
                                // Integer.parseInt throws NumberFormatException for a non-numeric
                                // value. The break means the first matching preference wins.
                                ratingLevel = Integer.parseInt(model.getValue());
                                break;
                            }
                        }
                    }
                }
            }
            for (VodRental entryRef : entryList)
            {
                int intEntryRating;
                // Ratings map to levels: G 10, 7 30, 13 50, 18 70, anything else 0. Example: with
                // ratingLevel 50, G, 7, 13 and unrecognised ratings are kept and 18 is dropped.
                switch (entryRef.getRating())
                {
                    case "G":
                        intEntryRating = 10;
                        break;
                    case "7":
                        intEntryRating = 30;
                        break;
                    case "13":
                        intEntryRating = 50;
                        break;
                    case "18":
                        intEntryRating = 70;
                        break;
                    default:
                        intEntryRating = 0;
                        break;
                }
                if (intEntryRating <= ratingLevel)
                {
                    filterModelList.add(entryRef);
                }
            }
            return filterModelList;
        }
        else
        {
            return entryList;
        }
    }

    /**
     * Same rating algorithm as the rental version, with two differences. A null program rating is
     * treated as an empty string. When control is on, a null or empty entryList yields an empty
     * new list, but when control is off the argument is returned as it is.
     */
    public List<ProgramDetailed> setParentalControlPrograms(List<ProgramDetailed> entryList)
    {
        List<ProgramDetailed> filterModelList = new ArrayList<>();
        boolean usingParentalControl = false;
        if (App.getUserInfo() != null)
        {
            if (App.getUserInfo().getCurrentUser() != null)
            {
                if (App.getUserInfo().getCurrentUser().getUserPreferences() != null)
                {
                    for (ClientPreference model : App.getUserInfo().getCurrentUser().getUserPreferences())
                    {
                        if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl"))
                        {
                            usingParentalControl = Boolean.parseBoolean(model.getValue());
                            break;
                        }
                    }
                }
            }
        }
        if (usingParentalControl)
        {
            int ratingLevel = 0;
            if (App.getUserInfo() != null)
            {
                if (App.getUserInfo().getCurrentUser() != null)
                {
                    if (App.getUserInfo().getCurrentUser().getUserPreferences() != null)
                    {
                        for (ClientPreference model : App.getUserInfo().getCurrentUser().getUserPreferences())
                        {
                            if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel"))
                            {
                                ratingLevel = Integer.parseInt(model.getValue());
                                break;
                            }
                        }
                    }
                }
            }
            if (entryList != null)
            {
                if (entryList.size() > 0)
                {
                    for (ProgramDetailed entryRef : entryList)
                    {
                        int intEntryRating;
                        // A null rating becomes "" and falls to the default level 0, so such
                        // programs are kept whenever ratingLevel is 0 or more.
                        switch (entryRef.getRating() != null ? entryRef.getRating() : "")
                        {
                            case "G":
                                intEntryRating = 10;
                                break;
                            case "7":
                                intEntryRating = 30;
                                break;
                            case "13":
                                intEntryRating = 50;
                                break;
                            case "18":
                                intEntryRating = 70;
                                break;
                            default:
                                intEntryRating = 0;
                                break;
                        }
                        if (intEntryRating <= ratingLevel)
                        {
                            filterModelList.add(entryRef);
                        }
                    }
                }
            }
            return filterModelList;
        }
        else
        {
            return entryList;
        }
    }

    /**
     * Removes recordings on locked channels. Locked channel ids come from a pipe-separated
     * subscriber preference, read only for non-guest users. Example: the value "101|205" removes
     * recordings whose channel id equals 101 or 205, ignoring case. If no locked list is found,
     * the input list itself is returned.
     */
    public List<PvrRecording> setLockedChannelFilter(List<PvrRecording> entryList)
    {
        List<PvrRecording> filterModelList = new ArrayList<>();
        List<String> lockedChannelList = new ArrayList<>();
        if (!App.getIsGuestUser() && App.getGeneralInfo().getSubscriberPreferences() != null)
        {
            for (ClientPreference model : App.getGeneralInfo().getSubscriberPreferences())
            {
                if (model.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && model.getValue() != null)
                {
                    // String.split takes a regular expression, so the pipe is escaped. An
                    // unescaped pipe would match the empty string and split between every
                    // character.
                    lockedChannelList.addAll(Arrays.asList(model.getValue().split("\\|")));
                    break;
                }
            }
        }
        if (lockedChannelList.size() != 0)
        {
            for (PvrRecording model : entryList)
            {
                boolean found = false;
                for (String channelId : lockedChannelList)
                {
                    if (model.getChannelId().equalsIgnoreCase(channelId))
                    {
                        found = true;
                        break;
                    }
                }
                // A recording is kept only if its channel id matched none of the locked ids.
                if (!found)
                {
                    filterModelList.add(model);
                }
            }
            return filterModelList;
        }
        else
        {
            return entryList;
        }
    }

    /**
     * Only three titles are handled here, and for the first one only the detail-row adapter is
     * notified. notifyDataSetChanged redraws with the adapter's current list; it does not repeat
     * the filtering done in initViews.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        switch (title)
        {
            case "Kay\u0131tlar\u0131m":
                if (myRecordingDetailAdapter != null)
                {
                    myRecordingDetailAdapter.notifyDataSetChanged();
                }
                break;
            case "Hatırlatmalarım":
                if (recyclerViewRemindersAdapter != null)
                {
                    recyclerViewRemindersAdapter.notifyDataSetChanged();
                }
                break;
            case "Kiraladıklarım":
                if (recyclerViewRentalAdapter != null)
                {
                    recyclerViewRentalAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void updateRibbonPlayer()
    {

    }

    /**
     * recreate() destroys this activity and starts a new instance whenever it comes back from
     * being stopped, so the screen is rebuilt rather than just notified as in onResume.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        recreate();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        System.gc();
    }
}
