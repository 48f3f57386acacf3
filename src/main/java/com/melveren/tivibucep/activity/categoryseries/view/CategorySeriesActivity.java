/*
 * Builds a category screen with three parts: a 16:10 auto-advancing slider of featured offerings,
 * a vertical list of the category's subcategories headed by a synthetic featured entry, and a
 * ribbon for the user's newest bookmark. initViews creates the presenter first, then requests
 * ribbon and slider data; results return through setViewPagerData, setRibbonVod and
 * setRibbonProgram. The ribbon fields are shared between setRibbonPlayer, those callbacks and the
 * ribbon's click handler, which only launches playback once ribbonVodId has been filled in. A
 * Timer drives the slider and is cancelled in onDestroy.
 */
package com.melveren.tivibucep.activity.categoryseries.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.melveren.tivibucep.activity.categoryseries.presenter.CategorySeriesPresenter;
import com.melveren.tivibucep.activity.categoryseries.presenter.CategorySeriesPresenterImpl;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.adapter.RecyclerViewCategorySeriesAdapter;
import com.melveren.tivibucep.adapter.ViewPagerIntroMoviesAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.util.CategoryFounder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class CategorySeriesActivity extends BaseActivity implements CategorySeriesView, View.OnClickListener {
    /**
     * Created at the start of initViews, before any call that uses it, and nulled in onDestroy.
     */
    CategorySeriesPresenter categorySeriesPresenter;
    @BindView(R.id.viewPager_category_movies)
    ViewPager categorySeriesViewPager;
    @BindView(R.id.recyclerView_category)
    RecyclerView categorySeriesRecycler;
    @BindView(R.id.imageView_viewpager_loading)
    ImageView categorySeriesViewPagerLoading;
    @BindView(R.id.indicator_category_movies)
    CircleIndicator categorySeriesIndicator;
    @BindView(R.id.relativeLayout_renkli_dunya)
    RelativeLayout categorySeriesRibbonRelativeLayout;
    @BindView(R.id.drawerLayout_sub_category)
    DrawerLayout categorySeriesMenuDrawerLayout;
    @BindView(R.id.imageView_category_menu_image)
    ImageView categorySeriesMenuImage;
    @BindView(R.id.imageView_sub_category_search_image)
    ImageView categorySeriesSearchImage;
    @BindView(R.id.renkli_dunya)
    TextView categorySeriesRibbonLastMovie;
    RecyclerViewCategorySeriesAdapter subCategoryAdapter;
    Fragment menuFragment;
    ViewPagerIntroMoviesAdapter viewPagerIntroMoviesAdapter;
    String categoryTitle;
    String categoryId;
    /**
     * Ribbon state: ribbonPendingId holds the id being fetched, and ribbonVodId receives it only
     * when its details arrive. The duration, description and rating arrive at the same time and
     * are used by the click handler.
     */
    String ribbonMovieDuration, ribbonMovieDescription,ribbonVodId,ribbonParentalControl,ribbonPendingId;
    /**
     * Runs MyTimerTask off the UI thread; each non-empty slider load schedules one task on it.
     */
    Timer timer = new Timer();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_category;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initViews() {
        categorySeriesPresenter = new CategorySeriesPresenterImpl(this);

        // The loading image keeps spinning until setViewPagerData clears the animation.
        Animation animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        categorySeriesViewPagerLoading.startAnimation(animFadein);

        setRibbonPlayer();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Slider height keeps a 16:10 ratio to the display width, e.g. 1080 px wide gives
        // 1080*10/16 = 675 px tall; integer division drops any fraction.
        int height = width * 10 / 16;

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        categorySeriesViewPager.setLayoutParams(layoutParams);
        categoryTitle = getIntent().getStringExtra("category_title");
        categoryId = getIntent().getStringExtra("category_id");
        menuFragment = new NavigationDrawerMainFragment();
        setNavigationMenu(categorySeriesMenuDrawerLayout, (NavigationDrawerMainFragment) menuFragment);
        VodCategory vodCategory2=App.getGeneralInfo().getCategories();
        // Finds the categories under categoryId in the app-wide category tree; this list feeds the
        // recycler below.
        List<VodCategory> gelen = CategoryFounder.getInstance().getCategory(vodCategory2, categoryId);
        // A synthetic first entry reuses the parent categoryId with no subcategories, so the
        // list's top row stands for the parent category itself.
        VodCategory oneCikanlarCategory=new VodCategory();
        oneCikanlarCategory.setTitle("Öne Çıkanlar");
        oneCikanlarCategory.setId(categoryId);
        oneCikanlarCategory.setHasSubCategories(false);
        gelen.add(0,oneCikanlarCategory);

        categorySeriesPresenter.getViewPagerMovies(categoryId);

        // Starts with no data; setViewPagerData fills it once the presenter answers.
        viewPagerIntroMoviesAdapter = new ViewPagerIntroMoviesAdapter(CategorySeriesActivity.this, null);
        categorySeriesViewPager.setAdapter(viewPagerIntroMoviesAdapter);
        categorySeriesIndicator.setViewPager(categorySeriesViewPager);

        subCategoryAdapter = new RecyclerViewCategorySeriesAdapter(this, gelen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categorySeriesRecycler.setLayoutManager(linearLayoutManager);
        categorySeriesRecycler.setNestedScrollingEnabled(false);
        categorySeriesRecycler.setAdapter(subCategoryAdapter);

        categorySeriesMenuImage.setOnClickListener(this);
        categorySeriesSearchImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares by identity to tell which of the two bound images was tapped.
        if (view==categorySeriesMenuImage){
            categorySeriesMenuDrawerLayout.openDrawer(Gravity.START);
        }
        else if (view==categorySeriesSearchImage){
            showSearchDialog(null);
        }
    }

    @Override
    protected void updateUserPreferences() {
        // Detaching and re-attaching the drawer fragment rebuilds its view;
        // commitAllowingStateLoss lets this run even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().detach(menuFragment).attach(menuFragment).commitAllowingStateLoss();
    }

    @Override
    public void updateRibbonPlayer() {
        setRibbonPlayer();
    }

    @Override
    public void setViewPagerData(List<VodOffering> modelList) {
        categorySeriesViewPagerLoading.clearAnimation();
        categorySeriesViewPagerLoading.setVisibility(View.GONE);
        // The loading image is hidden in both branches; a null or empty list also hides the slider
        // and its indicator.
        if (modelList == null || modelList.size() == 0) {
            categorySeriesViewPager.setVisibility(View.GONE);
            categorySeriesIndicator.setVisibility(View.GONE);
        } else {
            viewPagerIntroMoviesAdapter.setViewPagerData(modelList);
            // The indicator is bound again so its dots match the new page count.
            categorySeriesIndicator.setViewPager(categorySeriesViewPager);
            // Auto-advance starts 6 seconds after data arrives and repeats every 6 seconds, with
            // the task sized to this list.
            timer.scheduleAtFixedRate(new MyTimerTask(modelList.size()), 6000L, 6000L);
            categorySeriesViewPager.setVisibility(View.VISIBLE);
            categorySeriesIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRibbonVod(VodOfferingDetailed vodOfferingDetailed) {
        categorySeriesRibbonLastMovie.setText(vodOfferingDetailed.getTitle());
        categorySeriesRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; "+vodOfferingDetailed.getTitle());
        // The run time is kept as text for the player launch from the ribbon.
        ribbonMovieDuration = String.valueOf(vodOfferingDetailed.getRunTime());
        ribbonMovieDescription = vodOfferingDetailed.getDescription();
        // Only VOD bookmarks carry a rating; setRibbonProgram clears it.
        ribbonParentalControl = vodOfferingDetailed.getRating();
        // Publishing the pending id last marks the ribbon ready; until then a tap only shows the
        // retry toast.
        ribbonVodId = ribbonPendingId;
    }

    @Override
    public void setRibbonProgram(ProgramDetailed programDetailed) {
        categorySeriesRibbonLastMovie.setText(programDetailed.getTitle());
        categorySeriesRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; "+programDetailed.getTitle());
        ribbonMovieDuration = String.valueOf(programDetailed.getDuration());
        ribbonMovieDescription = programDetailed.getDescription();
        // With a null rating the click handler leaves controlRating at 0.
        ribbonParentalControl = null;
        ribbonVodId = ribbonPendingId;
    }

    /**
     * Hides the ribbon for guests and for users without bookmarks; otherwise picks the bookmark
     * with the largest creation time and requests its details. On a tie the earlier bookmark in
     * the list wins, since only a strictly greater time replaces it. Called from initViews,
     * onResume and updateRibbonPlayer, so each call re-sends the request and replaces the click
     * listener.
     */
    public void setRibbonPlayer() {
        if (App.getIsGuestUser()) {
            categorySeriesRibbonRelativeLayout.setVisibility(View.GONE);
        } else if (App.getUserInfo().getBookmarkList() == null || App.getUserInfo().getBookmarkList().size() == 0) {
            categorySeriesRibbonRelativeLayout.setVisibility(View.GONE);
        } else {
            categorySeriesRibbonRelativeLayout.setVisibility(View.VISIBLE);
            Bookmark lastBookmarked = null;
            for (Bookmark bookmark : App.getUserInfo().getBookmarkList()) {
                if (lastBookmarked == null) {
                    lastBookmarked = bookmark;
                } else {
                    if (bookmark.getCreationTime() > lastBookmarked.getCreationTime()) {
                        lastBookmarked = bookmark;
                    }
                }
            }
            // Cleared before the request so that a tap during loading cannot use the id of the
            // bookmark shown before.
            ribbonVodId=null;
            // Any type other than "VOD" (case ignored) is treated as a program and looked up by
            // its programId.
            if (lastBookmarked.getType().equalsIgnoreCase("VOD")) {
                ribbonPendingId=lastBookmarked.getOfferingId();
                categorySeriesPresenter.getBookmarkedMovie(lastBookmarked.getOfferingId());
            } else {
                ribbonPendingId=lastBookmarked.getProgramId();
                categorySeriesPresenter.getBookmarkedProgram(lastBookmarked.getProgramId());
            }
            // A final copy lets the click listener read the bookmark it was made for.
            final Bookmark finalLastBookmarked = lastBookmarked;
            categorySeriesRibbonRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ribbonVodId stays null until the newest bookmark's details have loaded.
                    if (ribbonVodId!=null) {
                        boolean parentalEnabled = false;
                        int ratingLevel = 0;
                        // Parental settings are read only for a logged-in user with preferences;
                        // otherwise parentalEnabled stays false and nothing is blocked.
                        if (!App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                    // Boolean.parseBoolean gives true only for "true" in any
                                    // letter case; any other value leaves control off.
                                    parentalEnabled = Boolean.parseBoolean(clientPreference.getValue());
                                    break;
                                }
                            }
                            if (parentalEnabled) {
                                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                        // The rating level is read only when control is on; if no
                                        // such preference exists it stays 0.
                                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                                        break;
                                    }
                                }
                            }
                        }
                        int controlRating = 0;
                        if (ribbonParentalControl != null) {
                            // Maps the content rating onto the preference scale: "7" to 30, "13"
                            // to 50, "18" to 70, anything else to 10. Example: rating "13" with
                            // control on and level 30 gives 50 > 30, so playback is blocked; with
                            // level 50 it is allowed.
                            switch (ribbonParentalControl) {
                                case "7":
                                    controlRating = 30;
                                    break;
                                case "13":
                                    controlRating = 50;
                                    break;
                                case "18":
                                    controlRating = 70;
                                    break;
                                default:
                                    // "G" and unknown ratings
                                    controlRating = 10;
                                    break;
                            }
                        }
                        // Blocks only when control is on and the content's mapped rating is
                        // strictly above the user's level.
                        if (parentalEnabled && controlRating > ratingLevel) {
                            Toast.makeText(getContext(), "Ebeveyn kontrolünden dolayı bu içeriği izlemeniz engellenmiştir.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Streaming and catch-up bookmarks open the player with the ribbon's
                            // title, duration and description; timeshift bookmarks open live
                            // program details; any other application type does nothing.
                            if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("VOD_STREAMING") || finalLastBookmarked.getApplicationType().equalsIgnoreCase("CATCHUP_TV")) {
                                intentVodRibbon(MoviePlayerActivity.class, ribbonVodId, categorySeriesRibbonLastMovie.getText().toString(), ribbonMovieDuration, ribbonMovieDescription);
                            } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("NETWORK_TIMESHIFT")) {
                                intentProgramRibbon(ProgramDetailLiveActivity.class, ribbonVodId);
                            }
                        }
                    }
                    else {
                        Toast.makeText(CategorySeriesActivity.this,"Lütfen tekrar deneyiniz.",Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

    @Override
    public void CDSUpdateBookmarks() {
        super.CDSUpdateBookmarks();
    }

    @Override
    public void onBackPressed() {
        // Back always starts DashboardActivity and finishes this screen, in place of the default
        // back behaviour.
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the slider pages when the user comes back to this screen.
        viewPagerIntroMoviesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ribbon is rebuilt on each resume, so it follows the current bookmark list.
        setRibbonPlayer();
        if(menuFragment instanceof NavigationDrawerMainFragment){
            ((NavigationDrawerMainFragment)menuFragment).setChanges();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel discards all scheduled tasks so that no slider tick reaches the destroyed views;
        // purge then empties the timer's queue.
        timer.cancel();
        timer.purge();
        viewPagerIntroMoviesAdapter = null;
        categorySeriesPresenter = null;
        System.gc();
    }

    /**
     * Advances the slider one page per tick and wraps from the last page to the first; it posts to
     * the UI thread because it touches the ViewPager.
     */
    public class MyTimerTask extends TimerTask {
        int size;

        MyTimerTask(int size) {
            this.size = size;
        }

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example with size 3: page 0 moves to 1, page 1 moves to 2, and page 2 hits
                    // the else branch on the first pass and goes back to 0. With size 1 the page
                    // stays at 0.
                    for (int i = 0; i < size; i++) {
                        if (categorySeriesViewPager.getCurrentItem() == i && i < size - 1) {
                            categorySeriesViewPager.setCurrentItem(i + 1);
                            break;
                        } else if (categorySeriesViewPager.getCurrentItem() == size - 1) {
                            categorySeriesViewPager.setCurrentItem(0);
                            break;
                        }
                    }
                }
            });
        }
    }
}
