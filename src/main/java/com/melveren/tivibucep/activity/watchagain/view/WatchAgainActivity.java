/*
 * Shows an auto-advancing slider of VOD offerings, a ribbon for the user's most recent bookmark, a
 * navigation drawer and a search button. initViews builds a WatchAgainPresenterImpl bound to this
 * activity, fills the ribbon, sizes the slider and asks for slider movies. The presenter answers
 * asynchronously through updateViewPagerMovies, setRibbonVod and setRibbonProgram. The ribbon
 * fields are shared state: setRibbonPlayer stores the requested id in ribbonPendingId and clears
 * ribbonVodId, and a detail callback copies the id across, so a ribbon tap opens content only
 * after details have arrived. A single Timer pages the slider on the UI thread until onDestroy
 * cancels it.
 */
package com.melveren.tivibucep.activity.watchagain.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.base.NavigationDrawerMainFragment;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.activity.watchagain.presenter.WatchAgainPresenter;
import com.melveren.tivibucep.activity.watchagain.presenter.WatchAgainPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewWatchAgainAdapter;
import com.melveren.tivibucep.adapter.ViewPagerIntroMoviesAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.util.Dialogs;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * WatchAgain Activity class.
 */
public class WatchAgainActivity extends BaseActivity implements WatchAgainView, View.OnClickListener {

    /* Defining objects. */
    WatchAgainPresenter watchAgainPresenter;
    /**
     * Kept so updateUserPreferences can detach and reattach this same fragment and onResume can
     * call setChanges on it.
     */
    Fragment menuFragment;
    RecyclerViewWatchAgainAdapter watchAgainOneCikanlarRecyclerAdapter;
    ViewPagerIntroMoviesAdapter viewPagerWatchAgainAdapter;
    /**
     * The id a ribbon tap acts on; null until a detail callback copies ribbonPendingId into it,
     * and reset to null each time setRibbonPlayer runs.
     */
    String ribbonVodId;
    /**
     * Id most recently requested from the presenter (offering id for VOD bookmarks, program id
     * otherwise), waiting for its detail callback.
     */
    String ribbonPendingId;
    /**
     * Duration, description and rating below are filled by setRibbonVod or setRibbonProgram and
     * read only when the ribbon is tapped.
     */
    String ribbonMovieDuration;
    String ribbonMovielDescription;
    /**
     * Rating string from VOD details; set to null for programs, which makes the tap handler use
     * content rating 0.
     */
    String ribbonParentalControl;
    /**
     * One Timer shared by every slider task scheduled in updateViewPagerMovies; cancelled in
     * onDestroy.
     */
    Timer timer = new Timer();

    /* Defining components. */
    @BindView(R.id.indicator_watch_again_movies) CircleIndicator watchAgainIndicator;

    @BindView(R.id.viewPager_watch_again_movies)
    ViewPager watchAgainViewPager;

    @BindView(R.id.renkli_dunya)
    TextView watchAgainRibbonMovieName;

    @BindView(R.id.recyclerView_watch_again_one_cikanlar)
    RecyclerView watchAgainOneCikanlarRecycler;

    @BindView(R.id.relativeLayout_renkli_dunya)
    RelativeLayout watchAgainRibbonRelativeLayout;

    @BindView(R.id.imageView_watch_again_menu_image)
    ImageView watchAgainMenuImage;

    @BindView(R.id.drawerLayout_watch_again_menu)
    DrawerLayout watchAgainMenuDrawerLayout;

    @BindView(R.id.imageView_watch_again_search_image)
    ImageView watchAgainSearchImage;

    /**
     * Abstract method to implement activity layout resource.
     *
     * @return Resource's Id to set activity layout
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_watch_again;
    }

    /**
     * Abstract method to get activity context.
     *
     * @return Activity context
     */
    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * Abstract method to implement initialized of activity components.
     */
    @Override
    protected void initViews() {

        /* Initializing presenter objects. */
        watchAgainPresenter = new WatchAgainPresenterImpl(this, this);

        /* Calling ribbon player settings method. */
        setRibbonPlayer();

        /* Initializing view component parameters. */
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Height is width * 10 / 16 in integer math, keeping a 16:10 slider; for example, 1080 px
        // wide gives 675 px high.
        ConstraintLayout.LayoutParams layoutParamsViewPagerAnimator = new ConstraintLayout.LayoutParams(width, (width * 10) / 16);
        watchAgainViewPager.setLayoutParams(layoutParamsViewPagerAnimator);

        /* Preparing navigation menu. */
        menuFragment = new NavigationDrawerMainFragment();
        // The cast is needed because setNavigationMenu takes a NavigationDrawerMainFragment while
        // the field is typed as Fragment.
        setNavigationMenu(watchAgainMenuDrawerLayout, (NavigationDrawerMainFragment) menuFragment);

        /* Preparing view pager adapter. */
        viewPagerWatchAgainAdapter = new ViewPagerIntroMoviesAdapter(this, null);
        // The adapter starts with no data; updateViewPagerMovies supplies the list once the
        // presenter responds.
        watchAgainViewPager.setAdapter(viewPagerWatchAgainAdapter);
        watchAgainIndicator.setViewPager(watchAgainViewPager);

        /* Getting list of movies to show in view page. */
        watchAgainPresenter.getViewPagerMovies();

        /* Preparing adapter for Öne Çıkanlar list. */
        watchAgainOneCikanlarRecyclerAdapter = new RecyclerViewWatchAgainAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        watchAgainOneCikanlarRecycler.setLayoutManager(linearLayoutManager);
        // Turns off the RecyclerView's own nested scrolling.
        watchAgainOneCikanlarRecycler.setNestedScrollingEnabled(false);
        watchAgainOneCikanlarRecycler.setAdapter(watchAgainOneCikanlarRecyclerAdapter);

        /* Setting listeners. */
        watchAgainMenuImage.setOnClickListener(this);
        watchAgainSearchImage.setOnClickListener(this);

        /* Ratings promotion triggering dialog box. */
        Dialogs.getRatingDialog(getActivity(), 0);

    }

    /**
     * Abstract method to update user informantion.
     */
    @Override
    protected void updateUserPreferences() {
        // Detaching and reattaching the same fragment in one transaction makes it rebuild its
        // view; commitAllowingStateLoss lets this commit even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().detach(menuFragment).attach(menuFragment).commitAllowingStateLoss();
    }

    /**
     * Update ribbon player.
     */
    @Override
    public void updateRibbonPlayer() {
        setRibbonPlayer();
    }

    /**
     * Ribbon Settings Method.
     */
    public void setRibbonPlayer() {

        /* Condition for Ribbon player disabled for guest user. */
        if (App.getIsGuestUser()){
            // Guests never get a ribbon. This method also relies on watchAgainPresenter already
            // existing, which initViews ensures before its first call.
            watchAgainRibbonRelativeLayout.setVisibility(View.GONE);
        }
        else if (App.getUserInfo().getBookmarkList() == null || App.getUserInfo().getBookmarkList().size() == 0) {
            //eger bookmarklist bos ise ya da null ise ribbonu kapat.
            watchAgainRibbonRelativeLayout.setVisibility(View.GONE);

        } else {
            watchAgainRibbonRelativeLayout.setVisibility(View.VISIBLE);

            /* Finding the most recently created bookmark. */
            Bookmark lastBookmarked = null;
            // Keeps the bookmark with the largest creation time. Because the comparison is strict,
            // ties keep the earlier one in list order; for times 5, 9, 9 the first 9 wins.
            for (Bookmark tempBookmark : App.getUserInfo().getBookmarkList()) {
                if (lastBookmarked == null) {
                    lastBookmarked = tempBookmark;
                } else if (tempBookmark.getCreationTime() > lastBookmarked.getCreationTime()) {
                    lastBookmarked = tempBookmark;
                }
            }

            // Cleared so that a tap made before the new details arrive shows the retry toast
            // instead of opening the previous bookmark.
            ribbonVodId = null;
            // A type of "VOD" (any case) loads movie details by offering id. Every other type is
            // treated as a program and loaded by program id.
            if (lastBookmarked.getType().equalsIgnoreCase("VOD")) {
                ribbonPendingId = lastBookmarked.getOfferingId();
                watchAgainPresenter.getBookmarkedMovie(lastBookmarked.getOfferingId());
            } else {
                ribbonPendingId = lastBookmarked.getProgramId();
                watchAgainPresenter.getBookmarkedProgram(lastBookmarked.getProgramId());
            }

            /* Final The variable is being used for listener usage. */
            final Bookmark finalLastBookmarked = lastBookmarked;

            // The listener is replaced on every setRibbonPlayer call, so it always captures the
            // bookmark chosen last.
            watchAgainRibbonRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    /* Checking ribbonMovieId is not null. */
                    if (ribbonVodId != null) {

                        boolean parentalControl = false;
                        int preferenceRating = 0;

                        // Parental control stays off for guests and whenever the user or the
                        // preference list is missing.
                        if (!App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                            for (ClientPreference userPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                if (userPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                    // parseBoolean yields true only for "true" in any case; null
                                    // or any other value gives false.
                                    parentalControl = Boolean.parseBoolean(userPreference.getValue());
                                    break;
                                }
                            }
                        }

                        // Runs only when parentalControl is true, which the guard above allows
                        // only after confirming the user and preference list are non-null.
                        if (parentalControl) {
                            for (ClientPreference userPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                if (userPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                    preferenceRating = Integer.parseInt(userPreference.getValue());
                                    break;
                                }
                            }
                        }

                        /* Unknown ratings are treated as the family level. */
                        int contentRating = 0;
                        // Null rating (programs) gives 0. A known rating maps to 10, 30, 50 or 70,
                        // and any other non-null string keeps the default 10. For example, "13"
                        // gives 50.
                        if (ribbonParentalControl != null) {
                            contentRating = 10;
                            switch (ribbonParentalControl) {
                                case "G":
                                    contentRating = 10;
                                    break;
                                case "7":
                                    contentRating = 30;
                                    break;
                                case "13":
                                    contentRating = 50;
                                    break;
                                case "18":
                                    contentRating = 70;
                                    break;
                            }
                        }

                        // Blocks content only when parental control is on and the content rating
                        // exceeds the user's level; for example, "13" (50) against level 30 is
                        // blocked. Otherwise the application type picks the target, and any type
                        // other than the three listed does nothing.
                        if (parentalControl && contentRating > preferenceRating) {
                            Toast.makeText(getContext(), "Ebeveyn kontrolünden dolayı bu içeriği izlemeniz engellenmiştir.", Toast.LENGTH_SHORT).show();
                        } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("VOD_STREAMING") || finalLastBookmarked.getApplicationType().equalsIgnoreCase("CATCHUP_TV")) {
                            // Passes the ribbon's displayed title with the duration and
                            // description stored by the detail callback.
                            intentVodRibbon(MoviePlayerActivity.class, ribbonVodId, watchAgainRibbonMovieName.getText().toString(), ribbonMovieDuration, ribbonMovielDescription);
                        } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("NETWORK_TIMESHIFT")) {
                            intentProgramRibbon(ProgramDetailLiveActivity.class, ribbonVodId);
                        }
                    } else {
                        // Reached while details are still loading, or when the presenter's request
                        // failed, since its failure handlers only log.
                        Toast.makeText(WatchAgainActivity.this, "Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Abstract method to implement clicking listener method.
     *
     * @param v The view clicked
     */
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two icons registered as click targets in
        // initViews.
        if (v == watchAgainMenuImage) {
            watchAgainMenuDrawerLayout.openDrawer(GravityCompat.START);
        } else if (v == watchAgainSearchImage) {
            showSearchDialog(null);
        }
    }


    /**
     * When the back button is clicked, we go to the dashboard page.
     */
    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and finishes this activity rather than using the default
        // back behaviour.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    /**
     * Method that runs automatically when the list of movies to be shown in view pager is retrieved.
     *
     * @param vodOfferings List of vod offering
     */
    @Override
    public void updateViewPagerMovies(List<VodOffering> vodOfferings) {
        // A null or empty list hides the slider and indicator. Otherwise the data is set, the
        // indicator is rebound so it reflects the new page count, and paging is scheduled every
        // 6000 ms after a first delay of 6000 ms.
        if (vodOfferings == null || vodOfferings.size() == 0) {
            watchAgainViewPager.setVisibility(View.GONE);
            watchAgainIndicator.setVisibility(View.GONE);
        } else {
            /* Setting list object to adapter. */
            viewPagerWatchAgainAdapter.setViewPagerData(vodOfferings);

            /* Setting view pager listener and indicator to ViewpagerIndicator object. */
            watchAgainIndicator.setViewPager(watchAgainViewPager);

            /* View page slide timer settings. */
            timer.scheduleAtFixedRate(new WatchAgainActivity.MyTimerTask(vodOfferings.size()), 6000L, 6000L);
            watchAgainViewPager.setVisibility(View.VISIBLE);
            watchAgainIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method of adding media to ribbon player.
     *
     * @param vodOfferingDetailed VOD object consisting of media details.
     */
    @Override
    public void setRibbonVod(VodOfferingDetailed vodOfferingDetailed) {
        // The title goes both to the ribbon label and to its accessibility description.
        watchAgainRibbonMovieName.setText(vodOfferingDetailed.getTitle());
        watchAgainRibbonRelativeLayout.setContentDescription("Son izlediğiniz içerik; " + vodOfferingDetailed.getTitle());
        ribbonMovieDuration = String.valueOf(vodOfferingDetailed.getRunTime());
        ribbonMovielDescription = vodOfferingDetailed.getDescription();
        ribbonParentalControl = vodOfferingDetailed.getRating();
        // Copying the pending id last makes the ribbon tappable only once all detail fields above
        // are in place.
        ribbonVodId = ribbonPendingId;
    }

    /**
     * Add media to ribbon player.
     *
     * @param programDetailed Program object consisting of media details.
     */
    @Override
    public void setRibbonProgram(ProgramDetailed programDetailed) {
        watchAgainRibbonMovieName.setText(programDetailed.getTitle());
        watchAgainRibbonRelativeLayout.setContentDescription("Son izlediğiniz içerik; " + programDetailed.getTitle());
        ribbonMovieDuration = String.valueOf(programDetailed.getDuration());
        ribbonMovielDescription = programDetailed.getDescription();
        // Program details provide no rating here, so a later tap treats the content rating as 0.
        ribbonParentalControl = null;
        ribbonVodId = ribbonPendingId;
    }

    /**
     * Method to close navigation menu.
     */
    public void closeDrawer() {
        // Closes every open drawer in this layout.
        watchAgainMenuDrawerLayout.closeDrawers();
    }

    /**
     * The method is called when WatchAgain activity is restarted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Both adapters redraw their current data when the activity comes back from being stopped.
        viewPagerWatchAgainAdapter.notifyDataSetChanged();
        watchAgainOneCikanlarRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Method to run when activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates the ribbon on every resume, so bookmark changes made elsewhere show up and
        // a fresh detail request is sent.
        setRibbonPlayer();
        // The instanceof check also evaluates to false while menuFragment is still null.
        if (menuFragment instanceof NavigationDrawerMainFragment) {
            ((NavigationDrawerMainFragment) menuFragment).setChanges();
        }
    }

    /**
     * Method to run when activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops all scheduled slider tasks and purge drops them from the timer queue.
        // System.gc only requests a collection.
        timer.cancel();
        timer.purge();
        System.gc();
    }


    /**
     * TimerTask definition class.
     */
    public class MyTimerTask extends TimerTask {

        /* Defining objects. */
        int size;

        /**
         * Constructor.
         *
         * @param size List size
         */
        MyTimerTask(int size) {
            // Page count captured when the task is scheduled; paging wraps based on this value.
            this.size = size;
        }

        /**
         * TimerTask method to implement.
         */
        @Override
        public void run() {

            /* Running on UI Thread. */
            runOnUiThread(new Runnable() {

                /**
                 * Method that runs on UI Thread.
                 */
                @Override
                public void run() {

                    /* Checking all pages. */
                    for (int key = 0; key < size; key++) {

                        // Finds the current page: any page before the last advances by one, and
                        // the last page wraps to 0. With size 3, page 1 moves to 2 and page 2
                        // moves to 0. With size 1, page 0 is set to 0 again.
                        if (watchAgainViewPager.getCurrentItem() == key && key < size - 1) {

                            /* Increasing current item with 1. */
                            watchAgainViewPager.setCurrentItem(key + 1);
                            // The break stops the loop from moving more than one page per tick.
                            break;
                        } else if (watchAgainViewPager.getCurrentItem() == size - 1) {

                            /* Showing first page. */
                            watchAgainViewPager.setCurrentItem(0);
                            // Wrapping also ends the scan so each tick changes the page once.
                            break;
                        }
                    }
                }
            });
        }
    }
}
