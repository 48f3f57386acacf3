/*
 * Shows the TV channel list with a lineup filter, a search button and a navigation drawer, plus a
 * ribbon card for the user's most recent bookmark. initViews creates the presenter, a list adapter
 * over App's channel list and the drawer, then asks the presenter for programs. The WatchTvView
 * callbacks fill the adapter, reapply the saved filter and fill the ribbon. The ribbon works in
 * two steps: setRibbonPlayer picks the newest bookmark and requests its details. The click handler
 * opens a player only after setRibbonVod or setRibbonProgram has copied the pending id into
 * ribbonVodId.
 */
package com.melveren.tivibucep.activity.watchtv.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.base.NavigationDrawerMainFragment;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.activity.watchtv.presenter.WatchTvPresenter;
import com.melveren.tivibucep.activity.watchtv.presenter.WatchTvPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewTvListAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.storage.UserInfo;
import com.melveren.tivibucep.util.Dialogs;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WatchTvActivity extends BaseActivity implements WatchTvView {

    @BindView(R.id.imageView_watch_tv_search_image)
    ImageView watchTvSearchImage;

    @BindView(R.id.textView_watch_tv_filter_name)
    TextView watchTvFilterName;

    @BindView(R.id.imageView_watch_tv_filter_image)
    ImageView watchTvFilterImage;

    @BindView(R.id.recyclerView_watch_tv_tv_list)
    RecyclerView watchTvListRecyclerView;

    @BindView(R.id.drawerLayout_watch_tv_menu)
    DrawerLayout watchTvDrawerLayoutMenu;

    @BindView(R.id.imageView_watch_tv_menu_image)
    ImageView watchTvMenuImage;

    /**
     * Ribbon card container; it is hidden for guest users and for users with no bookmarks.
     */
    @BindView(R.id.relativeLayout_renkli_dunya)
    RelativeLayout watchTvRibbonRelativeLayout;

    @BindView(R.id.renkli_dunya)
    TextView watchTvRibbonLastMovie;

    WatchTvPresenter watchTvPresenter;

    RecyclerViewTvListAdapter tvListAdapter;

    /**
     * Active lineup filter name; the starting value is the same string that selects the plain,
     * inactive filter icon.
     */
    String filter = "Tüm Kanallar";

    Fragment menuFragment;

    /**
     * Id the ribbon click opens. It is null from each setRibbonPlayer call until the matching
     * details callback arrives, and while null a click only shows a retry toast.
     */
    String ribbonVodId;

    String ribbonMovieDuration;

    String ribbonMovieDescription;

    /**
     * Rating string taken from VOD details; it is null when the ribbon shows a program, so no
     * parental block applies.
     */
    String ribbonParentalControl;

    /**
     * Id of the bookmark whose details were last requested; the details callbacks move it into
     * ribbonVodId.
     */
    String ribbonPendingId;

    /**
     * One listener serves the menu, search and filter images. It tells them apart by comparing the
     * clicked view by reference.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(500) {
        @Override
        public void onOneShotClick(View v) {

            if(v == watchTvMenuImage)
            {
                watchTvDrawerLayoutMenu.openDrawer(Gravity.START);
            }

            else if(v == watchTvSearchImage)
            {
                showSearchDialog(null);
            }

            else if(v == watchTvFilterImage)
            {
                // If no lineup-order preference exists, the list stays empty and the filter dialog
                // still opens.
                List<String> channelLineUps = new ArrayList<>();

                if(App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null)
                {
                    for (final ClientPreference preferences : App.getGeneralInfo().getGeneralPreferences()) {

                        /*Kanal line up satır dropdown menü doldurulmaktadır.*/
                        if (preferences.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.system.channelLineupsOrder")) {
                            // The preference value is split on commas without trimming, so "A,B"
                            // gives ["A","B"]; Arrays.asList returns a fixed-size list.
                            channelLineUps = Arrays.asList(preferences.getValue().split(","));
                            break;
                        }
                    }
                }

                showFilterDialog(channelLineUps, filter, new FilterDialogListener()
                {
                    @Override
                    public void setFilter(String filterName) {

                        filter = filterName;

                        // The filter is also stored in App so setAdapterData can reapply it when
                        // the program list is loaded again.
                        App.getGeneralInfo().setTvFilterName(filter);

                        watchTvFilterName.setText(filterName);

                        tvListAdapter.filterData(filterName);

                        if(filterName.equalsIgnoreCase("Tüm Kanallar"))
                            watchTvFilterImage.setImageResource(R.mipmap.filter_image);
                        else
                            watchTvFilterImage.setImageResource(R.mipmap.filter_active_image);
                    }
                });
            }
        }
    };

    /**
     * The presenter must be created before setRibbonPlayer, which calls it; the adapter must exist
     * before the skeleton wraps it.
     */
    @Override
    protected void initViews() {

        /*Watch Tv Presenter initialize edilmektedir.*/
        watchTvPresenter = new WatchTvPresenterImpl(this);

        /*İzle tv Recycler view için adapter oluşturulmaktadır.*/
        tvListAdapter = new RecyclerViewTvListAdapter(this, App.getGeneralInfo().getChannelList());

        /*Ribbon player set edilmektedir.*/
        setRibbonPlayer();

        /*Navigation drawer oluşturulmaktadır.*/
        menuFragment = new NavigationDrawerMainFragment();
        setNavigationMenu(watchTvDrawerLayoutMenu, (NavigationDrawerMainFragment) menuFragment);

        /*Recycler View için layout manager create edilmekte. Recycler view init edilmektedir.*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        watchTvListRecyclerView.setLayoutManager(linearLayoutManager);

        // Shows 20 placeholder rows over the real adapter; the delayed task below swaps them out
        // after 100 ms.
        SkeletonScreen skeleton = Skeleton.bind(watchTvListRecyclerView)
                .load(R.layout.skeleton_program_list_item)
                .adapter(tvListAdapter)
                .count(20)
                .show();

        watchTvListRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeleton.hide();
            }
        }, 100);

        watchTvListRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });

        watchTvMenuImage.setOnClickListener(oneShotClickListener);
        watchTvFilterImage.setOnClickListener(oneShotClickListener);
        watchTvSearchImage.setOnClickListener(oneShotClickListener);

        /*Program listeleri çekilir.*/
        watchTvPresenter.getPrograms();

        Dialogs.getRatingDialog(getActivity(), 0);

    }

    @Override
    public void updateUserPreferences() {

        // Detaching and reattaching the drawer fragment rebuilds its view so it picks up changed
        // preferences; commitAllowingStateLoss avoids an exception if state was already saved.
        getSupportFragmentManager().beginTransaction().detach(menuFragment).attach(menuFragment).commitAllowingStateLoss();

    }

    @Override
    public void updateRibbonPlayer() {

        setRibbonPlayer();
    }

    /**
     * Shows or hides the ribbon and starts a details request for the newest bookmark. Later clicks
     * depend on which details callback fills the ribbon fields.
     */
    public void setRibbonPlayer()
    {
        if(App.getIsGuestUser())
        {
            watchTvRibbonRelativeLayout.setVisibility(View.GONE);
            return;
        }
        else if(App.getUserInfo().getBookmarkList() == null || App.getUserInfo().getBookmarkList().size() == 0)
        {
            watchTvRibbonRelativeLayout.setVisibility(View.GONE);
            return;
        }
        else
            watchTvRibbonRelativeLayout.setVisibility(View.VISIBLE);

        Bookmark bookmark = null;

        /*En son oluşturulan bookmark bulunmaktadır.*/
        for (Bookmark bookmarkItem: App.getUserInfo().getBookmarkList()) {

            // Keeps the bookmark with the largest creation time; on a tie, the earlier one in the
            // list wins.
            if(bookmark == null)
                bookmark = bookmarkItem;
            else if(bookmarkItem.getCreationTime() > bookmark.getCreationTime())
                bookmark = bookmarkItem;
        }

        final Bookmark lastBookmarked = bookmark;

        /*Son izlenen offering resul card üzerinde gösterilmektedir.*/
        ribbonVodId = null;
        // Type "VOD", in any case, looks up the offering id; every other type looks up the program
        // id.
        if(bookmark.getType().equalsIgnoreCase("VOD")) {
            ribbonPendingId = bookmark.getOfferingId();
            watchTvPresenter.getBookmarkedMovie(bookmark.getOfferingId());
        }
        else {
            ribbonPendingId = bookmark.getProgramId();
            watchTvPresenter.getBookmarkedProgram(bookmark.getProgramId());
        }

        watchTvRibbonRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null id means the details for the current bookmark have not arrived yet.
                if(ribbonVodId != null) {

                    boolean usingParentalControl = false;
                    int ratingLevel = 0;

                    // Parental control stays off for guests and for users with no preferences; the
                    // rating level is read only when it is on.
                    if(!App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null)
                        for (final ClientPreference preferences : App.getUserInfo().getCurrentUser().getUserPreferences()) {

                            if (preferences.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                usingParentalControl = Boolean.parseBoolean(preferences.getValue());
                                break;
                            }
                        }

                    if(usingParentalControl)
                        if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null)
                            for (final ClientPreference preferences : App.getUserInfo().getCurrentUser().getUserPreferences()) {

                                if (preferences.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                    // A value that is not an integer makes parseInt throw
                                    // NumberFormatException.
                                    ratingLevel = Integer.parseInt(preferences.getValue());
                                    break;
                                }
                            }

                    int ribbonParentalControlValue = 0;

                    // Only setRibbonVod assigns this field a rating, and setRibbonProgram clears
                    // it. When it is null the value stays 0 and nothing is blocked.
                    if(ribbonParentalControl != null) {

                        // Maps the rating to a level, with unknown strings treated like "G". For
                        // example, "13" gives 50, which is blocked when the user's ratingLevel is
                        // 30.
                        switch (ribbonParentalControl) {

                            case "G"    : ribbonParentalControlValue = 10; break;
                            case "7"    : ribbonParentalControlValue = 30; break;
                            case "13"   : ribbonParentalControlValue = 50; break;
                            case "18"   : ribbonParentalControlValue = 70; break;
                            default     : ribbonParentalControlValue = 10; break;
                        }
                    }

                    // If the content is not blocked, VOD_STREAMING and CATCHUP_TV open the movie
                    // player with the ribbon's title, duration and description. NETWORK_TIMESHIFT
                    // opens live program detail, and any other application type does nothing.
                    if(usingParentalControl && ribbonParentalControlValue > ratingLevel)
                    {
                        Toast.makeText(getContext(), "Ebeveyn kontrolünden dolayı bu içeriği izlemeniz engellenmiştir.", Toast.LENGTH_SHORT).show();
                    }
                    else if(lastBookmarked.getApplicationType().equalsIgnoreCase("VOD_STREAMING") || lastBookmarked.getApplicationType().equalsIgnoreCase("CATCHUP_TV"))
                        intentVodRibbon(MoviePlayerActivity.class, ribbonVodId, watchTvRibbonLastMovie.getText().toString(), ribbonMovieDuration, ribbonMovieDescription);
                    else if(lastBookmarked.getApplicationType().equalsIgnoreCase("NETWORK_TIMESHIFT"))
                        intentProgramRibbon(ProgramDetailLiveActivity.class, ribbonVodId);
                }
                else
                {
                    Toast.makeText(WatchTvActivity.this, "Lütfen 10 saniye sonra tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void setAdapterData(List<Program> dataList) {

        // A null list leaves the adapter's data unchanged, but the saved filter below is still
        // reapplied.
        if(dataList != null && tvListAdapter != null)
            tvListAdapter.setData(dataList);

        // A null or empty saved filter leaves the current filter, label and icon unchanged.
        if(App.getGeneralInfo().getTvFilterName() != null && !App.getGeneralInfo().getTvFilterName().equalsIgnoreCase(""))
        {
            tvListAdapter.filterData(App.getGeneralInfo().getTvFilterName());
            watchTvFilterName.setText(App.getGeneralInfo().getTvFilterName());
            if(App.getGeneralInfo().getTvFilterName().equalsIgnoreCase("Tüm Kanallar"))
                watchTvFilterImage.setImageResource(R.mipmap.filter_image);
            else
                watchTvFilterImage.setImageResource(R.mipmap.filter_active_image);
            filter = App.getGeneralInfo().getTvFilterName();
        }
    }

    @Override
    public void setRibbonVod(VodOfferingDetailed vodOfferingDetailed) {

        /*Son izledi film title ribbon player üzerine set edilmektedir.*/
        watchTvRibbonLastMovie.setText(vodOfferingDetailed.getTitle());
        watchTvRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; " + vodOfferingDetailed.getTitle());

        ribbonMovieDuration = String.valueOf(vodOfferingDetailed.getRunTime());

        ribbonMovieDescription = vodOfferingDetailed.getDescription();

        ribbonParentalControl = vodOfferingDetailed.getRating();

        // Publishing the pending id last makes the ribbon clickable only after its title and
        // fields are filled.
        ribbonVodId = ribbonPendingId;
    }

    @Override
    public void setRibbonProgram(ProgramDetailed programDetailed) {

        /*Son izledi program title ribbon player üzerine set edilmektedir.*/
        watchTvRibbonLastMovie.setText(programDetailed.getTitle());
        watchTvRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; " + programDetailed.getTitle());

        ribbonMovieDuration = String.valueOf(programDetailed.getDuration());

        ribbonMovieDescription = programDetailed.getDescription();

        // Programs carry no rating, so this clears any rating left over from an earlier VOD.
        ribbonParentalControl = null;

        ribbonVodId = ribbonPendingId;
    }

    /**
     * Finds the last tuned channel id in the user preferences and scrolls the list so that channel
     * sits about half a screen from the scroll edge.
     */
    @Override
    public void goToLastTunedChannel() {

        String lastTunedChannelId = "";

        UserInfo userInfo = App.getUserInfo();

        if(userInfo != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null)
            for (final ClientPreference preferences : App.getUserInfo().getCurrentUser().getUserPreferences()) {

                // Preferences with a null or empty value are skipped; if none matches, the id
                // stays empty.
                if (preferences.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.lastTunedChannelId") && preferences.getValue() != null && !preferences.getValue().equalsIgnoreCase("")) {
                    lastTunedChannelId = preferences.getValue();
                    break;
                }
            }

        if(App.getGeneralInfo().getChannelList() == null)
            return;

        for (int i = 0; i < App.getGeneralInfo().getChannelList().size(); i++) {

            if(lastTunedChannelId.equalsIgnoreCase(App.getGeneralInfo().getChannelList().get(i).getChannelId()))
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager) watchTvListRecyclerView.getLayoutManager();

                // Half the visible row span: if rows 4 to 14 are visible, middleRow is (14 - 4) /
                // 2 = 5, so channel 20 scrolls to position 25.
                int middleRow = (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;

                // The target would pass the end of the list, so the list scrolls to the last
                // channel instead.
                if(i + middleRow > App.getGeneralInfo().getChannelList().size())
                {
                    watchTvListRecyclerView.smoothScrollToPosition(App.getGeneralInfo().getChannelList().size() -1);
                    break;
                }
                else if(i - middleRow < 0)
                {
                    break;
                }
                else
                    watchTvListRecyclerView.smoothScrollToPosition(i + middleRow);

                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and finishes this activity instead of returning to the
        // previous screen.
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On resume the list redraws, the ribbon is fetched again in case bookmarks changed, and
        // the drawer fragment refreshes.
        tvListAdapter.notifyDataSetChanged();

        setRibbonPlayer();

        if(menuFragment instanceof  NavigationDrawerMainFragment) {
            ((NavigationDrawerMainFragment) menuFragment).setChanges();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses any dialog, then drops the adapter and presenter references; System.gc is only
        // a request to the runtime.
        dismissDialog();

        tvListAdapter = null;

        watchTvPresenter = null;

        System.gc();
    }

    public void closeDrawer()
    {
        // Closes every open drawer in the layout, for callers outside this class.
        watchTvDrawerLayoutMenu.closeDrawers();
    }


    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        // Layout resource supplied to the base activity.
        return R.layout.activity_watch_tv;
    }
}
