/*
 * The dashboard screen sets up its presenter, navigation drawer, item list and a movie carousel
 * sized to a 16:10 box. It asks the presenter for channels, bookmarks and carousel movies, and for
 * system information and PVR quota only when they are not already cached. Results come back
 * through the DashboardView callbacks, which fill the carousel and the ribbon. The ribbon shows
 * the newest bookmark. Its click plays that item only after the item's details have loaded and
 * parental control allows it. A Timer advances the carousel on the UI thread, and Back asks for
 * confirmation before ending the process.
 */
package com.melveren.tivibucep.activity.dashboard.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.base.NavigationDrawerMainFragment;
import com.melveren.tivibucep.activity.dashboard.presenter.DashboardPresenter;
import com.melveren.tivibucep.activity.dashboard.presenter.DashboardPresenterImpl;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.adapter.RecyclerViewDashboardAdapter;
import com.melveren.tivibucep.adapter.ViewPagerIntroMoviesAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.util.Dialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class DashboardActivity extends BaseActivity implements DashboardView, View.OnClickListener {
    @BindView(R.id.imageView_dashboard_menu_image)
    ImageView dashboardMenuImage;
    @BindView(R.id.imageView_dashboard_search_image)
    ImageView dashboardSearchImage;
    @BindView(R.id.viewPager_dashboard_movies)
    ViewPager dashboardViewPagerMovies;
    @BindView(R.id.indicator_dashboard_movies)
    CircleIndicator dashboardIndicatorMovies;
    @BindView(R.id.recyclerView_dashboard_one_cikanlar)
    RecyclerView dashboardAllRecycler;
    @BindView(R.id.drawerLayout_dashboard_menu)
    DrawerLayout dashboardMenuDrawerLayout;
    @BindView(R.id.imageView_viewpager_loading)
    ImageView dashboardViewPagerLoading;
    @BindView(R.id.relativeLayout_renkli_dunya)
    RelativeLayout dashboardRibbonRelativeLayout;
    @BindView(R.id.renkli_dunya)
    TextView dashboardRibbonLastMovie;

    ViewPagerIntroMoviesAdapter viewPagerIntroMoviesAdapter;
    RecyclerViewDashboardAdapter dashboardRecyclerAdapter;
    Fragment menuFragment;
    DashboardPresenter dashboardPresenter;
    /**
     * One shared timer drives carousel auto-advance. Each non-empty carousel update schedules
     * another task on it, and onDestroy cancels it.
     */
    Timer timer = new Timer();
    /**
     * Details of the ribbon's newest bookmark, read by the ribbon click handler. ribbonVodId is
     * the offering id for VOD bookmarks and the program id for any other type; the rest are filled
     * by setRibbonVod or setRibbonProgram.
     */
    String ribbonVodId, ribbonMovieDuration, ribbonMovieDescription, ribbonParentalControl;
    /**
     * Set to false whenever the ribbon is rebuilt and to true once that item's details arrive. The
     * click handler refuses to play while it is false.
     */
    boolean ribbonRatingLoaded;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void initViews() {
        dashboardPresenter = new DashboardPresenterImpl(this, this);
        // The flag is reset after the event is logged, so the login event is sent once for that
        // login and not on every later dashboard setup.
        if (App.isUserLogin) {
            addEventList();
            App.isUserLogin = false;
        }
        // If starting the channel request throws, the error is only logged, so the rest of the
        // screen is still set up.
        try {
           dashboardPresenter.getChannelList();
        } catch (Exception e) {
            Log.e("error", "initViews: "+e.getMessage() );
        }
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int dWidth = size.x;
        // The carousel height is 10/16 of the display width, with integer division. For example, a
        // width of 1080 px gives 1080*10/16 = 675 px.
        int dHeight = (dWidth * 10) / 16;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(dWidth, dHeight);
        dashboardViewPagerMovies.setLayoutParams(layoutParams);
        dashboardViewPagerLoading.setAnimation(anim);
        setRibbonPlayer();
        dashboardPresenter.getBookmark();
        NavigationDrawerMainFragment navigationFragment = new NavigationDrawerMainFragment();
        menuFragment = navigationFragment;
        setNavigationMenu(dashboardMenuDrawerLayout, navigationFragment);
        // The adapter starts with the cached carousel list, which may be null. When the list is
        // null the presenter fetches it and delivers it through updateViewPagerMovies. Otherwise
        // the cached list is applied directly below, which also stops the loading animation.
        viewPagerIntroMoviesAdapter = new ViewPagerIntroMoviesAdapter(DashboardActivity.this, App.getMoviesInfo().getDashboardViewPagerMovies());
        if (App.getMoviesInfo().getDashboardViewPagerMovies() == null)
            dashboardPresenter.getViewPagerMovies();
        dashboardViewPagerMovies.setAdapter(viewPagerIntroMoviesAdapter);
        dashboardIndicatorMovies.setViewPager(dashboardViewPagerMovies);
        if (App.getMoviesInfo().getDashboardViewPagerMovies() != null)
            updateViewPagerMovies(App.getMoviesInfo().getDashboardViewPagerMovies());
        dashboardViewPagerMovies.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A vertical list with nested scrolling disabled, so the list does not take part in nested
        // scrolling with its parent.
        dashboardRecyclerAdapter = new RecyclerViewDashboardAdapter(DashboardActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DashboardActivity.this, LinearLayoutManager.VERTICAL, false);
        dashboardAllRecycler.setLayoutManager(linearLayoutManager);
        dashboardAllRecycler.setNestedScrollingEnabled(false);
        dashboardAllRecycler.setAdapter(dashboardRecyclerAdapter);
        // System information and quota are fetched only when not already cached; with the
        // information cached, the change poll is started here (for a switched profile, anew).
        if (App.getGeneralInfo().getSystemInformation() == null)
            dashboardPresenter.getSystemInformation();
        else if (!App.getIsGuestUser())
            App.setCDS();
        // The PVR quota is requested only when the user info does not already hold one.
        if (App.getUserInfo().getPvrQuota() == null)
            dashboardPresenter.getNetworkQuota();
        dashboardMenuImage.setOnClickListener(this);
        dashboardSearchImage.setOnClickListener(this);
        Dialogs.getRatingDialog(this, 0);
    }

    @Override
    protected void updateUserPreferences() {
        // Detaching and reattaching the menu fragment rebuilds its view with the new preferences.
        // commitAllowingStateLoss lets this run even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().detach(menuFragment).attach(menuFragment).commitAllowingStateLoss();
    }

    @Override
    public void updateRibbonPlayer() {
        setRibbonPlayer();
    }

    /**
     * Stops and hides the loading spinner in every case. A null or empty list removes the adapter
     * and hides both the pager and the indicator. Otherwise it sets the data, rebinds the
     * indicator to the new page count and schedules auto-advance every 6 s, starting 6 s from now.
     */
    @Override
    public void updateViewPagerMovies(List<VodOffering> vodList) {
        dashboardViewPagerLoading.clearAnimation();
        dashboardViewPagerLoading.setVisibility(View.GONE);
        // The adapter is null after onDestroy, so a late reply changes nothing except the spinner.
        if (viewPagerIntroMoviesAdapter != null) {
            if (vodList == null || vodList.size() == 0) {
                dashboardViewPagerMovies.setAdapter(null);
                dashboardViewPagerMovies.setVisibility(View.GONE);
                dashboardIndicatorMovies.setVisibility(View.GONE);
            } else {
                viewPagerIntroMoviesAdapter.setViewPagerData(vodList);
                dashboardIndicatorMovies.setViewPager(dashboardViewPagerMovies);
                timer.scheduleAtFixedRate(new MyTimerTask(vodList.size()),6000, 6000);
                dashboardViewPagerMovies.setVisibility(View.VISIBLE);
                dashboardIndicatorMovies.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the bookmarked movie's title, run time, description and rating for the ribbon.
     * Marking the details as loaded unlocks the ribbon click.
     */
    @Override
    public void setRibbonVod(VodOfferingDetailed vodOfferingDetailed) {
        dashboardRibbonLastMovie.setText(vodOfferingDetailed.getTitle());
        dashboardRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; "+ vodOfferingDetailed.getTitle());
        ribbonMovieDuration = String.valueOf(vodOfferingDetailed.getRunTime());
        ribbonMovieDescription = vodOfferingDetailed.getDescription();
        ribbonParentalControl = vodOfferingDetailed.getRating();
        ribbonRatingLoaded = true;
    }

    /**
     * A program has no rating here, so the rating field is cleared and the click handler maps it
     * to the lowest level, 10.
     */
    @Override
    public void setRibbonProgram(ProgramDetailed programDetailed) {
        dashboardRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; "+ programDetailed.getTitle());
        dashboardRibbonLastMovie.setText(programDetailed.getTitle());
        ribbonMovieDuration = String.valueOf(programDetailed.getDuration());
        ribbonMovieDescription = programDetailed.getDescription();
        ribbonParentalControl = null;
        ribbonRatingLoaded = true;
    }


    /**
     * Only the menu and search icons register this listener. The menu icon opens the drawer from
     * the start edge, and the search icon opens the search dialog with a null argument.
     */
    @Override
    public void onClick(View v) {
        if (v == dashboardMenuImage) {
            dashboardMenuDrawerLayout.openDrawer(Gravity.START);
        } else if (v == dashboardSearchImage) showSearchDialog(null);
    }

    /**
     * Back never leaves the screen directly. It shows a confirmation dialog: one button dismisses
     * it, and the other ends the process through exitClick.
     */
    @Override
    public void onBackPressed() {
        Dialog exitDialog = new Dialog(DashboardActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit_app);
        // A transparent window background means only the dialog layout's own drawing shows.
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button yesButton = exitDialog.findViewById(R.id.button_dialog_exit_yes);
        Button noButton = exitDialog.findViewById(R.id.button_dialog_exit_no);
        noButton.setBackground(getResources().getDrawable(R.drawable.button_gray2));
        noButton.setOnClickListener(v -> exitDialog.dismiss());
        yesButton.setOnClickListener(DashboardActivity::exitClick);
        exitDialog.show();
    }

    /**
     * Sends the pending log data and stops the logger's timer, handler and event collection before
     * System.exit(0) ends the whole process, because nothing runs after that call.
     */
    private static void exitClick(View v) {
        LoggerManager.getInstance().sendData();
        LoggerManager.getInstance().stopLoggingTimer();
        LoggerManager.getInstance().stopLoggingHandler();
        LoggerManager.getInstance().stopAddLogging();
        System.exit(0);
    }

    public void closeDrawer() {
        dashboardMenuDrawerLayout.closeDrawers();
    }

    /**
     * Hides the ribbon for guest users and for users with no bookmarks. Otherwise it shows the
     * ribbon, requests the details of the newest bookmark and rebinds the click handler to that
     * bookmark. It runs during setup, on every resume and through updateRibbonPlayer.
     */
    public void setRibbonPlayer() {
        if (App.getIsGuestUser()) {
            dashboardRibbonRelativeLayout.setVisibility(View.GONE);
        } else {
            if (App.getUserInfo().getBookmarkList() == null || App.getUserInfo().getBookmarkList().size() == 0) {
                dashboardRibbonRelativeLayout.setVisibility(View.GONE);
            } else {
                dashboardRibbonRelativeLayout.setVisibility(View.VISIBLE);
                // The rating state is reset before the new details load. A click before they
                // arrive then shows the retry toast.
                ribbonParentalControl = null;
                ribbonRatingLoaded = false;
                Bookmark lastBookmarked = null;
                // Keeps the bookmark with the largest creation time. On a tie the earlier bookmark
                // in the list wins, because the comparison is strict. The list is non-empty here,
                // so lastBookmarked is set after the loop.
                for (Bookmark bookmark : App.getUserInfo().getBookmarkList()) {
                    if (lastBookmarked == null || bookmark.getCreationTime() > lastBookmarked.getCreationTime())
                        lastBookmarked = bookmark;
                }
                // A bookmark of type VOD is requested as an offering by its offering id, and any
                // other type as a program by its program id. The reply comes later through
                // setRibbonVod or setRibbonProgram.
                if (lastBookmarked.getType().equalsIgnoreCase("VOD")) {
                    dashboardPresenter.getBookmarkedMovie(lastBookmarked.getOfferingId());
                    ribbonVodId = lastBookmarked.getOfferingId();
                } else {
                    ribbonVodId = lastBookmarked.getProgramId();
                    dashboardPresenter.getBookmarkedProgram(lastBookmarked.getProgramId());
                }
                // An effectively final copy, so that the anonymous click listener can capture it.
                Bookmark finalLastBookmarked = lastBookmarked;
                dashboardRibbonRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ribbonVodId != null) {
                            boolean parentalControlUsing = false;
                            int ratingLevel = 0;
                            // Parental control is on only for a signed-in user whose preferences
                            // hold the usage flag set to true. A missing flag leaves it off.
                            if (!App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                        parentalControlUsing = Boolean.parseBoolean(clientPreference.getValue());
                                        break;
                                    }
                                }
                            }
                            // The rating level is read only when parental control is on. If the
                            // level is missing it stays 0, and then every content rating is
                            // blocked.
                            if (parentalControlUsing) {
                                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                                        break;
                                    }
                                }
                            }
                            // Map the content's rating onto the user's rating level scale
                            int contentRating = 10;
                            // For example, a VOD rated "13" maps to 50. With control on and a user
                            // level of 30, 50 > 30 blocks playback, while a level of 50 or more
                            // allows it. Null ratings (programs) and unknown ratings map to 10.
                            if (ribbonParentalControl != null) {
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
                                    default:
                                        contentRating = 10;
                                        break;
                                }
                            }
                            // This check must come first. Otherwise the default level of 10 would
                            // be compared, or the player opened, before the details have loaded.
                            if (!ribbonRatingLoaded) {
                                Toast.makeText(DashboardActivity.this, "Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                            } else if (parentalControlUsing && contentRating > ratingLevel) {
                                Toast.makeText(getContext(), "Ebeveyn kontrolünden dolayı bu içeriği izlemeniz engellenmiştir.", Toast.LENGTH_SHORT).show();
                            } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("VOD_STREAMING") || finalLastBookmarked.getApplicationType().equalsIgnoreCase("CATCHUP_TV")) {
                                // For loaded and allowed items, streaming and catch-up bookmarks
                                // open the movie player with the stored title, duration and
                                // description. Timeshift bookmarks open the live program detail
                                // screen, and other application types do nothing.
                                intentVodRibbon(MoviePlayerActivity.class, ribbonVodId, dashboardRibbonLastMovie.getText().toString(), ribbonMovieDuration, ribbonMovieDescription);
                            } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("NETWORK_TIMESHIFT")) {
                                intentProgramRibbon(ProgramDetailLiveActivity.class, ribbonVodId);
                            }
                        } else {
                            // Reached when the bookmark supplied no id; the user gets the same
                            // retry message as for details that have not loaded.
                            Toast.makeText(DashboardActivity.this, "Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        }
    }

    /**
     * Moves the carousel forward one page on each run and wraps from the last page to the first.
     * size is the page count at the time the task was scheduled. The work is posted to the UI
     * thread because Timer runs tasks on its own background thread.
     */
    public class MyTimerTask extends TimerTask {
        int size;

        MyTimerTask(int size) {
            this.size = size;
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    Log.i("timercontrol", "run: ");
                    // The loop looks for the current index. With size 3, page 0 goes to 1, page 1
                    // goes to 2, and page 2, the last, goes back to 0. A current page at or beyond
                    // size matches neither branch and stays where it is.
                    for (int i = 0; i < size; i++) {
                        if (dashboardViewPagerMovies.getCurrentItem() == i && i < size - 1) {
                            dashboardViewPagerMovies.setCurrentItem(++i);
                            break;
                        } else if (dashboardViewPagerMovies.getCurrentItem() == size - 1) {
                            dashboardViewPagerMovies.setCurrentItem(0);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * When the activity returns from being stopped, both adapters are told to redraw from their
     * current data.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        dashboardRecyclerAdapter.notifyDataSetChanged();
        viewPagerIntroMoviesAdapter.notifyDataSetChanged();
    }

    /**
     * The ribbon is rebuilt on every resume, so changes to the bookmark list show up. The drawer
     * menu also refreshes its contents.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setRibbonPlayer();
        if (menuFragment instanceof NavigationDrawerMainFragment) {
            ((NavigationDrawerMainFragment) menuFragment).setChanges();
        }
    }

    /**
     * Cancelling the timer drops every pending auto-advance task, so none of them touch the pager
     * after destruction. The adapters and the presenter are then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer.purge();
        viewPagerIntroMoviesAdapter = null;
        dashboardRecyclerAdapter = null;
        dashboardPresenter = null;
        System.gc();
    }

    /**
     * Records a login event tagged with the platform label and the device model.
     */
    public void addEventList() {
       List<String> logPreferences = new ArrayList<>();
       logPreferences.add("Mobil");
       logPreferences.add(Build.MODEL);
       LoggerManager.getInstance().addEventLogList("TTG_PORTAL_LOGIN",logPreferences);
    }

}
