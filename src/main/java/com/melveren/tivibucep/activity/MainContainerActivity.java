/*
 * Hosts one content screen at a time in the main container and swaps it whenever an intent
 * arrives, both at creation and through onNewIntent. showTargetScreen reads a ScreenType from the
 * intent extras and lets the outgoing fragment prepare. It then clears the action bar, screen
 * state and side menu, commits a fading replace and runs it at once, so currentFragment and the
 * title match the new screen. A back press goes first to the current fragment, then opens the side
 * menu, and exits the app when the menu is already open. On first launch the activity also starts
 * the tutorial activity and lays a welcome overlay over the root layout, which
 * removeWelcomeOverlay can later detach.
 */
package com.melveren.tivibucep.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.util.Preferences;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.fragment.BaseFragment;
import com.melveren.tivibucep.fragment.CategoryDashboardFragment;
import com.melveren.tivibucep.fragment.CategoryVodsListFragment;
import com.melveren.tivibucep.fragment.FavoriteChannelsFragment;
import com.melveren.tivibucep.fragment.FavoriteVodsFragment;
import com.melveren.tivibucep.fragment.HistoryFragment;
import com.melveren.tivibucep.fragment.HomeDashboardFragment;
import com.melveren.tivibucep.fragment.RemindersFragment;
import com.melveren.tivibucep.fragment.RentedFragment;
import com.melveren.tivibucep.fragment.ScreenType;
import com.melveren.tivibucep.fragment.SearchFragment;
import com.melveren.tivibucep.fragment.SettingsFragment;
import com.melveren.tivibucep.fragment.TvEpgFragment;

public class MainContainerActivity extends BaseActivity
{
	private FrameLayout contentContainer;
	/**
	 * Fragment last committed by showTargetScreen; null until the first screen is shown, which is
	 * why each callback below checks it.
	 */
	private BaseFragment currentFragment;
	/**
	 * Welcome overlay added on first launch; set back to null once it has been removed from the
	 * root layout.
	 */
	View welcomeOverlay;

	// Replaces the content fragment with the screen named by the intent's "target_screen_fragment" extra.
	private void showTargetScreen(Intent intent) {
		// A missing extra gives null, so the method only logs and leaves the current screen and
		// action bar untouched.
		ScreenType screenType = (ScreenType) intent.getSerializableExtra("target_screen_fragment");
		if (screenType == null) {
			Logger.e("Target screen type not set!!");
		} else {
			// Every intent extra, including the screen type itself, is copied into the new
			// fragment's arguments; absent or empty extras leave the arguments bundle empty.
			Bundle extras = intent.getExtras();
			Bundle arguments = new Bundle();
			if (extras != null && !extras.isEmpty()) {
				arguments.putAll(extras);
			}
			// Asking for the screen already shown still rebuilds it below; this only signals the
			// repeat first.
			if (this.currentFragment != null && this.currentFragment.getScreenType() == screenType) {
				BaseFragment.onSameScreenRequested();
			}
			if (this.currentFragment != null) {
				// The outgoing fragment is notified before the action bar and screen state are
				// reset and before it is replaced.
				this.currentFragment.prepareForReplace();
			}
			getCustomActionBar().clearActions();
			resetScreenState();
			getSideMenu().closeImmediately();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			BaseFragment fragment;
			// Each handled ScreenType maps to a fresh fragment instance; a type with no case
			// throws IllegalStateException after the old fragment was prepared and the action bar
			// cleared.
			switch (screenType) {
				case HOME_DASHBOARD:
					fragment = new HomeDashboardFragment();
					break;
				case CATEGORY_DASHBOARD:
					fragment = new CategoryDashboardFragment();
					break;
				case TV_EPG:
					fragment = new TvEpgFragment();
					break;
				case SEARCH:
					fragment = new SearchFragment();
					break;
				case SETTINGS:
					fragment = new SettingsFragment();
					break;
				case WATCHLIST_FAV_VODS:
					fragment = new FavoriteVodsFragment();
					break;
				case WATCHLIST_FAV_CHANNELS:
					fragment = new FavoriteChannelsFragment();
					break;
				case WATCHLIST_RENTED:
					fragment = new RentedFragment();
					break;
				case WATCHLIST_HISTORY:
					fragment = new HistoryFragment();
					break;
				case WATCHLIST_REMINDERS:
					fragment = new RemindersFragment();
					break;
				case CATEGORY_VODS_LIST:
					fragment = new CategoryVodsListFragment();
					break;
				default:
					throw new IllegalStateException("Fragment not found for type: " + screenType);
			}
			fragment.setArguments(arguments);
			transaction.replace(R.id.cont_main_content, fragment);
			transaction.commit();
			// Running the transaction synchronously attaches the new fragment before
			// currentFragment is switched and its title is read.
			getSupportFragmentManager().executePendingTransactions();
			this.currentFragment = fragment;
			if (this.currentFragment != null) {
				setTitle(this.currentFragment.getTitleText());
			}
		}
	}

	/**
	 * Detaches the overlay only while it is still a child of the root layout; otherwise the field
	 * keeps its reference.
	 */
	static void removeWelcomeOverlay(MainContainerActivity activity) {
		if (activity.welcomeOverlay != null) {
			RelativeLayout layout = activity.getRootLayout();
			if (layout.indexOfChild(activity.welcomeOverlay) != -1) {
				layout.removeView(activity.welcomeOverlay);
				activity.welcomeOverlay = null;
			}
		}
	}

	@Override
	protected final String getAccessibilityTitle() {
		// Empty string until a screen has been shown.
		return currentFragment != null ? currentFragment.getTitleText() : "";
	}

	@Override
	protected final void onSideMenuToggled() {
		if (this.currentFragment != null) {
			BaseFragment.onMenuToggled();
		}
	}

	@Override
	public void onBackPressed() {
		// The fragment may consume the press; if not, the first press opens a closed side menu and
		// a press with the menu open exits the app.
		if (currentFragment == null || !currentFragment.handleBackPressed()) {
			if (!getSideMenu().isOpen()) {
				getSideMenu().open(true);
			} else {
				App.exitApplication(this);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.d("orientation: " + newConfig.orientation);
		int orientation = newConfig.orientation;
		// The side menu is laid out again for the new configuration before the fragment-level
		// orientation hook runs.
		getSideMenu().relayout();
		if (this.currentFragment != null) {
			BaseFragment.onOrientationChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_content);
		contentContainer = (FrameLayout) findViewById(R.id.cont_main_content);
		// The first screen comes from the launching intent, so that intent needs a ScreenType
		// extra or no content is shown.
		showTargetScreen(getIntent());
		// First launch: show the tutorial and the welcome overlay once.
		if (!Preferences.getBoolean("tutorial_shown", this)) {
			// The flag is stored before the tutorial starts, so the tutorial and overlay appear at
			// most once even if this launch is cut short.
			Preferences.putBoolean("tutorial_shown", true, this);
			startActivity(new Intent(this, InitialTutorialActivity.class));
			RelativeLayout layout = getRootLayout();
			// Inflated against the root layout for its layout params but not attached; adding it
			// last places it above the content.
			welcomeOverlay = LayoutInflater.from(this).inflate(R.layout.view_overlay_welcome_to_tivibu, layout, false);
			welcomeOverlay.setOnClickListener(new WelcomeOverlayClickListener(this));
			layout.addView(welcomeOverlay);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.d("@@@@On new Intent!!");
		showTargetScreen(intent);
		// showTargetScreen has already closed the menu without animation; this close runs only if
		// the menu still reports being shown.
		if (getSideMenu().isShown()) {
			getSideMenu().close();
		}
	}

	@Override
	protected final PageType getPageType() {
		return PageType.MAIN;
	}
}
