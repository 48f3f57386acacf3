package com.melveren.tivibucep.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.profileselect.view.ProfileSelectActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseInfo;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.splash.view.SplashActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.cds.CDS;
import com.melveren.tivibucep.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Changes made on the server by another device of the subscriber reach this app: through the
 * change notification poll that the dashboard starts, or when the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeNotificationTest {

    private static final String PREFERENCES = "/iap-dataapi/private/preferences/userPreferences/";
    private static final String SUBSCRIBER_PREFERENCES = "/iap-dataapi/private/preferences/subscriberPreferences/";
    private static final String RESERVE = "/iap-dataapi/private/vod/purchaseToken";
    private static final String RENTALS = "/iap-dataapi/private/vod/rentals";
    private static final String EQUIPMENT = "/iap-dataapi/private/subscriber/equipment/";

    @Test
    public void preferenceChangedElsewhereReachesTheOpenScreen() throws Exception {
        Activity dashboard = signInAndPoll();
        TextView profileName = dashboard.findViewById(R.id.textView_profile_name);
        assertEquals("Ayşe", profileName.getText().toString());

        otherDevice("POST", PREFERENCES + "com.ericsson.iptv.portal.user.nickName?X-Claimed-UserId=U1001", "{\"value\":\"Annem\"}");

        untilNickname(dashboard, "Annem");
    }

    /** After a switch in the drawer the poll watches the new profile's preferences. */
    @Test
    public void preferenceOfTheSwitchedProfileReachesTheDrawer() throws Exception {
        Activity dashboard = signInAndPoll();
        dashboard.findViewById(R.id.imageView_change_profile).performClick();
        AppRun.idle();
        RecyclerView profiles = dashboard.findViewById(R.id.recyclerView_change_profile_list);
        NavigationDrawerMainFragmentTest.waitFor(() -> profiles.getChildCount() == 2);
        profiles.getChildAt(1).findViewById(R.id.view_profile_all).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("1234");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        Activity cans = AppRun.follow(dashboard, DashboardActivity.class);
        untilPolled();
        assertEquals("Can", ((TextView) cans.findViewById(R.id.textView_profile_name)).getText().toString());

        otherDevice("POST", PREFERENCES + "com.ericsson.iptv.portal.user.nickName?X-Claimed-UserId=U1002", "{\"value\":\"Canım\"}");

        untilNickname(cans, "Canım");
    }

    @Test
    public void deviceDeletedElsewhereSignsThisOneOut() throws Exception {
        Activity dashboard = signInAndPoll();
        String equipmentId = App.getUserInfo().getCurrentEquipment().getEquipmentId();

        otherDevice("DELETE", EQUIPMENT + equipmentId + "?X-Claimed-UserId=U1001", null);

        AppRun.follow(dashboard, MainActivity.class);
        assertTrue(App.getUserInfo().getCurrentEquipment() == null);
    }

    /**
     * A rental reserved on another device whose cancel window has passed is confirmed when this
     * app starts again and loads the subscriber's preferences.
     */
    @Test
    public void reservedRentalIsConfirmedAtTheNextStart() throws IOException {
        Activity dashboard = AppRun.signIn();
        String token = new JsonParser().parse(otherDevice("POST", RESERVE + "?X-Claimed-UserId=U1001", "{\"vodId\":\"20001\"}"))
                .getAsJsonObject().get("purchaseTokenId").getAsString();
        MetaData metaData = new MetaData();
        metaData.setContentTitle(Collections.singletonList("Son Görev"));
        PurchaseInfo purchaseInfo = new PurchaseInfo();
        purchaseInfo.setPrice(1999);
        purchaseInfo.setMetaData(metaData);
        purchaseInfo.setPurchaseToken(token);
        PurchaseVodModel reserved = new PurchaseVodModel();
        reserved.setVodId("20001");
        reserved.setPurchaseTime(System.currentTimeMillis() - 6 * 60 * 1000L);
        reserved.setPurchaseInfo(purchaseInfo);
        JsonObject preference = new JsonObject();
        preference.addProperty("value", new Gson().toJson(Collections.singletonList(reserved)));
        otherDevice("POST", SUBSCRIBER_PREFERENCES + "com.ericsson.iptv.portal.subscriber.purchaseReserveInfo", preference.toString());

        Activity profiles = AppRun.follow(AppRun.start(new Intent(dashboard, SplashActivity.class)), ProfileSelectActivity.class);
        RecyclerView list = profiles.findViewById(R.id.recyclerView_profile_select_profile_list);
        list.getChildAt(0).findViewById(R.id.constraintLayout_select_profile_item).performClick();
        AppRun.follow(profiles, DashboardActivity.class);

        String rentals = "";
        long end = System.currentTimeMillis() + 5000;
        while (!rentals.contains("20001") && System.currentTimeMillis() < end) {
            AppRun.idle();
            rentals = otherDevice("GET", RENTALS + "?X-Claimed-UserId=U1001", null);
        }
        assertTrue(rentals, rentals.contains("\"20001\""));
    }

    private static Activity signInAndPoll() throws ReflectiveOperationException {
        Activity dashboard = AppRun.signIn();
        untilPolled();
        return dashboard;
    }

    /**
     * Waits for the screen's requests, the one that starts the poll among them, then for the
     * first reply of that poll, which gives the versions later changes are told against (a change
     * made before it would be taken as the starting version), and for the app's own requests to
     * be answered.
     */
    private static void untilPolled() throws ReflectiveOperationException {
        AppRun.untilServerQuiet();
        Field synced = CDS.class.getDeclaredField("synced");
        Field call = CDS.class.getDeclaredField("call");
        synced.setAccessible(true);
        call.setAccessible(true);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (call.get(CDS.getInstance()) == null || !synced.getBoolean(CDS.getInstance()))) {
            AppRun.idle();
        }
        AppRun.untilServerQuiet();
    }

    /**
     * Waits for the drawer to show the nickname; when it does not, tells how far the change came:
     * the poll (running, synced, the versions it holds) and the nickname the app and the server hold.
     */
    private static void untilNickname(Activity screen, String nickname) throws ReflectiveOperationException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !nickname.equals(((TextView) screen.findViewById(R.id.textView_profile_name)).getText().toString())) {
            AppRun.idle();
        }
        StringBuilder state = new StringBuilder("poll");
        for (String name : new String[] {"call", "synced", "criteria"}) {
            Field field = CDS.class.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(CDS.getInstance());
            state.append(' ').append(name).append('=').append(value instanceof List ? new Gson().toJson(value) : String.valueOf(value));
        }
        state.append("; app's user ").append(new Gson().toJson(App.getUserInfo().getCurrentUser().getUserPreferences()))
                .append("; server's users ").append(LocalServer.running().data().getAsJsonArray("subscribers").get(0).getAsJsonObject().get("users"));
        assertEquals(state.toString(), nickname, ((TextView) screen.findViewById(R.id.textView_profile_name)).getText().toString());
    }

    /** Signs in to the server as another device of the same subscriber and sends one request. */
    private static String otherDevice(String method, String path, String json) throws IOException {
        String base = System.getProperty("tivibu.server");
        HttpURLConnection login = send("POST", base + "/account/login.html", "application/x-www-form-urlencoded",
                "username=" + AppRun.PHONE + "&password=" + AppRun.PASSWORD, null);
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection request = send(method, base + path, "application/json", json, cookie);
        assertEquals(200, request.getResponseCode());
        try (Scanner in = new Scanner(request.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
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
