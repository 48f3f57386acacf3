package com.melveren.tivibucep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.melveren.tivibucep.activity.splash.view.SplashActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.cds.CDS;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.server.LocalServer;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Runs the app in Robolectric the way a user does: from the launcher, starting each activity the
 * app starts, against the local server, on a device with its own id.
 */
public final class AppRun {

    public static final String PHONE = "5321112233";
    public static final String PASSWORD = "parola1";
    /** What the app's licence check throws without the licence asset, which is not shipped (BaseActivity.readAsset). */
    public static final String LICENCE_STOP = "Could not load asset: voVidDec.dat";

    /** The application whose start has created the manifest's provider. */
    private static Application started;

    private AppRun() {
    }

    /**
     * The local server with its data as shipped, no session, stored login, change poll or signed-in state left by an earlier test,
     * and this device's id, which the app sends when it registers the device.
     */
    public static LocalServer device() {
        finishEarlierRequests();
        LocalServer server = LocalServer.shared();
        leaveScreens();
        CDS.getInstance().cancelCDS();
        UserPreferences.getInstance().deleteAllSharedPrefs();
        App.clearAllInfos();
        ApiClient.clearRetrofit();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device-1");
        return server;
    }

    /**
     * Does the host's part that Robolectric leaves out: when the app's process starts, before its
     * first activity, Android creates the manifest's androidx.startup provider, which runs the
     * initializers the manifest names (the Obsalio push core and its FCM and HMS providers).
     * Robolectric makes a provider only when asked, and a new application for each test, while the
     * initializers' record of what has run is static; so it is cleared first, once per application.
     */
    private static void startProcess() {
        Application application = RuntimeEnvironment.getApplication();
        if (application == started) {
            return;
        }
        started = application;
        try {
            Field instance = AppInitializer.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melveren.tivibucep.androidx-startup");
    }

    /**
     * Lets the requests an earlier test left in hand be answered, and their callbacks run against
     * that test's state, until the server has had none for a while: answered later, they would
     * reach this test's main thread after its state was cleared. What they start is dropped.
     */
    private static void finishEarlierRequests() {
        untilServerQuiet();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens those callbacks started are not this test's
        }
    }

    /**
     * Unsubscribes the screens an earlier test left resumed from the app's event bus, a static one, so
     * that they do not answer this test's events, and drops the events kept for later screens.
     */
    private static void leaveScreens() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object screen : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(screen);
            }
            EventBus.getDefault().removeAllStickyEvents();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main thread and the server work, and starts what the app starts, until {@code until} is on top;
     * each screen has 15 s to start the next.
     */
    public static <T extends Activity> T follow(Activity current, Class<T> until) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null) {
                current = start(next);
                end = System.currentTimeMillis() + 15000;
            } else if (until.isInstance(current)) {
                return until.cast(current);
            }
        }
        throw new AssertionError("not reached " + until.getSimpleName() + ", on " + current);
    }

    /** Starts the activity named by an intent that the app sent; the first one starts the app's process. */
    public static Activity start(Intent intent) {
        startProcess();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + type.getSimpleName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity launch() {
        device();
        return start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** From the launcher through sign-in with the server's user and the first profile to the dashboard. */
    public static Activity signIn() {
        Activity main = follow(launch(), com.melveren.tivibucep.activity.main.view.MainActivity.class);
        main.findViewById(R.id.main_button_singin).performClick();
        idle();
        ((EditText) main.findViewById(R.id.editText_login_username)).setText(PHONE);
        ((EditText) main.findViewById(R.id.editText_login_password)).setText(PASSWORD);
        main.findViewById(R.id.imageView_login_next).performClick();
        Activity profiles = follow(main, com.melveren.tivibucep.activity.profileselect.view.ProfileSelectActivity.class);
        RecyclerView list = profiles.findViewById(R.id.recyclerView_profile_select_profile_list);
        list.getChildAt(0).findViewById(R.id.constraintLayout_select_profile_item).performClick();
        return follow(profiles, com.melveren.tivibucep.activity.dashboard.view.DashboardActivity.class);
    }

    /** Lets the main thread and the server work until the server has answered all but CDS polls for 300 ms (10 s at most). */
    public static void untilServerQuiet() {
        LocalServer server = LocalServer.running();
        long end = System.currentTimeMillis() + 10000;
        while (server != null && !server.quietFor(300) && System.currentTimeMillis() < end) {
            idle();
        }
    }

    /** Runs what is due on the main thread, giving the server's answers time to arrive. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does what leads a player screen to its player (starting the screen, a tap), then lets the main
     * thread and the server work until the screen stops at the player's licence check.
     */
    public static void untilLicenceCheck(Runnable action) {
        try {
            action.run();
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                idle();
            }
        } catch (RuntimeException e) {
            if (!LICENCE_STOP.equals(e.getMessage())) {
                throw e;
            }
            return;
        }
        throw new AssertionError("the licence check was not reached");
    }

    /**
     * Hands a player screen, stopped at its licence check, the player it would have made past it:
     * the player stand-in, reporting to the screen's own listener, opened on the address the screen
     * received, in the screen's field sdkPlayer; returns it once the screen's handler of its events
     * has started it.
     */
    public static VOCommonPlayer handPlayer(Activity screen, String url) {
        VOCommonPlayer player = new VOCommonPlayerImpl();
        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(screen);
        player.init(VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER, initParam);
        player.setOnEventListener((VOCommonPlayerListener) screen);
        try {
            Field field = screen.getClass().getDeclaredField("sdkPlayer");
            field.setAccessible(true);
            field.set(screen, player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        player.open(url, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC, VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT,
                new VOOSMPOpenParam());
        long end = System.currentTimeMillis() + 15000;
        while (player.getPlayerState() != VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not start the player, " + player.getPlayerState());
            }
            idle();
        }
        return player;
    }
}
