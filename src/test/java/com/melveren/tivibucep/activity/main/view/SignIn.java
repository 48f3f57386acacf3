package com.melveren.tivibucep.activity.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.server.LocalServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The start screens as a user goes through them: the login page, its dialogs, the subscription chooser. */
public final class SignIn {

    /** The user of the local server's data with two subscriptions (S3001, S3002), one profile each. */
    public static final String TWO_SUBSCRIPTIONS = "5324445566";

    private SignIn() {
    }

    /** From the launcher to the login page. */
    public static MainActivity loginPage() {
        MainActivity main = AppRun.follow(AppRun.launch(), MainActivity.class);
        main.findViewById(R.id.main_button_singin).performClick();
        AppRun.idle();
        return main;
    }

    /** Types a phone number and password on the login page and sends them. */
    public static void logIn(Activity main, String phone, String password) {
        ((EditText) main.findViewById(R.id.editText_login_username)).setText(phone);
        ((EditText) main.findViewById(R.id.editText_login_password)).setText(password);
        main.findViewById(R.id.imageView_login_next).performClick();
    }

    /** Lets the main thread and the server work until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached: " + what);
            }
            AppRun.idle();
        }
    }

    /** The showing dialog last opened that holds a view with this id, once there is one. */
    public static Dialog dialogWith(int id) {
        until("a dialog with " + id, () -> showing(id) != null);
        return showing(id);
    }

    private static Dialog showing(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog : null;
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Signs in with the two-subscription user, picks the second and confirms this device as the OTT device. */
    public static DashboardActivity secondSubscription() {
        MainActivity main = loginPage();
        logIn(main, TWO_SUBSCRIPTIONS, "parola3");
        ListView subscriptions = (ListView) dialogWith(R.id.dialog_packages_list).findViewById(R.id.dialog_packages_list);
        until("the subscriptions listed", () -> subscriptions.getChildCount() == 2);
        subscriptions.getChildAt(1).findViewById(R.id.listView_package_name).performClick();
        dialogWith(R.id.textView_dialog_exit_text).findViewById(R.id.button_dialog_exit_yes).performClick();
        return AppRun.follow(main, DashboardActivity.class);
    }

    private static LocalServer server;

    /**
     * Puts back what a test leaves for the next one in the same JVM: the change-notification poll,
     * the stored login and the server's data.
     */
    public static void clean() {
        server = AppRun.device();
    }

    /** A subscriber as the local server holds it now. */
    public static JsonObject subscriber(String subscriberId) {
        for (JsonElement subscriber : server.data().getAsJsonArray("subscribers")) {
            if (subscriberId.equals(subscriber.getAsJsonObject().get("subscriberId").getAsString())) {
                return subscriber.getAsJsonObject();
            }
        }
        throw new AssertionError("no subscriber " + subscriberId);
    }
}
