/*
 * Startup screen that runs app initialization, then leaves for either an interstitial ad or the
 * home dashboard. onStart blocks back presses and starts AppInitializer with an AppInitListener;
 * checkInterstitialAd chooses the next screen, and both outcomes finish the splash so it does not
 * stay on the back stack. A Handler holds timeoutTask, whose pending runs are removed in
 * onDestroy.
 */
package com.melveren.tivibucep.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.prefs.AppInitializer;
import com.evridex.android.clientcommons.view.CustomProgressBar;
import com.evridex.webtv.tap.AdManager;
import com.evridex.webtv.tap.AdSpot;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.fragment.ScreenType;

public class SplashActivity extends BaseActivity {
    CustomProgressBar progressBar;
    /**
     * Set in onStart; while it is true, onBackPressed does nothing.
     */
    private boolean backPressBlocked = false;
    float progress = 0.0F;
    Handler handler = new Handler();
    Runnable timeoutTask = new SplashTimeoutTask(this);

    /**
     * Opens MainContainerActivity on the home dashboard fragment and finishes the splash.
     */
    private void openHome(){
        Intent intent = new Intent(this, MainContainerActivity.class);
        intent.putExtra("target_screen_fragment", ScreenType.HOME_DASHBOARD);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected final String getAccessibilityTitle() {
        return this.getString(R.string.acs_act_splash);
    }

    @Override
    protected final boolean isBackAllowed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!this.backPressBlocked) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        this.progressBar = (CustomProgressBar)this.findViewById(R.id.prog_bar);
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks keeps timeoutTask from running after the activity is
        // destroyed.
        this.handler.removeCallbacks(this.timeoutTask);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.backPressBlocked = true;
        AppInitializer initializer = new AppInitializer();
        initializer.setListener(new AppInitListener(this));

        // An exception from init is only printed, so onStart still completes.
        try {
            initializer.init();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected final PageType getScreenType() {
        return PageType.SPLASH;
    }

    /**
     * Shows the interstitial only when the "android_interstitial_banner" spot exists and reports
     * ready; otherwise, or on any exception while checking, it opens the home screen.
     */
    protected final void checkInterstitialAd() {
        try {
            AdSpot interstitialBanner = AdManager.getInstance().getBanner("android_interstitial_banner");
            if (interstitialBanner != null && interstitialBanner.isReady()) {
                Intent intent = new Intent(this, InterstitialAdActivity.class);
                this.startActivity(intent);
                this.finish();
            } else {
                this.openHome();
            }

        } catch (Exception e) {
            this.openHome();
        }
    }
}
