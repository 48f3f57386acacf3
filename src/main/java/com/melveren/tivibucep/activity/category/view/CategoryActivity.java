/*
 * Builds a category screen: a vertical list of sub-category rows, an optional auto-scrolling
 * slider of offerings, and a ribbon for the user's most recently bookmarked item. initViews fills
 * three parallel lists (row entries, sub-category flags, sort keys), sorts them together in
 * descending key order and passes the first two to the row adapter. The slider is requested only
 * when the title is "Film". Its data arrives through setViewPagerData, which schedules paging
 * tasks on a shared Timer that move the pager on the UI thread. The ribbon asks the presenter for
 * the newest bookmark's details and only acts on a click once setRibbonVod or setRibbonProgram has
 * stored them.
 */
package com.melveren.tivibucep.activity.category.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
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
import com.melveren.tivibucep.activity.category.presenter.CategoryPresenter;
import com.melveren.tivibucep.activity.category.presenter.CategoryPresenterImpl;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.adapter.RecyclerViewCategoryAdapter;
import com.melveren.tivibucep.adapter.ViewPagerIntroMoviesAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.util.CategoryFounder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class CategoryActivity extends BaseActivity implements CategoryView, View.OnClickListener{
    @BindView(R.id.imageView_category_menu_image) ImageView categoryMenuImage;
    @BindView(R.id.imageView_sub_category_search_image) ImageView categorySearchImage;
    @BindView(R.id.recyclerView_category) RecyclerView categoryRecycler;
    //Sorgu sonucu gölenecek olan ViewPager
    @BindView(R.id.viewPager_category_movies) ViewPager categoryViewPager;
    @BindView(R.id.indicator_category_movies) CircleIndicator categoryIndicator;
    ViewPagerIntroMoviesAdapter viewPagerIntroMoviesAdapter;
    @BindView(R.id.textView_sub_category_name) TextView categorySubCategoryName;
    //ProgressBar
    @BindView(R.id.imageView_viewpager_loading) ImageView categoryViewPagerLoading;
    //Renkli dünya items
    @BindView(R.id.relativeLayout_renkli_dunya) RelativeLayout categoryRibbonRelativeLayout;
    @BindView(R.id.renkli_dunya) TextView categoryRibbonLastMovie;
    CategoryPresenter categoryPresenter;
    Fragment menuFragment;
    @BindView(R.id.drawerLayout_sub_category) DrawerLayout dashboardMenuDrawerLayout;
    RecyclerViewCategoryAdapter subCategoryAdapter;
    /**
     * Rows handed to the category adapter; each value is a category id, except the "Türler" row,
     * whose value is null.
     */
    List<NameValuePair> subCategoryList = new ArrayList<>();
    /**
     * Parallel to subCategoryList: entry k tells the adapter whether row k has sub-categories, so
     * both lists must be added to and reordered in step.
     */
    List<Boolean> hasSubCategory = new ArrayList<>();
    String categoryId;
    String categoryTitle;
    //RibbonItems Information
    String ribbonVodId, ribbonParentalControl, ribbonMovieDuration, ribbonMovieDescription, ribbonPendingId;
    //ViewPager scrollingTimer
    Timer timer = new Timer();
    //Slider ve One Çıkanlar için
    Boolean isSliderAndOneCikanlar = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initViews() {
        // Created first because setRibbonPlayer, called a few lines below, sends its requests
        // through the presenter.
        categoryPresenter = new CategoryPresenterImpl(this);
        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The loading image animates until setViewPagerData clears the animation; when no slider
        // is requested it is hidden further down instead.
        categoryViewPagerLoading.startAnimation(rotate);
        //Ribbon items
        setRibbonPlayer();
        final Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int deviceHeight = outPoint.x;
        // The pager takes the full display width from outPoint.x and a 16:10 height, truncated by
        // integer division; e.g. a width of 1080 gives 1080 * 10 / 16 = 675 pixels.
        ConstraintLayout.LayoutParams viewPagerDimension = new ConstraintLayout.LayoutParams(deviceHeight, deviceHeight * 10 / 16);
        categoryViewPager.setLayoutParams(viewPagerDimension);
        categoryTitle = getIntent().getStringExtra("category_title");
        categorySubCategoryName.setText(categoryTitle);
        categoryId = getIntent().getStringExtra("category_id");
        // Only a case-insensitive "Film" title turns the slider on; every other category hides it
        // below.
        if (categoryTitle.equalsIgnoreCase("Film")) {
            isSliderAndOneCikanlar = true;
        }
        this.menuFragment = new NavigationDrawerMainFragment();
        setNavigationMenu(dashboardMenuDrawerLayout, (NavigationDrawerMainFragment) menuFragment);
        VodCategory vodCategoryList = App.getGeneralInfo().getCategories();
        // Finds the child categories of categoryId in the cached general info; a null result
        // leaves only the fixed rows added below.
        List<VodCategory> subCategoryVodCategory = CategoryFounder.getInstance(). getCategory(vodCategoryList, categoryId);
        // Sort keys kept parallel to subCategoryList and hasSubCategory; the fixed rows use values
        // near Integer.MAX_VALUE so that, in descending order, they come before categories with
        // ordinary parsed positions.
        List<Integer> positionTemp = new ArrayList<>();
        // Every category except "TRT EBA TV" gets the "Öne Çıkanlar" row with the highest key,
        // which keeps it at the top.
        if (!categoryTitle.equalsIgnoreCase("TRT EBA TV")) {
            //Add 'One Çıkanlar'
            NameValuePair nameValuePair = new NameValuePair();
            nameValuePair.setName("Öne Çıkanlar");
            nameValuePair.setValue(categoryId);
            hasSubCategory.add(false);
            subCategoryList.add(nameValuePair);
            positionTemp.add(Integer.MAX_VALUE);
        }
        // Only the film root gets a "Türler" row, which carries null instead of a category id.
        if (categoryId.equalsIgnoreCase("/Secizle/Film")) {
            NameValuePair typeCategory = new NameValuePair();
            typeCategory.setName("Türler");
            typeCategory.setValue(null);
            hasSubCategory.add(false);
            subCategoryList.add(typeCategory);
            positionTemp.add(Integer.MAX_VALUE - 1);
        }
        //Son Eklenenler ve Size Özel rowları Film ızgarasına ekleniyor.
        if (categoryId.equalsIgnoreCase("/Secizle/Film")) {
            NameValuePair nameValuePair = new NameValuePair();
            nameValuePair.setName("Son Eklenenler");
            nameValuePair.setValue(categoryId);
            hasSubCategory.add(false);
            subCategoryList.add(nameValuePair);
            // "Son Eklenenler" shares the key MAX_VALUE - 1 with "Türler", and "Size Özel" takes
            // MAX_VALUE - 2, so these rows sort after "Öne Çıkanlar" and ahead of categories with
            // ordinary positions.
            positionTemp.add(Integer.MAX_VALUE - 1);
            NameValuePair nameValuePair2 = new NameValuePair();
            nameValuePair2.setName("Size Özel");
            nameValuePair2.setValue(categoryId);
            hasSubCategory.add(false);
            subCategoryList.add(nameValuePair2);
            positionTemp.add(Integer.MAX_VALUE - 2);
        }
        //Kategori içeriklerinin eklenmesi
        if (subCategoryVodCategory != null) {
            for (VodCategory item : subCategoryVodCategory) {
                NameValuePair nameValuePair = new NameValuePair();
                nameValuePair.setName(item.getTitle());
                nameValuePair.setValue(item.getId());
                // Only the first value of the first "ttgCategoryPosition" entry is used, and
                // Integer.parseInt needs it to be a decimal integer.
                for (int i = 0; i < item.getCustomData().size(); i++) {
                    if (item.getCustomData().get(i).getName().equalsIgnoreCase("ttgCategoryPosition")) {
                        positionTemp.add(Integer.parseInt(item.getCustomData().get(i).getValues().get(0)));
                        break;
                    }
                }
                // A category without the entry comes after those with one.
                if (positionTemp.size() == subCategoryList.size()) {
                    // The sizes are equal only when no position was found, because nameValuePair
                    // is not yet in subCategoryList; adding the key 0 keeps the three lists the
                    // same length and aligned.
                    positionTemp.add(0);
                }
                hasSubCategory.add(item.getHasSubCategories());
                subCategoryList.add(nameValuePair);
            }
        }else {
            Log.e("errorLog", "initViews: boş geldi");
        }
        // Exchange sort into descending key order: for each i, any later j with a larger key is
        // swapped into place i, and the same swap is applied to subCategoryList and hasSubCategory
        // so row, flag and key stay together. With keys [MAX, 5, 0, 12], i = 1 swaps with j = 3 to
        // give [MAX, 12, 0, 5], then i = 2 swaps with j = 3 to give [MAX, 12, 5, 0].
        for (int i = 0; i < positionTemp.size(); i++) {
            for (int j = i + 1; j < positionTemp.size(); j++) {
                if (positionTemp.get(i) < positionTemp.get(j)) {
                    int tempPositionTemp = positionTemp.get(i);
                    // Each swap is add-then-remove: inserting the j value at i pushes the old i
                    // value to i + 1, which is removed. Since i < j, index j still holds the j
                    // value, so inserting the saved value at j and removing j + 1 completes the
                    // exchange with the size unchanged.
                    positionTemp.add(i, positionTemp.get(j));
                    positionTemp.remove(i+1);
                    positionTemp.add(j, tempPositionTemp);
                    positionTemp.remove(j+1);
                    NameValuePair nameValuePair = subCategoryList.get(i);
                    subCategoryList.add(i, subCategoryList.get(j));
                    subCategoryList.remove(i+1);
                    subCategoryList.add(j,nameValuePair);
                    subCategoryList.remove(j+1);
                    Boolean subCategoryTemp = hasSubCategory.get(i);
                    hasSubCategory.add(i, hasSubCategory.get(j));
                    hasSubCategory.remove(i+1);
                    hasSubCategory.add(j, subCategoryTemp);
                    hasSubCategory.remove(j+1);
                }
            }
        }
        //Slider API servisi sadece 'Film' slider altında gelmesi için.
        if (isSliderAndOneCikanlar) {
            //ViewPager için çağırılan servis.
            categoryPresenter.getViewPagerMovies(categoryId);
        } else {
            // Without a slider, the pager, its loading image and its indicator are hidden, and
            // getViewPagerMovies is never called.
            categoryViewPager.setVisibility(View.GONE);
            categoryViewPagerLoading.setVisibility(View.GONE);
            categoryIndicator.setVisibility(View.GONE);
        }
        // The adapter starts with null data so the indicator can be bound now; setViewPagerData
        // fills it later.
        viewPagerIntroMoviesAdapter = new ViewPagerIntroMoviesAdapter(this, null);
        categoryViewPager.setAdapter(viewPagerIntroMoviesAdapter);
        categoryIndicator.setViewPager(categoryViewPager);
        //RecyclerViewCategory
        subCategoryAdapter = new RecyclerViewCategoryAdapter(this, getIntent(), subCategoryList, hasSubCategory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setAdapter(subCategoryAdapter);
        //onClickActions
        categoryMenuImage.setOnClickListener(this);
        categorySearchImage.setOnClickListener(this);
    }

    @Override
    public void updateRibbonPlayer() {
        setRibbonPlayer();
    }

    @Override
    protected void updateUserPreferences() {
        // Detaching and re-attaching the menu fragment makes it rebuild its view;
        // commitAllowingStateLoss lets this run even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().detach(menuFragment).attach(menuFragment).commitAllowingStateLoss();
    }

    @Override
    protected Context getContext() {
        return CategoryActivity.this;
    }

    @Override
    public void onClick(View v) {
        if (v == categoryMenuImage) {
            dashboardMenuDrawerLayout.openDrawer(Gravity.START);
        } else if (v == categorySearchImage) {
            showSearchDialog(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new DashboardActivity and closes this screen instead of using the
        // default back behaviour.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public void setViewPagerData(List<VodOffering> vodOfferingsList) {
        // The loading animation is cleared and the image hidden for both empty and non-empty
        // results.
        CategoryActivity.this.categoryViewPagerLoading.clearAnimation();
        categoryViewPagerLoading.setVisibility(View.GONE);
        // A null or empty list hides the pager and indicator, and this call schedules no paging
        // task.
        if (vodOfferingsList == null || vodOfferingsList.size() == 0) {
            categoryViewPager.setVisibility(View.GONE);
            categoryIndicator.setVisibility(View.GONE);
        } else {
            viewPagerIntroMoviesAdapter.setViewPagerData(vodOfferingsList);
            // Binding the indicator again after the data changes lets its dot count follow the
            // adapter's new page count.
            categoryIndicator.setViewPager(categoryViewPager);
            // Advances pages every 6000 ms, starting 6000 ms from now, on the shared timer; the
            // task keeps the list size of this call.
            timer.scheduleAtFixedRate(new MyTimerTask(vodOfferingsList.size()), 6000, 6000);
            categoryViewPager.setVisibility(View.VISIBLE);
            categoryIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRibbonVod(VodOfferingDetailed vod) {
        categoryRibbonLastMovie.setText(vod.getTitle());
        categoryRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; " + vod.getTitle());
        ribbonMovieDuration = String.valueOf(vod.getRunTime());
        ribbonMovieDescription = vod.getDescription();
        ribbonParentalControl = vod.getRating();
        // ribbonVodId receives the id that setRibbonPlayer stored when it sent the details
        // request.
        ribbonVodId = ribbonPendingId;
    }

    @Override
    public void setRibbonProgram(ProgramDetailed program) {
        categoryRibbonLastMovie.setText(program.getTitle());
        categoryRibbonLastMovie.setContentDescription("Son izlediğiniz içerik; " + program.getTitle());
        ribbonMovieDuration = String.valueOf(program.getDuration());
        ribbonMovieDescription = program.getDescription();
        // Programs carry no rating here, so their score stays 0 in the ribbon's click check.
        ribbonParentalControl = null;
        ribbonVodId = ribbonPendingId;
    }

    /**
     * Hides the ribbon for guests and for users without bookmarks. Otherwise it shows the ribbon,
     * picks the bookmark with the largest creation time (on ties the first one found wins) and
     * asks the presenter for that item's details.
     */
    public void setRibbonPlayer() {
        if (App.getIsGuestUser()) {
            categoryRibbonRelativeLayout.setVisibility(View.GONE);
        } else {
            if (App.getUserInfo().getBookmarkList() != null && App.getUserInfo().getBookmarkList().size() != 0) {
                categoryRibbonRelativeLayout.setVisibility(View.VISIBLE);
                Bookmark lastBookmarked = null;
                for (Bookmark item : App.getUserInfo().getBookmarkList()) {
                    if (lastBookmarked == null || (item.getCreationTime() > lastBookmarked.getCreationTime())) {
                        lastBookmarked = item;
                    }
                }
                // Cleared before the new request so a click cannot act on the previous bookmark's
                // id while the new details load.
                ribbonVodId = null;
                // VOD bookmarks are looked up by offering id; every other type is looked up by
                // program id.
                if (lastBookmarked.getType().equalsIgnoreCase("VOD")) {
                    ribbonPendingId = lastBookmarked.getOfferingId();
                    categoryPresenter.getBookmarkedMovie(lastBookmarked.getOfferingId());
                } else {
                    ribbonPendingId = lastBookmarked.getProgramId();
                    categoryPresenter.getBookmarkedProgram(lastBookmarked.getProgramId());
                }
                final Bookmark finalLastBookmarked = lastBookmarked;
                categoryRibbonRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ribbonVodId stays null until the newest bookmark's details have loaded.
                        // Until then the user is asked to retry.
                        if (ribbonVodId != null) {
                            Boolean isUsingParantalControl = false;
                            //Ebeveyn kontrolü kullanılıyor mu bul.
                            if (!App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null &&
                                    App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                    if (clientPreference.getName()
                                            .equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                        isUsingParantalControl = Boolean.parseBoolean(clientPreference.getValue());
                                        break;
                                    }
                                }
                            }
                            // isUsingParantalControl can only be true after the null checks above
                            // have passed, so the preferences list read again below is non-null.
                            // Without a ratingLevel preference the level stays 0, so any rated
                            // item is blocked while control is on.
                            int userCurrentRatingLevel = 0;
                            //Kullanılan rating index değerini bul.
                            if (isUsingParantalControl) {
                                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                    if (clientPreference.getName()
                                            .equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                        userCurrentRatingLevel = Integer.parseInt(clientPreference.getValue());
                                        break;
                                    }
                                }
                            }
                            //İçerik için gelen türü sayıya çevir.
                            int movieParentalControlScore = 0;
                            // Maps the rating to a score that is compared with the user's level: G
                            // and unknown ratings count as 10, 7 as 30, 13 as 50 and 18 as 70; a
                            // null rating leaves 0.
                            if(ribbonParentalControl != null){
                                switch (ribbonParentalControl) {
                                    case "G":
                                        movieParentalControlScore = 10;
                                        break;
                                    case "7":
                                        movieParentalControlScore = 30;
                                        break;
                                    case "13":
                                        movieParentalControlScore = 50;
                                        break;
                                    case "18":
                                        movieParentalControlScore = 70;
                                        break;
                                    default:
                                        movieParentalControlScore = 10;
                                        break;
                                }
                            }
                            // Blocking needs a strictly higher score: at level 50 a "13" item
                            // (score 50) plays, but an "18" item (score 70) is blocked.
                            if (isUsingParantalControl && movieParentalControlScore > userCurrentRatingLevel) {
                                Toast.makeText(getContext(), "Ebeveyn kontrolünden dolayı bu içeriği izlemeniz engellenmiştir.", Toast.LENGTH_SHORT).show();
                            }else{
                                // VOD_STREAMING and CATCHUP_TV open the player with the ribbon's
                                // title, duration and description; NETWORK_TIMESHIFT opens the
                                // live program detail; any other type does nothing.
                                if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("VOD_STREAMING") || finalLastBookmarked.getApplicationType().equalsIgnoreCase("CATCHUP_TV")) {
                                    intentVodRibbon(MoviePlayerActivity.class, ribbonVodId, categoryRibbonLastMovie.getText().toString()
                                            , ribbonMovieDuration, ribbonMovieDescription);
                                }
                                else if(finalLastBookmarked.getApplicationType().equalsIgnoreCase("NETWORK_TIMESHIFT")){
                                    intentProgramRibbon(ProgramDetailLiveActivity.class, ribbonVodId);
                                }
                            }
                        } else {
                            Toast.makeText(CategoryActivity.this, "Lütfen tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                categoryRibbonRelativeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void CDSUpdateBookmarks() {
        super.CDSUpdateBookmarks();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws rows and slider pages from their current data when the activity returns from
        // being stopped.
        viewPagerIntroMoviesAdapter.notifyDataSetChanged();
        subCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the bookmarks again on every resume, so a newer bookmark replaces the ribbon item.
        setRibbonPlayer();
        if (menuFragment instanceof NavigationDrawerMainFragment) {
            ((NavigationDrawerMainFragment) menuFragment).setChanges();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel ends the timer and discards its scheduled paging tasks; purge then removes the
        // cancelled tasks from its queue.
        timer.cancel();
        timer.purge();
        // Dropping these references lets the adapters and presenter be collected; System.gc only
        // requests a collection.
        subCategoryAdapter = null;
        viewPagerIntroMoviesAdapter = null;
        categoryPresenter = null;
        System.gc();
    }

    //ViewPager günceller
    public class MyTimerTask extends TimerTask {

        /**
         * Page count at scheduling time; later data does not change it.
         */
        int size;

        MyTimerTask(int size) {
            this.size = size;
        }

        @Override
        public void run() {
            // A TimerTask runs on the timer's background thread, so the page change is posted to
            // the UI thread, where views may be changed.
            CategoryActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // Moves to the next page, or back to 0 from the last page: with size 3, page 0
                    // goes to 1, page 1 goes to 2, and page 2 wraps to 0 on the first pass. With
                    // size 1, page 0 is set to 0 again.
                    for (int i = 0; i < size; i++) {
                        if (categoryViewPager.getCurrentItem() == i) {
                            if (i < (size - 1)) {
                                categoryViewPager.setCurrentItem(i + 1);
                                break;
                            }
                        }
                        if (categoryViewPager.getCurrentItem() == (size - 1)) {
                            categoryViewPager.setCurrentItem(0);
                            break;
                        }
                    }
                }
            });
        }
    }
}
