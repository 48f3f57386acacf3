/*
 * Fullscreen ad screen that leads to the home dashboard. The first onResume requests an ad in the
 * banner view. Any later resume, or a call to navigateHome, starts MainContainerActivity on the
 * home dashboard and finishes this screen. Back is ignored, so leaving goes through navigateHome.
 */
package com.melveren.tivibucep.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evridex.android.clientcommons.PageType;
import com.evridex.webtv.tap.TapView;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.fragment.ScreenType;

public class InterstitialAdActivity extends BaseActivity
{
    /**
     * Guards navigateHome, so the dashboard is started at most once even when both a resume and
     * another caller trigger it.
     */
    private boolean navigated = false;

    final void navigateHome()
    {
        if (!navigated)
        {
            navigated = true;

            Intent intent = new Intent(this, MainContainerActivity.class);
            // The extra tells MainContainerActivity which fragment to open first.
            intent.putExtra("target_screen_fragment", ScreenType.HOME_DASHBOARD);

            startActivity(intent);
            finish();
        }
    }

    @Override
    final protected String getScreenTitle()
    {
        return getString(R.string.acs_act_interstitial_ad);
    }

    private TapView tapBanner;

    @Override
    public void onBackPressed()
    {
        // back button is disabled on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView. Clearing the force-not-fullscreen
        // flag and setting FLAG_FULLSCREEN hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_interstitial_ad);

        tapBanner = (TapView) findViewById(R.id.tap_banner);
        tapBanner.setListener(new InterstitialAdListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // On the first resume the ad is requested. On any later resume, for example when the user
        // comes back after leaving this screen, the screen goes straight home.
        if (!bannerShown)
        {
            bannerShown = true;
            tapBanner.requestNewAd();
        }
        else navigateHome();
    }

    /**
     * Not saved across recreation, so a recreated activity starts at false and requests a fresh
     * ad.
     */
    private boolean bannerShown = false;

    @Override
    final protected PageType getPageType()
    {
        return PageType.FULLSCREEN;
    }
}
