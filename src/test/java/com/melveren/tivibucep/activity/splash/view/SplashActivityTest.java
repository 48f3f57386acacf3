package com.melveren.tivibucep.activity.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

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

    /** The start runs the manifest's initializers as Android does: the push core, and on a phone with HMS its provider. */
    @Test
    public void theStartInitialisesPushAndRegistersTheHmsProviderOnAPhoneWithHms() {
        PackageInfo hmsCore = new PackageInfo();
        hmsCore.packageName = "com.huawei.hwid";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hmsCore);
        AppRun.follow(AppRun.launch(), MainActivity.class);
        assertTrue(logged("NMInitializer", "ObsalioCore was initialized."));
        assertTrue(logged("NMProvider", "Obsalio HMS Component was initialized."));
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** A start without a connection asks to try again, and goes on once the connection is back. */
    @Test
    public void aStartWithoutConnectionAsksToTryAgain() {
        AppRun.device();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        NetworkInfo network = manager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(null);
        SplashActivity splash = (SplashActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Dialog offline = SignIn.dialogWith(R.id.textView_dialog_exit_text);
        assertEquals("İnternet bağlantınız yok. Lütfen internet bağlantınızı kontrol ediniz.", SignIn.text(offline, R.id.textView_dialog_exit_text));

        connectivity.setActiveNetworkInfo(network);
        offline.findViewById(R.id.button_dialog_exit_yes).performClick();
        AppRun.follow(splash, MainActivity.class);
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

    /**
     * Another phone with the same login takes the one OTT place once its user confirms; at the next
     * start this phone asks before taking it back, and "no" leaves for the start screen.
     */
    @Test
    public void theOttPlaceIsTakenOnlyWhenTheUserConfirms() {
        SignIn.secondSubscription();
        phone("robolectric-device-2");
        SplashActivity second = restart();
        SignIn.dialogWith(R.id.textView_dialog_exit_text).findViewById(R.id.button_dialog_exit_yes).performClick();
        AppRun.follow(second, DashboardActivity.class);

        phone("robolectric-device-1");
        SplashActivity first = restart();
        SignIn.dialogWith(R.id.textView_dialog_exit_text).findViewById(R.id.button_dialog_exit_no).performClick();
        AppRun.follow(first, MainActivity.class);
        JsonObject subscriber = SignIn.subscriber("S3002");
        String secondPhone = null;
        for (JsonElement equipment : subscriber.getAsJsonArray("equipment")) {
            if ("robolectric-device-2".equals(equipment.getAsJsonObject().getAsJsonObject("ownIdentifierId").get("equipmentOwnIdentifier").getAsString())) {
                secondPhone = equipment.getAsJsonObject().get("equipmentId").getAsString();
            }
        }
        JsonObject place = subscriber.getAsJsonArray("subscriberPreferences").get(0).getAsJsonObject();
        assertEquals("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", place.get("name").getAsString());
        assertEquals(secondPhone, place.get("value").getAsString());
    }

    private static void phone(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /** The app started again: its memory is gone, what it stored stays. */
    private static SplashActivity restart() {
        CDS.getInstance().cancelCDS();
        App.clearAllInfos();
        ApiClient.clearRetrofit();
        return (SplashActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }
}

