package com.melveren.tivibucep.activity.profilesettings.view;

import static com.melveren.tivibucep.activity.settings.view.SettingsTest.preference;
import static com.melveren.tivibucep.activity.settings.view.SettingsTest.row;
import static com.melveren.tivibucep.activity.settings.view.SettingsTest.rowTexts;
import static com.melveren.tivibucep.activity.settings.view.SettingsTest.subscriber;
import static com.melveren.tivibucep.activity.settings.view.SettingsTest.subscriberPreference;
import static com.melveren.tivibucep.activity.settings.view.SettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.settings.view.SettingsTest;
import com.melveren.tivibucep.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Profile settings as the drawer's profile name opens them, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    private static final String NICKNAME = "com.ericsson.iptv.portal.user.nickName";

    @Before
    public void server() {
        SettingsTest.useTheServer();
    }

    @Test
    public void userPinCreatedIsStoredAndOffersItsRemoval() {
        Activity profile = openProfileSettings();
        profile.findViewById(R.id.textView_profile_settings_user_pin_change).performClick();
        Dialog newPin = ShadowDialog.getLatestDialog();
        ((EditText) newPin.findViewById(R.id.editText_dialog_new_password)).setText("2468");
        ((EditText) newPin.findViewById(R.id.editText_dialog_new_password_again)).setText("2468");
        newPin.findViewById(R.id.button_dialog_new_password_create).performClick();
        waitFor(() -> "2468".equals(preference("U1001", "com.ericsson.iptv.portal.user.pin")));
        waitFor(() -> profile.findViewById(R.id.textView_profile_settings_user_pin_delete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rentalPinChangedAfterTheOldOneIsStored() {
        Activity profile = openProfileSettings();
        profile.findViewById(R.id.textView_profile_settings_purchase_pin_change).performClick();
        Dialog oldPin = ShadowDialog.getLatestDialog();
        ((EditText) oldPin.findViewById(R.id.editText_dialog_old_pin_old_pin)).setText("0000");
        oldPin.findViewById(R.id.button_dialog_old_pin).performClick();
        Dialog newPin = ShadowDialog.getLatestDialog();
        ((EditText) newPin.findViewById(R.id.editText_dialog_new_password)).setText("5555");
        ((EditText) newPin.findViewById(R.id.editText_dialog_new_password_again)).setText("5555");
        newPin.findViewById(R.id.button_dialog_new_password_create).performClick();
        waitFor(() -> "5555".equals(subscriberPreference("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin")));
    }

    @Test
    public void nicknameChangedIsStoredAndShown() {
        Activity profile = openProfileSettings();
        profile.findViewById(R.id.textView_profile_settings_change_username).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.editText_dialog_old_pin_old_pin)).setText("Ayşe Hanım");
        name.findViewById(R.id.button_dialog_old_pin).performClick();
        waitFor(() -> "Ayşe Hanım".equals(preference("U1001", NICKNAME)));
        assertEquals("Ayşe Hanım", ((TextView) profile.findViewById(R.id.editText_profile_settings_change_username_name)).getText().toString());
    }

    @Test
    public void avatarChosenIsStoredAndShownAgain() {
        Activity profile = openProfileSettings();
        profile.findViewById(R.id.textView_profile_settings_change_icon).performClick();
        waitFor(() -> profile.findViewById(R.id.recyclerView_profile_settings_icon_list) != null
                && ((RecyclerView) profile.findViewById(R.id.recyclerView_profile_settings_icon_list)).getChildCount() > 5);
        RecyclerView icons = profile.findViewById(R.id.recyclerView_profile_settings_icon_list);
        icons.getChildAt(5).findViewById(R.id.imageView_change_avatar).performClick();
        waitFor(() -> "6".equals(preference("U1001", "com.ericsson.iptv.portal.user.avatar")));
        waitFor(() -> profile.findViewById(R.id.imageView_profile_settings_profile_icon) != null);
        assertEquals(R.mipmap.avatar_5, ((ProfileSettingsActivity) profile).getAvatarSource());
    }

    @Test
    public void profileAddedAppearsOnTheServerAndInTheList() {
        Activity profile = openProfileManagement();
        int before = users().size();
        profile.findViewById(R.id.imageView_profile_management_add_profile).performClick();
        waitFor(() -> users().size() == before + 1
                && rowTexts(profile, R.id.listView_profile_management_profiles, R.id.textView_profile_management_profile_name).contains("Profil 3"));
        assertTrue(users().contains("Profil 3"));
        assertEquals("Profil 3", App.getGeneralInfo().getUserList().get(2).getFirstName());
        String newUserId = subscriber().getAsJsonArray("users").get(2).getAsJsonObject().get("userId").getAsString();
        assertEquals("300000", preference(newUserId, "com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime"));
    }

    @Test
    public void profileDeletedLeavesTheServerAndTheList() {
        Activity profile = openProfileManagement();
        View can = (View) row(profile, R.id.listView_profile_management_profiles, "Can").getParent();
        can.findViewById(R.id.textView_profile_management_delete_profile).performClick();
        waitFor(() -> !rowTexts(profile, R.id.listView_profile_management_profiles, R.id.textView_profile_management_profile_name).contains("Can"));
        assertFalse(users().contains("Can"));
    }

    @Test
    public void anotherProfilesSettingIsStoredForThatProfile() {
        Activity profile = openProfileManagement();
        row(profile, R.id.listView_profile_management_profiles, "Can").performClick();
        chooseSetting(profile, R.id.textView_settings_audio_language, "Orijinal");
        waitFor(() -> "orj".equals(preference("U1002", "com.ericsson.iptv.portal.user.defaultAudioLanguage")));
        assertEquals("tr", preference("U1001", "com.ericsson.iptv.portal.user.defaultAudioLanguage"));
        waitFor(() -> profile.findViewById(R.id.textView_settings_speech_language_name) != null
                && "Orijinal".contentEquals(((TextView) profile.findViewById(R.id.textView_settings_speech_language_name)).getText()));
    }

    @Test
    public void anotherProfilesReminderTimesFollowItsOwnTimesNotTheSignedInUsers() {
        Activity profile = openProfileManagement();
        row(profile, R.id.listView_profile_management_profiles, "Ayşe").performClick();
        chooseSetting(profile, R.id.textView_settings_reminder, "1 dakika");
        waitFor(() -> "60000".equals(preference("U1001", "com.ericsson.iptv.portal.avalanche.reminderSnoozeTime")));
        waitFor(() -> profile.findViewById(R.id.imageView_settings_back_image) != null);
        profile.findViewById(R.id.imageView_settings_back_image).performClick();
        waitFor(() -> profile.findViewById(R.id.listView_profile_management_profiles) != null
                && rowTexts(profile, R.id.listView_profile_management_profiles, R.id.textView_profile_management_profile_name).contains("Can"));

        row(profile, R.id.listView_profile_management_profiles, "Can").performClick();
        waitFor(() -> profile.findViewById(R.id.textView_settings_snoozer) != null);
        profile.findViewById(R.id.textView_settings_snoozer).performClick();
        waitFor(() -> profile.findViewById(R.id.listView_sub_settings_list) != null
                && !rowTexts(profile, R.id.listView_sub_settings_list, R.id.textView_sub_settings_list_text).isEmpty());
        assertEquals(Arrays.asList("1 dakika", "5 dakika"), rowTexts(profile, R.id.listView_sub_settings_list, R.id.textView_sub_settings_list_text));
        profile.findViewById(R.id.imageView_sub_settings_back_image).performClick();

        chooseSetting(profile, R.id.textView_settings_reminder, "1 dakika");
        waitFor(() -> "60000".equals(preference("U1002", "com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")));
        assertEquals("60000", preference("U1002", "com.ericsson.iptv.portal.avalanche.reminderSnoozeTime"));
    }

    /** Opens a settings row's options on the settings page shown, and picks one. */
    private static void chooseSetting(Activity activity, int settingId, String option) {
        waitFor(() -> activity.findViewById(settingId) != null && activity.findViewById(R.id.listView_sub_settings_list) == null);
        activity.findViewById(settingId).performClick();
        waitFor(() -> activity.findViewById(R.id.listView_sub_settings_list) != null
                && !rowTexts(activity, R.id.listView_sub_settings_list, R.id.textView_sub_settings_list_text).isEmpty());
        row(activity, R.id.listView_sub_settings_list, option).performClick();
    }

    /** Signs in, and opens profile settings with the drawer's profile name. */
    private static Activity openProfileSettings() {
        Activity dashboard = AppRun.signIn();
        dashboard.findViewById(R.id.textView_profile_name).performClick();
        Activity profile = AppRun.follow(dashboard, ProfileSettingsActivity.class);
        waitFor(() -> profile.findViewById(R.id.textView_profile_settings_profile_management) != null);
        return profile;
    }

    private static Activity openProfileManagement() {
        Activity profile = openProfileSettings();
        profile.findViewById(R.id.textView_profile_settings_profile_management).performClick();
        waitFor(() -> profile.findViewById(R.id.listView_profile_management_profiles) != null
                && rowTexts(profile, R.id.listView_profile_management_profiles, R.id.textView_profile_management_profile_name).size() == 2);
        return profile;
    }

    /** The server's profiles of the subscriber, by first name. */
    private static List<String> users() {
        List<String> names = new ArrayList<>();
        for (JsonElement user : subscriber().getAsJsonArray("users")) {
            names.add(user.getAsJsonObject().get("firstName").getAsString());
        }
        return names;
    }
}
