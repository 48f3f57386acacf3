/*
 * Runs the settings screen: it installs a navigation drawer fragment and the main settings
 * fragment, and handles taps on the menu and search icons. The overridden hooks give BaseActivity
 * the layout id, the context and the view setup. The @BindView fields must be filled before
 * initViews runs, because it attaches listeners to them. initViews also creates
 * fragmentSettingsMain and menuFragment, which onResume and updateUserPreferences later read. Back
 * navigation starts the dashboard and finishes this activity instead of returning to a previous
 * screen.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.base.NavigationDrawerMainFragment;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the fragment placed in the settings container by initViews; onResume checks its
     * runtime type to decide which adapter to refresh.
     */
    Fragment fragmentSettingsMain;
    Fragment menuFragment;
    String userName;
    int clickedButtonId;
    @BindView(R.id.imageView_settings_menu)
    ImageView settingsMenuImage;
    @BindView(R.id.imageView_settings_search)
    ImageView settingsMenuSearch;
    @BindView(R.id.drawerLayout_settings_menu)
    DrawerLayout settingsMenuDrawerLayout;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        // The drawer fragment is kept in a field so that updateUserPreferences and onResume reach
        // this same instance later.
        menuFragment = new NavigationDrawerMainFragment();
        setNavigationMenu(settingsMenuDrawerLayout, (NavigationDrawerMainFragment) menuFragment);
        settingsMenuImage.setOnClickListener(this);
        settingsMenuSearch.setOnClickListener(this);

        // The fragment is tagged "settingsMainFragment" so it can be found through the fragment
        // manager; replace removes whatever the container held before.
        fragmentSettingsMain = new SettingsMainFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.linearLayout_settings_fragment_layout, fragmentSettingsMain, "settingsMainFragment")
                .commit();

    }

    @Override
    protected void updateUserPreferences() {
        // Detaching and then reattaching destroys and rebuilds the drawer fragment's view.
        // commitAllowingStateLoss lets this run after the state has been saved, but the change can
        // be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .detach(menuFragment)
                .attach(menuFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity with the bound fields; a click from any other view does
        // nothing.
        if (view == settingsMenuImage) {
            settingsMenuDrawerLayout.openDrawer(Gravity.START);
        } else if (view == settingsMenuSearch) {
            showSearchDialog(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the dashboard as a new activity and finishes this one, so the settings screen
        // does not stay on the back stack.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    public void closeDrawer() {
        settingsMenuDrawerLayout.closeDrawers();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list adapter of whichever of the three list fragments the field holds. Any
        // other type, such as SettingsMainFragment, is left alone.
        if (fragmentSettingsMain != null) {
            if (fragmentSettingsMain instanceof SettingsDeviceControlFragment) {
                ((SettingsDeviceControlFragment) fragmentSettingsMain).deviceListAdapter.notifyDataSetChanged();
            } else if (fragmentSettingsMain instanceof SettingsPurchaseHistoryFragment) {
                ((SettingsPurchaseHistoryFragment) fragmentSettingsMain).purchaseListAdapter.notifyDataSetChanged();
            } else if (fragmentSettingsMain instanceof SettingsSubFragment) {
                ((SettingsSubFragment) fragmentSettingsMain).subSettingsAdapter.notifyDataSetChanged();
            }
        }

        // setChanges runs on every resume, after the list refresh.
        if (menuFragment instanceof NavigationDrawerMainFragment)
            ((NavigationDrawerMainFragment)menuFragment).setChanges();
    }

    @Override
    public void updateRibbonPlayer() {
    }
}
