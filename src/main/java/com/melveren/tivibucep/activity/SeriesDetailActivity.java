/*
 * Shows one series as a sticky-header list of season headers and episode rows, with a
 * recommendations section appended when categories arrive. onCreate resolves the series from the
 * "series_category_id" extra, seeds the item list with a header token, and asks the VOD store to
 * load each child season with one shared SeasonCountCallback. fillSeasons appends a header and
 * episode rows per season, then starts the seasons request; showRecommendations appends its rows
 * after whatever is already listed. All rows live in the single items list that SeriesAdapter
 * renders, and onTabSelected jumps between its sections.
 */
package com.melveren.tivibucep.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evridex.sdk.core.player.ServiceRequest;
import com.evridex.sdk.api.model.data.VodCategory;
import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.view.ShareDialog;
import com.evridex.webtv.commons.model.VodItem;
import com.evridex.webtv.commons.model.VodStore;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.view.TabSwitchListener;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SeriesDetailActivity extends BaseActivity {
    VodCategory series;
    private StickyListHeadersListView stickyList;
    private ArrayList items = new ArrayList();
    // Identifies the share action in the action bar.
    private static final Object placeholderToken = new Object();
    SeriesAdapter adapter;
    private ServiceRequest seasonsCall;
    /**
     * Last tab index passed to onTabSelected.
     */
    int selectedTab = 0;
    public TabSwitchListener itemListener = new SeriesTabListener(this);
    /**
     * Index in items of the recommendations header, or -1 while none has been added; onTabSelected
     * ignores tab 1 until it is set.
     */
    private int recommendPosition = -1;
    // First entry of the list, placed before the season rows.
    private static Object recommendHeaderToken = new Object();

    @Override
    protected final String getAccessibilityTitle() {
        // Replaces {name} in the localized template with the series name; a fixed fallback title
        // is used while series is null.
        return this.series != null ? this.getString(R.string.acs_act_series).replace("{name}", this.series.getName()) : "Dizi Detayı";
    }

    /**
     * Opens the VOD detail screen, passing the episode's VodItem id under "extra_vod_id".
     */
    public final void openEpisode(EpisodeItem episodeItem){
        Intent intent = new Intent(this, VodDetailActivity.class);
        intent.putExtra("extra_vod_id", episodeItem.vod.getId());
        startActivity(intent);
    }

    /**
     * The header index is the list size before it is added: with the token, one season header and
     * 8 episodes (10 items) it becomes 10, and the categories follow from 11 with their index i.
     * Null or empty input only logs.
     */
    protected final void showRecommendations(List recommendedCategories) {
        if (recommendedCategories != null && !recommendedCategories.isEmpty()) {
            Logger.info(">>>>>>RECOMM CATEGORIES: " + recommendedCategories.size());
            this.recommendPosition = this.items.size();
            this.items.add(new RecommendHeaderItem(this));

            for(int i = 0; i < recommendedCategories.size(); ++i) {
                VodCategory cat = (VodCategory)recommendedCategories.get(i);
                RecommendItem recommItem = new RecommendItem(this, cat, i);
                this.items.add(recommItem);
            }

            this.adapter.setItems(this.items);
            this.adapter.notifyDataSetChanged();
        } else {
            Logger.info(">>>>>>RECOMM CATEGORIES EMPTY");
        }

    }

    /**
     * Tab 0 passes 1 to stickyList.a, the first row after the token at index 0; tab 1 passes
     * recommendPosition only once it is set; other indices only record the selection.
     */
    protected final void onTabSelected(int index) {
        this.selectedTab = index;
        if (index == 0) {
            this.stickyList.a(1);
        } else if (index == 1 && this.recommendPosition != -1) {
            this.stickyList.a(this.recommendPosition);
        }

    }

    /**
     * Flips the favourite state of the episode's VOD, removing it if it is a favourite and adding
     * it otherwise, both reporting to an EpisodeCallback; the returned request goes to runTask
     * wrapped in an EpisodeSourceItem.
     */
    public final void loadEpisodeSource(EpisodeItem episodeItem){
        VodItem vod = episodeItem.vod;
        VodStore store = App.getInstance().getModel().vodStore;
        ServiceRequest fav;
        boolean isFavorite = store.isFavorite(vod);
        EpisodeCallback episodeCallback = new EpisodeCallback(this);

        if(isFavorite){
            fav = store.removeFavorite(vod, episodeCallback);
        } else {
            fav = store.addFavorite(vod, episodeCallback);
        }

        runTask(new EpisodeSourceItem(this, fav));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_series_detail);
        this.stickyList = (StickyListHeadersListView)this.findViewById(R.id.sticky_list_series_main);

        // Without the extra, or when no category matches it, series stays null and the activity
        // finishes.
        String catId = this.getIntent().getStringExtra("series_category_id");
        if(catId != null){
            this.series = App.getInstance().getModel().vodStore.findCategory(catId);
        }

        if(series == null)
            this.finish();
        else {
            this.getActionBarHelper().addAction(this.placeholderToken, R.drawable.ic_share_white_states, getString(R.string.acs_share_button), new ShareClickListener(this));
            VodCategory cat = this.series;
            // The token is added before the adapter is built, so it always sits at index 0.
            items.add(this.recommendHeaderToken);
            adapter = new SeriesAdapter(this, this.items, this);
            this.stickyList.setAdapter(this.adapter);
            // Seasons load only when the series has children: the callback receives the child
            // count, and one loadCategory call is made per child, all sharing that callback.
            if(this.series.getChildren() != null && !this.series.getChildren().isEmpty()){
                showLoading();
                int count = this.series.getChildren().size();
                SeasonCountCallback callback = new SeasonCountCallback(this, count);
                VodStore store = App.getInstance().getModel().vodStore;

                for(int i = 0; i < count; ++i) {
                    store.loadCategory(((VodCategory)this.series.getChildren().get(i)).getId(), callback);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The seasons request started in fillSeasons is cancelled and cleared on teardown.
        if (seasonsCall != null) {
            seasonsCall.cancel();
            seasonsCall = null;
        }
        super.onDestroy();
    }

    @Override
    protected final PageType getScreenType() {
        return PageType.CONTENT;
    }

    protected final void showShareDialog() {
        // No dialog opens until the series has been resolved.
        if (this.series != null) {
            ShareDialog shareDialog = new ShareDialog();
            shareDialog.setListener(new ShareDialogListener(this));
            shareDialog.show(this.getSupportFragmentManager(), ShareDialog.TAG);
        }

    }

    /**
     * Seasons whose episode list from the store is null or empty get neither a header nor rows.
     * Rows are appended after the existing items in child order, with the episode index j counting
     * from 0 within each season.
     */
    protected final void fillSeasons() {
        Logger.info("FILL SEASONS DATA");
        VodStore model = App.getInstance().getModel().vodStore;

        for(int i = 0; i < this.series.getChildren().size(); ++i) {
            VodCategory season = (VodCategory)this.series.getChildren().get(i);
            List episodes = model.getEpisodes(season.getId());
            if (episodes != null && !episodes.isEmpty()) {
                SeasonHeaderItem headerItem = new SeasonHeaderItem(this, season);
                this.items.add(headerItem);

                for(int j = 0; j < episodes.size(); ++j) {
                    VodItem vod = (VodItem)episodes.get(j);
                    EpisodeItem episode = new EpisodeItem(this, vod, j, season);
                    this.items.add(episode);
                }
            }
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // After the list refresh, the seasons request is kept in seasonsCall so onDestroy can
        // cancel it.
        seasonsCall = App.getInstance().getServices().getSeasons(series.getId());
        seasonsCall.setCallback(new SeasonsCallback(this));
        seasonsCall.execute();
    }

}
