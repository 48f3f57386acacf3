package com.melveren.tivibucep.activity.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.main.view.MainFragment;
import com.melveren.tivibucep.activity.main.view.SignIn;
import com.melveren.tivibucep.activity.profileselect.view.ProfileSelectActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.cds.CDS;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    @After
    public void clean() {
        SignIn.clean();
    }

    @Test
    public void aFirstStartEndsOnTheStartScreen() {
        MainActivity main = AppRun.follow(AppRun.launch(), MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main_activity) instanceof MainFragment);
    }

    /** A stored login of one profile signs in again at the next start and loads all 14 steps to the dashboard. */
    @Test
    public void aStoredLoginLoadsEverythingToTheDashboard() {
        SignIn.secondSubscription();
        SplashActivity splash = restart();
        AppRun.follow(splash, DashboardActivity.class);
        ProgressBar progress = splash.findViewById(R.id.progressBar_splash_loading);
        assertEquals(14, progress.getMax());
        assertEquals(14, progress.getProgress());
        assertEquals(1, SignIn.subscriber("S3002").getAsJsonArray("equipment").size());
    }

    /** A stored login with several profiles goes on to the profile choice. */
    @Test
    public void aStoredLoginWithProfilesGoesToTheProfileChoice() {
        AppRun.signIn();
        AppRun.follow(restart(), ProfileSelectActivity.class);
        assertEquals(3, SignIn.subscriber("S1001").getAsJsonArray("equipment").size());
    }

    /** A stored login the server no longer takes shows the service error, which leads to the start screen. */
    @Test
    public void aStoredLoginThatFailsShowsTheServiceError() {
        AppRun.device();
        SubscriberUserModel stored = new SubscriberUserModel();
        stored.setUserName(AppRun.PHONE);
        stored.setPassword("eskiparola");
        stored.setHasLoggedIn(true);
        UserPreferences.getInstance().setSubscriberUser(stored);
        SplashActivity splash = (SplashActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Dialog error = SignIn.dialogWith(R.id.textView_dialog_login_fail_desc);
        assertEquals("Bilgilerinizi alınırken bir hata oluştu. Lütfen tekrar deneyiniz.", SignIn.text(error, R.id.textView_dialog_login_fail_desc));
        error.findViewById(R.id.button_dialog_login_fail_okey).performClick();
        AppRun.follow(splash, MainActivity.class);
    }

    /** The app started again: its memory is gone, what it stored stays. */
    private static SplashActivity restart() {
        CDS.getInstance().cancelCDS();
        App.clearAllInfos();
        ApiClient.clearRetrofit();
        return (SplashActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }
}
