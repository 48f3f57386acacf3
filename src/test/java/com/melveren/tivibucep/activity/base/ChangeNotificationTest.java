package com.melveren.tivibucep.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Changes made on the server by another device reach the open screen through the change
 * notification poll that the dashboard starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeNotificationTest {

    private static final String PREFERENCES = "/iap-dataapi/private/preferences/userPreferences/";
    private static final String EQUIPMENT = "/iap-dataapi/private/subscriber/equipment/";

    @Test
    public void preferenceChangedElsewhereReachesTheOpenScreen() throws IOException {
        Activity dashboard = AppRun.signIn();
        TextView profileName = dashboard.findViewById(R.id.textView_profile_name);
        assertEquals("Ayşe", profileName.getText().toString());

        otherDevice("POST", PREFERENCES + "com.ericsson.iptv.portal.user.nickName?X-Claimed-UserId=U1001", "{\"value\":\"Annem\"}");

        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !"Annem".equals(((TextView) dashboard.findViewById(R.id.textView_profile_name)).getText().toString())) {
            AppRun.idle();
        }
        assertEquals("Annem", ((TextView) dashboard.findViewById(R.id.textView_profile_name)).getText().toString());
    }

    @Test
    public void deviceDeletedElsewhereSignsThisOneOut() throws IOException {
        Activity dashboard = AppRun.signIn();
        String equipmentId = App.getUserInfo().getCurrentEquipment().getEquipmentId();

        otherDevice("DELETE", EQUIPMENT + equipmentId + "?X-Claimed-UserId=U1001", null);

        AppRun.follow(dashboard, MainActivity.class);
        assertTrue(App.getUserInfo().getCurrentEquipment() == null);
    }

    /** Signs in to the server as another device of the same subscriber and sends one request. */
    private static void otherDevice(String method, String path, String json) throws IOException {
        String base = System.getProperty("tivibu.server");
        HttpURLConnection login = send("POST", base + "/account/login.html", "application/x-www-form-urlencoded",
                "username=" + AppRun.PHONE + "&password=" + AppRun.PASSWORD, null);
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection request = send(method, base + path, "application/json", json, cookie);
        assertEquals(200, request.getResponseCode());
    }

    private static HttpURLConnection send(String method, String url, String type, String body, String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", type);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        connection.getResponseCode();
        return connection;
    }
}
