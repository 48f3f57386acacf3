package com.melveren.tivibucep.activity.settings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.server.LocalServer;
import com.melveren.tivibucep.storage.user.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The settings screen as the drawer opens it, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static LocalServer server;

    @Before
    public void server() {
        useTheServer();
    }

    /** The server whose data the helpers read; shared() puts the data back as shipped, so it is asked before the test signs in. */
    public static void useTheServer() {
        server = LocalServer.shared();
    }

    @Test
    public void reminderTimeChosenIsStoredAndShownWithTheSnoozeTimeItLimits() {
        Activity settings = openSettings();
        settings.findViewById(R.id.textView_settings_reminder).performClick();
        AppRun.idle();
        row(settings, R.id.listView_sub_settings_list, "1 dakika").performClick();
        waitFor(() -> settings.findViewById(R.id.textView_settings_reminder_info_name) != null);

        assertEquals("60000", preference("U1001", "com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime"));
        assertEquals("60000", preference("U1001", "com.ericsson.iptv.portal.avalanche.reminderSnoozeTime"));
        assertEquals("1 dakika", text(settings, R.id.textView_settings_reminder_info_name));
        assertEquals("1 dakika", text(settings, R.id.textView_settings_snoozer_name));
    }

    @Test
    public void parentalControlAndItsRatingAreStoredAndShown() {
        Activity settings = openSettings();
        ((Switch) settings.findViewById(R.id.switch_settings_parent_control)).performClick();
        waitFor(() -> "true".equals(preference("U1001", "com.ericsson.iptv.portal.user.usingParentalControl")));
        assertEquals("true", preference("U1001", "com.ericsson.iptv.portal.user.usingParentalControl"));
        assertEquals("10", preference("U1001", "com.ericsson.iptv.portal.user.ratingLevel"));

        settings.findViewById(R.id.textView_settings_parent_control_sub).performClick();
        AppRun.idle();
        row(settings, R.id.listView_sub_settings_list, "13 yaş ve üstü").performClick();
        waitFor(() -> settings.findViewById(R.id.textView_settings_parent_control_sub_name) != null);

        assertEquals("13", preference("U1001", "com.ericsson.iptv.portal.user.rating"));
        assertEquals("50", preference("U1001", "com.ericsson.iptv.portal.user.ratingLevel"));
        assertTrue(((Switch) settings.findViewById(R.id.switch_settings_parent_control)).isChecked());
        assertEquals("13 yaş ve üzeri", text(settings, R.id.textView_settings_parent_control_sub_name));
    }

    @Test
    public void channelLockingCreatesAPinThatThenGuardsParentalControl() {
        Activity settings = openSettings();
        settings.findViewById(R.id.view_channel_locking_switch).performClick();
        Dialog newPin = ShadowDialog.getLatestDialog();
        ((EditText) newPin.findViewById(R.id.editText_dialog_new_password)).setText("4321");
        ((EditText) newPin.findViewById(R.id.editText_dialog_new_password_again)).setText("4321");
        newPin.findViewById(R.id.button_dialog_new_password_create).performClick();
        waitFor(() -> "yes".equals(subscriberPreference("com.ericsson.iptv.portal.subscriber.channelLocking")));
        assertEquals("4321", preference("U1001", "com.ericsson.iptv.portal.user.pin"));
        assertTrue(((Switch) settings.findViewById(R.id.switch_settings_channel_locking)).isChecked());

        // The settings page shown again asks for the new PIN before parental control changes.
        settings.findViewById(R.id.textView_settings_reminder).performClick();
        waitFor(() -> settings.findViewById(R.id.listView_sub_settings_list) != null);
        settings.findViewById(R.id.imageView_sub_settings_back_image).performClick();
        waitFor(() -> settings.findViewById(R.id.listView_sub_settings_list) == null);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.view_parental_control_switch).getVisibility());
        settings.findViewById(R.id.view_parental_control_switch).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("1111");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pin_error_close_button));
        assertFalse(((Switch) settings.findViewById(R.id.switch_settings_parent_control)).isChecked());

        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("4321");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        waitFor(() -> "true".equals(preference("U1001", "com.ericsson.iptv.portal.user.usingParentalControl")));
        assertTrue(((Switch) settings.findViewById(R.id.switch_settings_parent_control)).isChecked());
    }

    @Test
    public void deviceDeletedLeavesTheServerAndTheList() {
        Activity settings = openSettings();
        settings.findViewById(R.id.textView_settings_device_control).performClick();
        AppRun.idle();
        List<String> before = rowTexts(settings, R.id.listView_device_control_device_list, R.id.textView_device_control_device_name);
        assertTrue(before.contains("Tablet"));

        View tablet = (View) row(settings, R.id.listView_device_control_device_list, "Tablet").getParent();
        tablet.findViewById(R.id.textView_device_control_delete_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();
        waitFor(() -> rowTexts(settings, R.id.listView_device_control_device_list, R.id.textView_device_control_device_name).size() < before.size());

        assertFalse(equipmentIds().contains("E1002"));
        List<String> after = rowTexts(settings, R.id.listView_device_control_device_list, R.id.textView_device_control_device_name);
        assertFalse(after.contains("Tablet"));
        assertEquals(before.size() - 1, after.size());
    }

    @Test
    public void purchaseHistoryListsTheServersPurchasesOfThisMonth() {
        Activity settings = openSettings();
        settings.findViewById(R.id.textView_settings_payment_history).performClick();
        waitFor(() -> settings.findViewById(R.id.listView_purchase_history_list) != null
                && ((ListView) settings.findViewById(R.id.listView_purchase_history_list)).getChildCount() > 0);

        JsonObject purchase = subscriber().getAsJsonArray("purchases").get(0).getAsJsonObject();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(purchase.get("purchaseTime").getAsLong());
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), time.get(Calendar.MONTH));
        List<String> rows = rowTexts(settings, R.id.listView_purchase_history_list, R.id.textView_purchase_list_text);
        List<String> prices = rowTexts(settings, R.id.listView_purchase_history_list, R.id.textView_purchase_list_price);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).endsWith(" " + time.get(Calendar.YEAR)));
        assertEquals(String.format("%02d.%02d - %s - Ayşe", time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.MONTH) + 1,
                purchase.get("title").getAsString()), rows.get(1));
        assertEquals("8,99 TL", prices.get(0));
        assertEquals("8,99 TL", prices.get(1));
    }

    @Test
    public void searchHistoryOfTheSettingsSearchIsCleared() {
        Activity settings = openSettings();
        settings.findViewById(R.id.imageView_settings_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.editText_search_prefix)).setText("Gölgeler");
        search.findViewById(R.id.imageView_search_search_image).performClick();
        assertEquals(Arrays.asList("Gölgeler"), UserPreferences.getInstance().readSubscriberUser().getOldSearches());

        settings.findViewById(R.id.textView_settings_clear_search_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();
        assertNull(UserPreferences.getInstance().readSubscriberUser().getOldSearches());
        assertEquals("Arama geçmişiniz silindi.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromSettingsReachesTheSignInScreenAndLogsTheLogout() {
        Activity settings = openSettings();
        settings.findViewById(R.id.tvLogOut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();

        MainActivity main = AppRun.follow(settings, MainActivity.class);
        assertEquals("sign_in", main.getIntent().getStringExtra("guest_user_choice"));
        waitFor(() -> server.logs().toString().contains("TTG_PORTAL_LOGOUT"));
    }

    /** Signs in, and opens settings with the drawer's settings icon. */
    private static Activity openSettings() {
        Activity dashboard = AppRun.signIn();
        dashboard.findViewById(R.id.imageView_menu_settings_image).performClick();
        return AppRun.follow(dashboard, SettingsActivity.class);
    }

    /** Lets the app and the server work until {@code done} holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            AppRun.idle();
            // Lets the fragment animations end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text view of the list's row that shows the given text. */
    public static View row(Activity activity, int listId, String text) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new AssertionError("no row " + text + " in " + list.getChildCount() + " rows");
    }

    public static List<String> rowTexts(Activity activity, int listId, int textId) {
        ListView list = activity.findViewById(listId);
        assertNotNull(list.getAdapter());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The signed-in subscriber's data as the server holds it now. */
    public static JsonObject subscriber() {
        return server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject();
    }

    public static String preference(String userId, String name) {
        for (JsonElement user : subscriber().getAsJsonArray("users")) {
            if (userId.equals(user.getAsJsonObject().get("userId").getAsString())) {
                return valueOf(user.getAsJsonObject().getAsJsonArray("preferences"), name);
            }
        }
        throw new AssertionError("no user " + userId);
    }

    public static String subscriberPreference(String name) {
        return valueOf(subscriber().getAsJsonArray("subscriberPreferences"), name);
    }

    private static String valueOf(Iterable<JsonElement> preferences, String name) {
        for (JsonElement preference : preferences) {
            if (name.equals(preference.getAsJsonObject().get("name").getAsString())) {
                return preference.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    private static List<String> equipmentIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement equipment : subscriber().getAsJsonArray("equipment")) {
            ids.add(equipment.getAsJsonObject().get("equipmentId").getAsString());
        }
        return ids;
    }
}
