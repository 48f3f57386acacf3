/*
 * Shows the child categories of one VOD category or, when the season check passes, a list of
 * seasons with their episodes, above a ribbon for the user's newest bookmark. initViews reads the
 * category from the intent, sorts its children by ttgCategoryPosition and sets one of two
 * adapters; the season path fills its adapter later, in an offerings callback. The ribbon takes
 * two steps: setRibbonPlayer stores the bookmark id as pending and asks the presenter for details,
 * then setRibbonVod or setRibbonProgram fills the ribbon fields and publishes the id that the
 * click handler waits for. onResume repeats the lookup and redraws any existing adapter.
 */
package com.melveren.tivibucep.activity.subcategory.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.moviedetail.Seasons;
import com.melveren.tivibucep.activity.moviedetail.SeasonsModel;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.activity.subcategory.presenter.SubCategoryPresenter;
import com.melveren.tivibucep.activity.subcategory.presenter.SubCategoryPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewSubCategoryAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewSubSeriesAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.CategoryFounder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SubCategoryView so the presenter can deliver ribbon details, and handles clicks on
 * the back and search images itself.
 */
public class SubCategoryActivity extends BaseActivity implements SubCategoryView, View.OnClickListener {
    @BindView(R.id.imageView_sub_category_back_image)
    ImageView subCategoryBackImage;
    @BindView(R.id.imageView_sub_category_search_image)
    ImageView subCategorySearchImage;
    @BindView(R.id.textView_sub_category_title)
    TextView subCategoryTitle;
    @BindView(R.id.recyclerView_sub_category_categories)
    RecyclerView subCategoryRecycler;

    @BindView(R.id.relativeLayout_renkli_dunya)
    RelativeLayout subCategoryRibbonRelativeLayout;
    @BindView(R.id.renkli_dunya)
    TextView subCategoryRibbonLastMovie;

    /**
     * Created in initViews with this activity as its view; it must exist before setRibbonPlayer
     * runs, because that method calls it.
     */
    SubCategoryPresenter subCategoryPresenter;
    RecyclerViewSubCategoryAdapter subCategoryAdapter;
    /**
     * Each run of initViews sets at most one adapter: subCategoryAdapter on the plain path, or
     * subSeriesAdapter once the season request succeeds.
     */
    RecyclerViewSubSeriesAdapter subSeriesAdapter;
    String title;
    String categoryId;
    /**
     * Ribbon state is written by setRibbonVod and setRibbonProgram and read by the ribbon click
     * handler; ribbonPendingId holds the id requested from the presenter until one of those
     * callbacks publishes it as ribbonVodId.
     */
    String ribbonVodId;
    String ribbonPendingId;
    String ribbonParentalControl;
    String ribbonMovieDuration;
    String ribbonMovieDescription;

    /**
     * These are parallel lists: index i of hasSubCategory belongs to index i of subCategoryList,
     * and the sort in initViews swaps both together to keep that pairing.
     */
    List<NameValuePair> subCategoryList = new ArrayList<>();
    List<Boolean> hasSubCategory = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sub_category;
    }

    @Override
    protected Context getContext() {
        return SubCategoryActivity.this;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("category_title");
        // A missing category_id extra leaves categoryId null, which makes the toLowerCase check
        // below throw.
        categoryId = getIntent().getStringExtra("category_id");
        // Must run before setRibbonPlayer, which calls the presenter.
        subCategoryPresenter = new SubCategoryPresenterImpl(this);
        subCategoryTitle.setText(title);
        setRibbonPlayer();
        VodCategory vodCategory = App.getGeneralInfo().getCategories();
        List<VodCategory> childrenCategories = CategoryFounder.getInstance().getCategory(vodCategory, categoryId);

        // positions is index-aligned with subCategoryList; each child adds exactly one entry,
        // either the parsed value or the default below.
        List<Integer> positions = new ArrayList<>();

        for (VodCategory child : childrenCategories) {
            NameValuePair temp = new NameValuePair();
            temp.setName(child.getTitle());
            temp.setValue(child.getId());
            // Only the first ttgCategoryPosition entry counts, and its first value must parse as
            // an int or parseInt throws.
            for (int i = 0; i < child.getCustomData().size(); i++) {
                if (child.getCustomData().get(i).getName().equalsIgnoreCase("ttgCategoryPosition")) {
                    positions.add(Integer.parseInt(child.getCustomData().get(i).getValues().get(0)));
                    break;
                }
            }
            // A child without the entry comes after those with one.
            if (positions.size() == subCategoryList.size()) {
                // 0 sorts below every positive position; a child with a negative position would
                // still land after these.
                positions.add(0);
            }
            hasSubCategory.add(child.getHasSubCategories());
            subCategoryList.add(temp);
        }
        // Sort by position, highest first, keeping the three lists aligned
        for (int i = 0; i < positions.size(); i++) {
            for (int j = i + 1; j < positions.size(); j++) {
                if (positions.get(i) < positions.get(j)) {
                    int temp = positions.get(i);
                    // add(i, x) shifts the old element at i to i+1 and remove(i+1) deletes it, so
                    // together they replace index i with x without changing the list size; the
                    // same pair at j then stores temp, and j is still the right index.
                    positions.add(i, positions.get(j));
                    positions.remove(i + 1);
                    positions.add(j, temp);
                    positions.remove(j + 1);

                    NameValuePair str = subCategoryList.get(i);
                    subCategoryList.add(i, subCategoryList.get(j));
                    subCategoryList.remove(i + 1);
                    subCategoryList.add(j, str);
                    subCategoryList.remove(j + 1);

                    boolean hasSub = hasSubCategory.get(i);
                    hasSubCategory.add(i, hasSubCategory.get(j));
                    hasSubCategory.remove(i + 1);
                    hasSubCategory.add(j, hasSub);
                    hasSubCategory.remove(j + 1);
                }
            }
        }
        // Uses the first child in the order CategoryFounder returned, not the sorted order, so an
        // empty child list throws IndexOutOfBoundsException here. The season path needs categoryId
        // to contain dizi in any case and the last '/'-separated segment of that id to be numeric,
        // for example a/b/12 or -3.5.
        String[] str = childrenCategories.get(0).getId().split("/");
        if (categoryId.toLowerCase().contains("dizi") && str[str.length - 1].matches("-?\\d+(\\.\\d+)?")) {
            // The list holds each service's title, not an id, in service-list order.
            List<String> serviceIdList = new ArrayList<>();
            List<VodService> serviceList = App.getGeneralInfo().getServiceList();
            for (int i = 0; i < serviceList.size(); i++) {
                serviceIdList.add(serviceList.get(i).getTitle());
            }
            // The request is asynchronous: initViews returns and sets the click listeners before
            // this callback runs, and until then the recycler has no adapter.
            OBAApi.getInstance().getVodOfferingsWithServiceId("tr-TR", true, "MOBIL", serviceIdList, 1, 200, categoryId, true, null, null, null, null, new Offerings.GetServiceIdListener() {
                @Override
                public void onSuccess(List<VodOffering> vodOfferingList) {
                    SeasonsModel seasonsModel = new SeasonsModel();
                    List<Seasons> seasonsList = new ArrayList<>();
                    // The first pass collects each distinct season as name = ttgSeasonNo value and
                    // value = Year value. An offering lacking either entry contributes an empty
                    // string for it, and a later entry of the same name overwrites an earlier one.
                    List<NameValuePair> nameValuePairList = new ArrayList<>();

                    for (int i = 0; i < vodOfferingList.size(); i++) {
                        NameValuePair temp = new NameValuePair();
                        String seasonNa = "";
                        String seasonYear = "";
                        for (int j = 0; j < vodOfferingList.get(i).getTitleMetadata().size(); j++) {

                            if (vodOfferingList.get(i).getTitleMetadata().get(j).getName().equalsIgnoreCase("ttgSeasonNo")) {
                                seasonNa = vodOfferingList.get(i).getTitleMetadata().get(j).getValues().get(0);
                            }
                            if (vodOfferingList.get(i).getTitleMetadata().get(j).getName().equalsIgnoreCase("Year")) {
                                seasonYear = vodOfferingList.get(i).getTitleMetadata().get(j).getValues().get(0);
                            }
                        }
                        temp.setName(seasonNa);
                        temp.setValue(seasonYear);
                        // seasonNa starts as an empty string, so this null test fails only when
                        // the metadata value itself is null.
                        if (nameValuePairList.size() == 0) {
                            if(temp.getName() != null){
                                nameValuePairList.add(temp);
                            }

                        } else {
                            boolean isContains = false;
                            for (int k = 0; k < nameValuePairList.size(); k++) {
                                // Duplicates need both season number and year to match
                                // case-insensitively, so the same number with two different years
                                // makes two seasons.
                                if (nameValuePairList.get(k).getName().equalsIgnoreCase(temp.getName()) && nameValuePairList.get(k).getValue().equalsIgnoreCase(temp.getValue())) {
                                    isContains = true;
                                }
                            }
                            if (!isContains) {
                                nameValuePairList.add(temp);
                            }
                        }
                    }

                    // The second pass rescans every offering for each season and keeps those whose
                    // number and year both match, in offering order. Example: offerings A(1,
                    // 2019), B(2, 2020), C(1, 2019) give seasons [1/2019, 2/2020] with episodes
                    // [A, C] and [B]. The work grows with seasons times offerings.
                    for (int i = 0; i < nameValuePairList.size(); i++) {
                        Seasons seasons = new Seasons();
                        seasons.setSeasonName(nameValuePairList.get(i).getName());
                        seasons.setSeasonYear(nameValuePairList.get(i).getValue());
                        List<Episode> episodeList = new ArrayList<>();
                        List<String> vodIdList = new ArrayList<>();
                        for (int k = 0; k < vodOfferingList.size(); k++) {
                            String seasonName = "";
                            String seasonYear = "";
                            for (int j = 0; j < vodOfferingList.get(k).getTitleMetadata().size(); j++) {

                                if (vodOfferingList.get(k).getTitleMetadata().get(j).getName().equalsIgnoreCase("ttgSeasonNo")) {
                                    seasonName = vodOfferingList.get(k).getTitleMetadata().get(j).getValues().get(0);
                                }
                                if (vodOfferingList.get(k).getTitleMetadata().get(j).getName().equalsIgnoreCase("Year")) {
                                    seasonYear = vodOfferingList.get(k).getTitleMetadata().get(j).getValues().get(0);
                                }
                            }
                            if (seasonName.equalsIgnoreCase(nameValuePairList.get(i).getName()) && seasonYear.equalsIgnoreCase(nameValuePairList.get(i).getValue())) {
                                NameValuePair nameValuePair = new NameValuePair();
                                nameValuePair.setName(vodOfferingList.get(k).getTitle());
                                nameValuePair.setValue(vodOfferingList.get(k).getDescription());
                                String vodId = vodOfferingList.get(k).getVodId();
                                Episode episode = new Episode();
                                episode.setDetail(nameValuePair.getValue());
                                episode.setTitle(nameValuePair.getName());
                                episode.setVodId(vodId);
                                episodeList.add(episode);
                                // vodIds stays index-aligned with episodes, because both get one
                                // entry for each matching offering.
                                vodIdList.add(vodId);
                            }
                        }
                        seasons.setEpisodes(episodeList);
                        seasons.setVodIds(vodIdList);
                        seasonsList.add(seasons);
                    }
                    seasonsModel.setSeasons(seasonsList);
                    // The adapter is created only here, inside the callback, so onResume skips it
                    // until the request has succeeded.
                    subSeriesAdapter = new RecyclerViewSubSeriesAdapter(getContext(), seasonsModel);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    subCategoryRecycler.setLayoutManager(layoutManager);
                    subCategoryRecycler.setAdapter(subSeriesAdapter);
                    // Keeps up to 30 off-screen item views bound instead of rebinding them on
                    // scroll.
                    subCategoryRecycler.setItemViewCacheSize(30);
                }

                // On failure a toast asks the user to retry, and the recycler keeps no adapter.
                @Override
                public void onFailure(int statusCode, String errorResponse) {
                    Toast.makeText(SubCategoryActivity.this, "L\u00fctfen 10 saniye sonra tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // The adapter receives the activity's intent along with the sorted name and id pairs
            // and their aligned hasSubCategory flags.
            subCategoryAdapter = new RecyclerViewSubCategoryAdapter(SubCategoryActivity.this, getIntent(), subCategoryList, hasSubCategory);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            subCategoryRecycler.setLayoutManager(layoutManager);
            subCategoryRecycler.setAdapter(subCategoryAdapter);
            subCategoryRecycler.setItemViewCacheSize(30);
        }

        subCategoryBackImage.setOnClickListener(this);
        subCategorySearchImage.setOnClickListener(this);
    }


    @Override
    protected void updateUserPreferences() {
    }

    @Override
    public void updateRibbonPlayer() {
        setRibbonPlayer();
    }

    /**
     * Guests never get a ribbon. For signed-in users the ribbon is hidden when there are no
     * bookmarks; otherwise it is shown at once, before its title has loaded, while the newest
     * bookmark is looked up.
     */
    public void setRibbonPlayer() {
        if (!App.getIsGuestUser()) {
            if (App.getUserInfo().getBookmarkList() == null || App.getUserInfo().getBookmarkList().size() == 0) {
                subCategoryRibbonRelativeLayout.setVisibility(View.GONE);
            } else {
                subCategoryRibbonRelativeLayout.setVisibility(View.VISIBLE);
                Bookmark lastBookmarked = null;
                // Keeps the bookmark with the largest creationTime; on a tie the earlier one in
                // the list wins, because the comparison is strict.
                for (Bookmark bookmark :
                        App.getUserInfo().getBookmarkList()) {
                    if (lastBookmarked == null || bookmark.getCreationTime() > lastBookmarked.getCreationTime()) {
                        lastBookmarked = bookmark;
                    }
                }
                // VOD bookmarks are keyed by offering id and all others by program id. ribbonVodId
                // is set only when the title and details arrive through setRibbonVod or
                // setRibbonProgram.
                ribbonVodId = null;
                if (lastBookmarked.getType().equalsIgnoreCase("VOD")) {
                    ribbonPendingId = lastBookmarked.getOfferingId();
                    subCategoryPresenter.getBookmarkedMovie(lastBookmarked.getOfferingId());
                } else {
                    ribbonPendingId = lastBookmarked.getProgramId();
                    subCategoryPresenter.getBookmarkedProgram(lastBookmarked.getProgramId());
                }
                // Copied into an effectively final local so the anonymous listener can capture it;
                // each call replaces the listener, so a click uses the latest pick.
                Bookmark finalLastBookmarked = lastBookmarked;
                subCategoryRibbonRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ribbonVodId is null until the bookmark's details have loaded. In that case
                        // a toast asks the user to retry.
                        if (ribbonVodId != null) {
                            // Parental control is read fresh on each click from the current user's
                            // preferences and stays off without the usingParentalControl
                            // preference. The rating level is read only when control is on, and a
                            // non-numeric value makes parseInt throw.
                            boolean isUsingParentalControl = false;
                            int currentParentalControl = 0;
                            if (!App.getIsGuestUser()) {
                                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                    for (ClientPreference pref : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                        if (pref.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                            isUsingParentalControl = Boolean.parseBoolean(pref.getValue());
                                            break;
                                        }
                                    }
                                }
                            }
                            if (isUsingParentalControl) {
                                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                    for (ClientPreference pref : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                        if (pref.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                            currentParentalControl = Integer.parseInt(pref.getValue());
                                            break;
                                        }
                                    }
                                }
                            }
                            // Maps the stored rating to a level: G gives 10, 7 gives 30, 13 gives
                            // 50, 18 gives 70 and any other string gives 10. A null rating leaves
                            // 0. Example: rating 13 gives 50; a user level of 30 blocks it, a
                            // level of 50 does not, since the test is strictly greater.
                            int parentalControlOfItem = 0;
                            if (ribbonParentalControl != null) {
                                String parentalControl = ribbonParentalControl;
                                switch (parentalControl) {
                                    case "G":
                                        parentalControlOfItem = 10;
                                        break;
                                    case "7":
                                        parentalControlOfItem = 30;
                                        break;
                                    case "13":
                                        parentalControlOfItem = 50;
                                        break;
                                    case "18":
                                        parentalControlOfItem = 70;
                                        break;
                                    default:
                                        parentalControlOfItem = 10;
                                        break;
                                }
                            }
                            if (isUsingParentalControl && parentalControlOfItem > currentParentalControl) {
                                Toast.makeText(getContext(), "Ebeveyn kontrol\u00fcnden dolay\u0131 bu i\u00e7eri\u011fi izlemeniz engellenmi\u015ftir.", Toast.LENGTH_SHORT).show();
                            } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("VOD_STREAMING")) {
                                intentVodRibbon(MoviePlayerActivity.class, ribbonVodId, subCategoryRibbonLastMovie.getText().toString(), ribbonMovieDuration, ribbonMovieDescription);
                            } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("CATCHUP_TV")) {
                                intentVodRibbon(MoviePlayerActivity.class, ribbonVodId, subCategoryRibbonLastMovie.getText().toString(), ribbonMovieDuration, ribbonMovieDescription);
                            } else if (finalLastBookmarked.getApplicationType().equalsIgnoreCase("NETWORK_TIMESHIFT")) {
                                intentProgramRibbon(ProgramDetailLiveActivity.class, ribbonVodId);
                            }
                        } else {
                            Toast.makeText(SubCategoryActivity.this, "L\u00fctfen 10 saniye sonra tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        } else {
            subCategoryRibbonRelativeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields.
        if (v == subCategoryBackImage) {
            finish();
        } else if (v == subCategorySearchImage) {
            showSearchDialog(null);
        }
    }

    @Override
    public void setRibbonVod(VodOfferingDetailed vodOfferingDetailed) {
        // The other fields are filled before ribbonVodId is published, so a click that sees a
        // non-null id also finds this response's duration, description and rating. Run time is
        // stored in its string form.
        subCategoryRibbonLastMovie.setText(vodOfferingDetailed.getTitle());
        subCategoryRibbonRelativeLayout.setContentDescription("Son izledi\u011finiz i\u00e7erik; " + vodOfferingDetailed.getTitle());
        ribbonMovieDuration = String.valueOf(vodOfferingDetailed.getRunTime());
        ribbonMovieDescription = vodOfferingDetailed.getDescription();
        ribbonParentalControl = vodOfferingDetailed.getRating();
        ribbonVodId = ribbonPendingId;
    }

    @Override
    public void setRibbonProgram(ProgramDetailed programDetailed) {
        subCategoryRibbonLastMovie.setText(programDetailed.getTitle());
        subCategoryRibbonRelativeLayout.setContentDescription("Son izledi\u011finiz i\u00e7erik; " + programDetailed.getTitle());
        ribbonMovieDuration = String.valueOf(programDetailed.getDuration());
        ribbonMovieDescription = programDetailed.getDescription();
        // The rating is cleared so that one left by an earlier VOD bookmark cannot block a
        // program; programs are then blocked only if the user's level is below zero.
        ribbonParentalControl = null;
        ribbonVodId = ribbonPendingId;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets ribbonVodId and requests the newest bookmark again, so bookmarks
        // changed while the activity was in the background appear; the redraw covers whichever
        // adapter exists.
        setRibbonPlayer();
        if (subCategoryAdapter != null)
            subCategoryAdapter.notifyDataSetChanged();

        if (subSeriesAdapter != null)
            subSeriesAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect and may do nothing.
        System.gc();
    }




}
