/*
 * Provides the side navigation menu. It inflates an ExpandableListView and a search container,
 * fills the list with a fixed set of menu group items through a MenuAdapter, and turns menu
 * choices into activity launches. Most navigation methods start MainContainerActivity with a
 * ScreenType under the "target_screen_fragment" extra, while help opens WebViewActivity. As a
 * DataChangeListener it refreshes the adapter when the combined count of rented VODs and favourite
 * channels differs from lastItemCount. Sign-out relies on an activity supplied through
 * setActivity.
 */
package com.melveren.tivibucep.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.evridex.android.clientcommons.BaseMobileAndTabletActivity;
import com.evridex.android.clientcommons.DataChangeListener;
import com.evridex.api.data.vod.model.VodCategory;
import com.evridex.webtv.commons.model.ProgramInfo;
import com.evridex.webtv.commons.model.Session;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.MainContainerActivity;
import com.melveren.tivibucep.activity.WebViewActivity;
import com.melveren.tivibucep.activity.WebViewPage;
import com.melveren.tivibucep.navigation.ScreenType;

import java.util.ArrayList;

public class NavMenuComponent extends LinearLayout implements DataChangeListener {
    ExpandableListView menuList;

    private MenuAdapter menuAdapter;
    private View        searchField;

    /**
     * Set only through setActivity. It stays null until then, and while it is null signOut does
     * nothing.
     */
    private BaseMobileAndTabletActivity activity;

    // Number of rented VODs plus favourite channels; zero when not logged in.
    static int countMenuItems() {
        // Starts at zero, so a logged-out user yields 0 without the session being read.
        int     count = 0;
        boolean isLoggedIn = App.getInstance().isLoggedIn();

        if (isLoggedIn) {
            Session session = App.getInstance().getSession();
            // A null list counts as zero. For example, 3 rented VODs and 2 favourite channels give
            // a total of 5.
            int	rentedVodsCount = (session.rentedVods.getVods() == null) ? 0 : session.rentedVods.getVods().size();
            int	favChannelsCount = (session.favChannels.getChannels() == null) ? 0 : session.favChannels.getChannels().size();

            count = rentedVodsCount + favChannelsCount;
        }

        return count;
    }

    /**
     * Starts at -1, a value countMenuItems can never return, so any count compares as different
     * against it.
     */
    int lastItemCount = -1;

    @Override
    public final void onDataChanged() {
        int count = countMenuItems();

        // A refresh is requested only when the count differs from lastItemCount, and the adapter
        // is checked for null first.
        if (lastItemCount != count) {
            if (this.menuAdapter != null) {
                this.menuAdapter.notifyDataSetChanged();
            }
        }
    }

    public NavMenuComponent(Context context) {
        super(context);
        buildMenu(context);
    }

    public NavMenuComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildMenu(context);
    }

    private void buildMenu(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View           view          = inflater.inflate(R.layout.view_nav_menu, this, true);

        this.menuList = (ExpandableListView) view.findViewById(R.id.exp_list_menu);
        this.searchField = view.findViewById(R.id.cont_faux_search_field);
        // Clicks on the search container go to a SearchClickListener bound to this view.
        this.searchField.setOnClickListener(new SearchClickListener(this));

        // createMenu must come after menuList is looked up, because it sets the adapter and
        // listeners on that list.
        createMenu(context);
    }

    private void createMenu(Context context) {
        Logger.log("Create menu");
        final ArrayList groups = new ArrayList();

        final MenuFeaturedItem featuredItem = (new MenuFeaturedItem(this, MenuItemType.FEATURED, "Öne Çıkanlar"));
        final MenuWatchTvItem watchTvItem = (new MenuWatchTvItem(this, MenuItemType.WATCH_TV, "TV İzle"));
        final MenuSearchItem searchItem = (new MenuSearchItem(this));
        final MenuSettingsItem settingsItem = (new MenuSettingsItem(this, MenuItemType.SETTINGS, "Ayarlar"));
        final MenuHelpItem helpItem = (new MenuHelpItem(this, MenuItemType.HELP, "Yardım"));
        final MenuExitItem exitItem = (new MenuExitItem(this, MenuItemType.EXIT, "Çıkış"));
        final MenuHomeItem homeItem = (new MenuHomeItem(this));
        final MenuFavoritesItem favoritesItem = (new MenuFavoritesItem(this));

        // The groups are handed to MenuAdapter in this add order: featured, watch TV and home
        // first, and exit last.
        groups.add(featuredItem);
        groups.add(watchTvItem);
        groups.add(homeItem);
        groups.add(searchItem);
        groups.add(favoritesItem);
        groups.add(settingsItem);
        groups.add(helpItem);
        groups.add(exitItem);

        menuAdapter = new MenuAdapter(this, groups);

        menuList.setAdapter(this.menuAdapter);

        menuList.setOnChildClickListener(new ChildClickListener(this));
        menuList.setOnGroupClickListener(new GroupClickListener(this));
        menuList.setOnGroupExpandListener(new GroupExpandListener(this));
    }

    protected final void openHelp() {
        // Help loads the help URL from the app settings in WebViewActivity, titled with the same
        // label as the help menu item.
        Intent intent = WebViewActivity.createIntent(getContext(), "Yardım", WebViewPage.HELP, App.getInstance().getSettings().getHelpUrl());
        getContext().startActivity(intent);
    }

    protected final void openSettings() {
        openScreen(ScreenType.SETTINGS);
    }

    /**
     * Shared helper for screens hosted by MainContainerActivity. openHome and openEpg build the
     * same kind of intent inline.
     */
    private void openScreen(ScreenType targetFragment) {
        Intent intent = new Intent(getContext(), MainContainerActivity.class);
        intent.putExtra("target_screen_fragment", targetFragment);
        getContext().startActivity(intent);
    }

    protected final void openHome() {
        Intent intent = new Intent(getContext(), MainContainerActivity.class);

        intent.putExtra("target_screen_fragment", ScreenType.HOME_DASHBOARD);
        getContext().startActivity(intent);
    }

    protected final void openEpg() {
        Intent intent = new Intent(getContext(), MainContainerActivity.class);

        intent.putExtra("target_screen_fragment", ScreenType.TV_EPG);
        getContext().startActivity(intent);
    }

    public final void openRentedWatchlist() {
        openScreen(ScreenType.WATCHLIST_RENTED);
    }

    protected final void openSearch() {
        openScreen(ScreenType.SEARCH);
    }

    public final void openFavChannels() {
        openScreen(ScreenType.WATCHLIST_FAV_CHANNELS);
    }

    public final void openReminders() {
        openScreen(ScreenType.WATCHLIST_REMINDERS);
    }

    public final void openFavVods() {
        openScreen(ScreenType.WATCHLIST_FAV_VODS);
    }

    public final void openHistory() {
        openScreen(ScreenType.WATCHLIST_HISTORY);
    }

    public final void openCategory(VodCategory category) {
        String categoryId = category.getId();
        Intent intent;

        // A category with sub-categories opens the category dashboard, and any other category
        // opens the VOD list. Both intents carry the category id under "extra_cat_id". The
        // category must not be null, because getId is called on it first.
        if (ProgramInfo.hasSubCategories(category)) {
            intent = new Intent(getContext(), MainContainerActivity.class);

            intent.putExtra("extra_cat_id", categoryId);
            intent.putExtra("target_screen_fragment", ScreenType.CATEGORY_DASHBOARD);
        } else {
            intent = new Intent(getContext(), MainContainerActivity.class);

            intent.putExtra("extra_cat_id", categoryId);
            intent.putExtra("target_screen_fragment", ScreenType.CATEGORY_VODS_LIST);
        }

        getContext().startActivity(intent);
    }

    /**
     * Logs out through App.logout only when an activity has been set; otherwise the call is
     * ignored.
     */
    public final void signOut() {
        if (this.activity != null) {
            App.logout(this.activity);
        }
    }

    public final void setActivity(BaseMobileAndTabletActivity activity) {
        this.activity = activity;
    }
}
