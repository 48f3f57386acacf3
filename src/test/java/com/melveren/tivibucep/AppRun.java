package com.melveren.tivibucep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.activity.splash.view.SplashActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.cds.CDS;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.server.LocalServer;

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

    private AppRun() {
    }

    /**
     * The local server with its data as shipped, no session, stored login, change poll or signed-in state left by an earlier test,
     * and this device's id, which the app sends when it registers the device.
     */
    public static LocalServer device() {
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

    /** Lets the main thread and the server work, and starts what the app starts, until {@code until} is on top. */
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
            } else if (until.isInstance(current)) {
                return until.cast(current);
            }
        }
        throw new AssertionError("not reached " + until.getSimpleName() + ", on " + current);
    }

    /** Starts the activity named by an intent that the app sent. */
    public static Activity start(Intent intent) {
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
}
