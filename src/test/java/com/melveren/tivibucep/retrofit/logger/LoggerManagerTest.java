package com.melveren.tivibucep.retrofit.logger;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.settings.view.SettingsActivity;
import com.melveren.tivibucep.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoggerManagerTest {

    /** Signing out from the settings sends the session's event logs, from sign-in to sign-out, to the logging service. */
    @Test
    public void signOutSendsTheEventLogs() {
        LocalServer server = LocalServer.shared();
        Activity dashboard = AppRun.signIn();
        dashboard.findViewById(R.id.imageView_menu_settings_image).performClick();
        Activity settings = AppRun.follow(dashboard, SettingsActivity.class);

        settings.findViewById(R.id.tvLogOut).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes)).performClick();
        AppRun.follow(settings, MainActivity.class);

        String events = "";
        long end = System.currentTimeMillis() + 5000;
        while (!events.contains("TTG_PORTAL_LOGOUT") && System.currentTimeMillis() < end) {
            AppRun.idle();
            for (JsonObject log : server.logs()) {
                if (log.get("path").getAsString().equals("/el/sendEvents.ajax")) {
                    events += log.get("user").getAsString() + log.get("body");
                }
            }
        }
        assertTrue(events, events.startsWith("U1001") && events.contains("TTG_PORTAL_LOGIN") && events.contains("TTG_PORTAL_LOGOUT"));
    }
}
