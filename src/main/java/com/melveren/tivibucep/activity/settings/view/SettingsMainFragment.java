/*
 * Shows and edits viewing settings either for the signed-in account or for one profile passed in
 * as JSON, and handles logout. onCreateView decodes the optional profile, then onViewCreated calls
 * getPreferences to fill the shared fields (rating, languages, times, PIN and the two lock flags)
 * from preference lists before it renders labels, switch states and role-based visibility. Clicks
 * all go through onClick, which either opens a sub-screen in one of two containers chosen by mode
 * or shows PIN dialogs. A correct PIN flips a switch, whose listener forwards the change to the
 * presenter. The logout dialog clears stored state and restarts the main activity in a fresh task.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.profilesettings.view.ProfileManagementFragment;
import com.melveren.tivibucep.activity.settings.presenter.SettingsMainPresenter;
import com.melveren.tivibucep.activity.settings.presenter.SettingsMainPresenterImpl;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so onClick tells rows apart by comparing the clicked view
 * against the bound fields. It runs in two modes: with a null user it edits the signed-in account
 * and navigates inside the settings container, otherwise it edits that profile and navigates
 * inside the profile-settings container.
 */
public class SettingsMainFragment extends Fragment implements SettingsView, View.OnClickListener {

    @BindView(R.id.textView_settings_main_parent_control)
    TextView settingsParentControl;

    @BindView(R.id.switch_settings_parent_control)
    Switch settingsParentControlSwitch;

    @BindView(R.id.textView_settings_parent_control_sub)
    TextView settingsParentControlSub;

    @BindView(R.id.textView_settings_parent_control_sub_name)
    TextView settingsParentControlSubName;

    @BindView(R.id.imageView_settings_parent_control_sub_image)
    ImageView settingsParentControlSubImage;

    @BindView(R.id.textView_settings_audio_language)
    TextView settingsAudioText;

    @BindView(R.id.textView_settings_speech_language_name)
    TextView settingsAudioTextName;

    @BindView(R.id.textView_settings_subtitle)
    TextView settingsSubtitleText;

    @BindView(R.id.textView_settings_subtitle_name)
    TextView settingsSubtitleName;

    @BindView(R.id.textView_settings_snoozer)
    TextView settingsMenuSnoozer;

    @BindView(R.id.textView_settings_snoozer_name)
    TextView settingsMenuSnoozeName;

    @BindView(R.id.textView_settings_reminder)
    TextView settingsReminder;

    @BindView(R.id.textView_settings_reminder_info_name)
    TextView settingsReminderName;

    @BindView(R.id.textView_settings_device_control)
    TextView settingsDeviceControl;

    @BindView(R.id.textView_settings_clear_search_history)
    TextView settingsClearHistory;

    @BindView(R.id.textView_settings_payment_history)
    TextView settingsPaymentHistory;

    @BindView(R.id.textView_settings_app_version_name)
    TextView settingsAppVersion;

    @BindView(R.id.textView_settings_menu_language_name)
    TextView settingsMenuLanguageName;

    @BindView(R.id.textView_settings_menu_language)
    TextView settingsMenuLanguage;

    @BindView(R.id.textView_settings_super_user_id_name)
    TextView settingsSuperUserId;

    @BindView(R.id.imageView_settings_back_image)
    ImageView settingsBackImage;

    @BindView(R.id.textView_tivibu_settings)
    TextView settingsTitle;
    @BindView(R.id.textView_settings_channel_locking)
    TextView settingsChannelLockingTitle;
    @BindView(R.id.switch_settings_channel_locking)
    Switch settingsChannelLockingSwitch;
    /**
     * Clicks here are the route used to change parental control: they go through the PIN dialog in
     * onClick, and only a correct PIN toggles the parental switch. onViewCreated hides this view
     * while no PIN is set.
     */
    @BindView(R.id.view_parental_control_switch)
    View parentalControlSwitchView;
    /**
     * Clicks here go through onClick, which asks for the PIN when one exists or offers to create
     * one otherwise; the channel-locking switch is then toggled in code.
     */
    @BindView(R.id.view_channel_locking_switch)
    View channelLockingSwitchView;

    /**
     * Age-rating code read from user preferences; the empty default matches none of the label
     * cases, so the rating label keeps its layout text. The parental switch listener resets it to
     * "G".
     */
    public String rating = "";
    /**
     * Audio language code; stays at this default when the preference list has no audio entry.
     */
    String audioLang = "tur";
    /**
     * Subtitle language code; "und" is rendered with the same label as a disabled subtitle choice.
     */
    String subtitleLang = "und";
    /**
     * Kept as a string in milliseconds and parsed with Integer.parseInt when rendered, so it must
     * hold a decimal integer.
     */
    String reminderTime = "0";
    String snoozeTime = "0";
    /**
     * An empty or null PIN means none has been set: the parental overlay is hidden and channel
     * locking opens the create-PIN dialog instead.
     */
    String pin = "";
    boolean hasParentalControl = false;
    boolean hasChannelLocking = false;
    /**
     * Preference list of whichever account is being edited; getPreferences picks it by mode and it
     * may stay null, in which case the parsing loop is skipped.
     */
    List<ClientPreference> userPreferences;
    SettingsMainPresenter settingsMainPresenter;
    /**
     * Profile decoded from the "user_prefs" argument; null selects signed-in-account mode. It is
     * re-serialized into every sub-screen's arguments so they edit the same profile.
     */
    User user;


    /**
     * Mirrors user != null once getPreferences has run; the nickname branch reads it to decide
     * whether to retitle the screen.
     */
    boolean hasUser = false;

    /**
     * Inflates and binds views, then decodes the optional profile. Binding has to happen here
     * because onViewCreated and getPreferences use the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_main, container, false);
        ButterKnife.bind(this, view);
        // The argument is read twice, once for the null check and once for decoding; a missing or
        // null value leaves user null.
        if (getArguments() != null && getArguments().getString("user_prefs") != null)
            user = new Gson().fromJson(getArguments().getString("user_prefs"), User.class);

        return view;
    }

    /**
     * Order matters here: the presenter is created, getPreferences fills the fields, and only then
     * are visibility and switch states applied from those fields. Listeners are attached last so
     * the initial setChecked calls don't reach the presenter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        settingsMainPresenter = new SettingsMainPresenterImpl(this);
        settingsAppVersion.setText("4.5.4");
        // Must run before the checks below, since pin, hasParentalControl, hasChannelLocking,
        // rating, languages and times all start at their defaults until it fills them.
        getPreferences();

        // The PIN is read from the signed-in account even in profile mode, so this overlay depends
        // on that account's PIN.
        if (pin != null && !pin.equalsIgnoreCase(""))
            parentalControlSwitchView.setVisibility(View.VISIBLE);
        else
            parentalControlSwitchView.setVisibility(View.GONE);

        // The rating row (label, value and icon) is shown only while parental control is on; the
        // switch listener toggles the same three views later.
        if (hasParentalControl) {
            settingsParentControlSub.setVisibility(View.VISIBLE);
            settingsParentControlSubName.setVisibility(View.VISIBLE);
            settingsParentControlSubImage.setVisibility(View.VISIBLE);

        } else {
            settingsParentControlSub.setVisibility(View.GONE);
            settingsParentControlSubName.setVisibility(View.GONE);
            settingsParentControlSubImage.setVisibility(View.GONE);
        }

        // No checked-change listener is attached yet, so setting the stored state here notifies
        // nothing. CompoundButton notifies only on a real state change, and the listeners below
        // are added afterwards.
        settingsParentControlSwitch.setChecked(hasParentalControl);
        settingsChannelLockingSwitch.setChecked(hasChannelLocking);

        // Each link in the chain is null-checked before the id is shown; otherwise the id label
        // keeps its layout text.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                && App.getUserInfo().getCurrentUser().getUserId() != null) {
            settingsSuperUserId.setText(App.getUserInfo().getCurrentUser().getUserId());
        }

        // Only an account whose role equals "SUPER_USER" (any case) gets working parental and
        // channel-locking switches; other roles get those rows hidden in the else branch.
        if (App.getUserInfo().getCurrentUser().getUserRole().equalsIgnoreCase("SUPER_USER")) {
            // Maps the stored rating code to its label; a code outside "G", "7", "13" and "18"
            // leaves the label unchanged.
            switch (rating) {
                case "G":
                    settingsParentControlSubName.setText("Genel izleyici");
                    break;
                case "7":
                    settingsParentControlSubName.setText("7 yaş ve üzeri");
                    break;
                case "13":
                    settingsParentControlSubName.setText("13 yaş ve üzeri");
                    break;
                case "18":
                    settingsParentControlSubName.setText("18 yaş ve üzeri");
                    break;
            }

            // Fires on both user taps and setChecked from the PIN dialog. It toggles the rating
            // row, resets the rating to "G" and sends the new state to the presenter.
            settingsParentControlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        settingsParentControlSub.setVisibility(View.VISIBLE);
                        settingsParentControlSubImage.setVisibility(View.VISIBLE);
                        settingsParentControlSubName.setVisibility(View.VISIBLE);
                    } else {
                        settingsParentControlSub.setVisibility(View.GONE);
                        settingsParentControlSubImage.setVisibility(View.GONE);
                        settingsParentControlSubName.setVisibility(View.GONE);
                    }

                    // Any toggle, on or off, resets the stored rating to "G", so turning parental
                    // control back on always starts from the general-audience level.
                    rating = "G";
                    // Sends the change for the profile being edited when there is one, otherwise
                    // for the signed-in account.
                    if (user == null)
                        settingsMainPresenter.setParentalControl("G", isChecked,
                                App.getUserInfo().getCurrentUser().getUserId());
                    else
                        settingsMainPresenter.setParentalControl("G", isChecked, user.getUserId());

                    settingsParentControlSubName.setText("Genel izleyici");

                }
            });

            // Channel locking is always sent for the signed-in account's id, even in profile mode.
            // It is reached through setChecked from the PIN and create-PIN flows.
            settingsChannelLockingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingsMainPresenter.setChannelLocking(isChecked, App.getUserInfo().getCurrentUser().getUserId());

                }
            });
        } else {
            // Hides every parental and channel-locking row for roles other than "SUPER_USER"; no
            // checked-change listeners are attached in this case.
            settingsChannelLockingTitle.setVisibility(View.GONE);
            settingsChannelLockingSwitch.setVisibility(View.GONE);
            settingsParentControl.setVisibility(View.GONE);
            settingsParentControlSwitch.setVisibility(View.GONE);
            settingsParentControlSub.setVisibility(View.GONE);
            settingsParentControlSubImage.setVisibility(View.GONE);
            settingsParentControlSubName.setVisibility(View.GONE);
        }


        // Unlisted audio codes leave the label as the layout defines it.
        switch (audioLang) {
            case "tur":
                settingsAudioTextName.setText("Türkçe");
                break;
            case "orj":
                settingsAudioTextName.setText("Orijinal");
                break;
        }

        // Unlisted subtitle codes leave the label unchanged.
        switch (subtitleLang) {
            case "und":
                settingsSubtitleName.setText("Kapalı");
                break;
            case "tur":
                settingsSubtitleName.setText("Türkçe");
                break;
            case "orj":
                settingsSubtitleName.setText("Orijinal");
                break;
        }

        // Preference values are in milliseconds; shown in minutes
        settingsMenuSnoozeName.setText(String.format("%s dakika", String.valueOf(Integer.parseInt(snoozeTime) / 1000 / 60)));
        // Integer division truncates: a reminder of 300000 ms gives 300000 / 1000 = 300, then 300
        // / 60 = 5 minutes, while 90000 ms gives 90 / 60 = 1. The default "0" shows 0.
        settingsReminderName.setText(String.format("%s dakika", String.valueOf(Integer.parseInt(reminderTime) / 1000 / 60)));

        // Each row routes to the shared onClick; the two switch overlays are registered whatever
        // the role.
        settingsSubtitleText.setOnClickListener(this);
        settingsAudioText.setOnClickListener(this);
        settingsMenuSnoozer.setOnClickListener(this);
        settingsReminder.setOnClickListener(this);
        settingsParentControlSub.setOnClickListener(this);
        settingsDeviceControl.setOnClickListener(this);
        settingsClearHistory.setOnClickListener(this);
        settingsPaymentHistory.setOnClickListener(this);
        parentalControlSwitchView.setOnClickListener(this);
        channelLockingSwitchView.setOnClickListener(this);
    }

    /**
     * Chooses the preference source by mode, sets up the back arrow for profile mode, and then
     * fills the fields. Channel locking comes from subscriber-level preferences, the profile
     * settings from the chosen list, and the PIN from the signed-in account.
     */
    @Override
    public void getPreferences() {
        // Account mode: preferences come from the signed-in user, and the back arrow is hidden
        // because there is no profile list to return to.
        if (user == null) {
            hasUser = false;
            userPreferences = App.getUserInfo().getCurrentUser().getUserPreferences();
            settingsBackImage.setVisibility(View.GONE);
        } else {
            // Profile mode: the decoded profile's own preference list is used and the back arrow
            // leads back to profile management.
            hasUser = true;
            userPreferences = user.getUserPreferences();

            settingsBackImage.setVisibility(View.VISIBLE);
            settingsBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileManagementFragment profileManagementFragment = new ProfileManagementFragment();
                    // Replaces the profile-settings container with profile management, sliding in
                    // from the left; the transaction isn't added to the back stack.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.slide_in_left, R.anim.slide_out_right
                    ).replace(R.id.linearLayout_profile_settings, profileManagementFragment).commit();

                }
            });
        }

        // Channel locking is a subscriber-wide setting taken from general info; the first entry
        // whose name matches ends the scan.
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.subscriber.channelLocking")) {
                    // Case-sensitive match: only exactly "yes" turns it on, and any other value
                    // leaves it off.
                    hasChannelLocking = clientPreference.getValue().equals("yes");
                    break;
                }
            }
        }


        // Entries are matched by name ignoring case, except the nickname, which needs an exact
        // match. There is no break, so when a name repeats the last value wins. Keys that are
        // absent keep the field defaults.
        if (userPreferences != null) {
            for (int i = 0; i < userPreferences.size(); i++) {
                if (userPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.rating")) {
                    rating = userPreferences.get(i).getValue();
                } else if (userPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.defaultAudioLanguage")) {
                    audioLang = userPreferences.get(i).getValue();
                } else if (userPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.defaultSubtitleLanguage")) {
                    subtitleLang = userPreferences.get(i).getValue();
                } else if (userPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                    reminderTime = userPreferences.get(i).getValue();
                } else if (userPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.reminderSnoozeTime")) {
                    snoozeTime = userPreferences.get(i).getValue();
                } else if (userPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    // Boolean.parseBoolean gives true only for "true" in any case; anything else,
                    // including null, turns parental control off.
                    hasParentalControl = Boolean.parseBoolean(userPreferences.get(i).getValue());
                } else if (userPreferences.get(i).getName().equals("com.ericsson.iptv.portal.user.nickName")) {
                    // The nickname becomes the screen title only in profile mode; account mode
                    // keeps the layout title.
                    if (hasUser)
                        settingsTitle.setText(userPreferences.get(i).getValue());
                }
            }
        }
        // The PIN always comes from the signed-in account's preferences, not the edited profile's;
        // the first matching entry wins and without one it stays empty.
        for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
            if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin")) {
                pin = clientPreference.getValue();
                break;
            }
        }
    }


    /**
     * Delegates to the hosting activity, which must be a BaseActivity or the cast throws
     * ClassCastException.
     */
    @Override
    public void showLoadingProgressOrange() {
        ((BaseActivity) getContext()).showLoadingProgressOrange();
    }

    /**
     * Same cast requirement as showLoadingProgressOrange.
     */
    @Override
    public void dismissDialog() {
        ((BaseActivity) getContext()).dismissDialog();
    }

    /**
     * Dispatches by identity against the bound views. Sub-screen rows replace a container with a
     * slide-in fragment; the clear-history, overlay and create-PIN cases show dialogs instead.
     */
    @Override
    public void onClick(View v) {
        // The "sub_title" string is the only argument in account mode; profile mode adds the
        // serialized profile and the management flag.
        if (v == settingsSubtitleText) {
            SettingsSubFragment settingsSubFragment = new SettingsSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sub_title", "Altyazı");
            settingsSubFragment.setArguments(bundle);
            // Account mode swaps the settings container; the profile branch below swaps the
            // profile-settings container instead.
            if (user == null) {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_settings_fragment_layout, settingsSubFragment).commit();

            } else {
                // Re-serializes the current profile so the sub-screen receives the same JSON shape
                // that onCreateView decodes.
                bundle.putString("user_prefs", new Gson().toJson(user));
                bundle.putBoolean("is_user_management", true);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_profile_settings, settingsSubFragment).commit();

            }
        } else if (v == settingsAudioText) {
            SettingsSubFragment settingsSubFragment = new SettingsSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sub_title", "Seslendirme Dili");
            settingsSubFragment.setArguments(bundle);
            if (user == null) {
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_settings_fragment_layout, settingsSubFragment).commit();

            } else {
                bundle.putString("user_prefs", new Gson().toJson(user));
                bundle.putBoolean("is_user_management", true);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_profile_settings, settingsSubFragment).commit();


            }
        } else if (v == settingsMenuSnoozer) {
            SettingsSubFragment settingsSubFragment = new SettingsSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sub_title", "Erteleme Süresi");

            // This row and the ones below set "is_user_management" explicitly to false in account
            // mode, rather than leaving it out.
            if (user == null) {
                bundle.putBoolean("is_user_management", false);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_settings_fragment_layout, settingsSubFragment).commit();
            } else {
                bundle.putString("user_prefs", new Gson().toJson(user));
                bundle.putBoolean("is_user_management", true);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_profile_settings, settingsSubFragment).commit();

            }
        } else if (v == settingsReminder) {
            SettingsSubFragment settingsSubFragment = new SettingsSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sub_title", "Hatırlatma Süresi");

            if (user == null) {
                bundle.putBoolean("is_user_management", false);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_settings_fragment_layout, settingsSubFragment).commit();
            } else {
                bundle.putString("user_prefs", new Gson().toJson(user));
                bundle.putBoolean("is_user_management", true);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_profile_settings, settingsSubFragment).commit();
            }
        } else if (v == settingsParentControlSub) {
            SettingsSubFragment settingsSubFragment = new SettingsSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sub_title", "Ebeveyn Kontrolü");

            if (user == null) {
                bundle.putBoolean("is_user_management", false);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_settings_fragment_layout, settingsSubFragment).commit();
            } else {
                bundle.putString("user_prefs", new Gson().toJson(user));
                bundle.putBoolean("is_user_management", true);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_profile_settings, settingsSubFragment).commit();
            }
        } else if (v == settingsDeviceControl) {
            // Device control gets no arguments in account mode; in profile mode it gets the
            // profile JSON and the management flag.
            SettingsDeviceControlFragment settingsSubFragment = new SettingsDeviceControlFragment();
            if (user == null)
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_settings_fragment_layout, settingsSubFragment).commit();
            else {
                Bundle bundle = new Bundle();
                bundle.putString("user_prefs", new Gson().toJson(user));
                bundle.putBoolean("is_user_management", true);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_profile_settings, settingsSubFragment).commit();
            }
        } else if (v == settingsClearHistory) {
            // Reuses the exit dialog layout with its own question text; the gray drawable on the
            // no button sets the two buttons apart visually.
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit_app);
            dialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            TextView textView = dialog.findViewById(R.id.textView_dialog_exit_text);

            final Button okButton = dialog.findViewById(R.id.button_dialog_exit_yes);
            Button noButton = dialog.findViewById(R.id.button_dialog_exit_no);
            noButton.setBackground(getResources().getDrawable(R.drawable.button_gray2));
            String str = "Arama geçmişinizi silmek istiyor musunuz?";
            textView.setText(str);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears only the stored search list by nulling it and writing the subscriber
                    // record back. With no stored subscriber record the tap does nothing and the
                    // dialog stays open.
                    if (UserPreferences.getInstance().readSubscriberUser() != null) {
                        SubscriberUserModel subscriberUserModel = UserPreferences.getInstance().readSubscriberUser();
                        subscriberUserModel.setOldSearches(null);
                        UserPreferences.getInstance().setSubscriberUser(subscriberUserModel);
                        dialog.dismiss();
                        Toast.makeText(getContext(), "Arama geçmişiniz silindi.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } else if (v == settingsPaymentHistory) {
            // Purchase history follows the same two-container rule as device control.
            SettingsPurchaseHistoryFragment settingsSubFragment = new SettingsPurchaseHistoryFragment();
            if (user == null)
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_settings_fragment_layout, settingsSubFragment).commit();
            else {
                Bundle bundle = new Bundle();
                bundle.putString("user_prefs", new Gson().toJson(user));
                bundle.putBoolean("is_user_management", true);
                settingsSubFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left
                ).replace(R.id.linearLayout_profile_settings, settingsSubFragment).commit();
            }
        } else if (v == parentalControlSwitchView) {
            // With no PIN nothing happens here, though onViewCreated already hides this overlay in
            // that case.
            if (pin != null && !pin.equalsIgnoreCase("")) {

                final Dialog pinDialog = new Dialog(getContext());
                pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pinDialog.setContentView(R.layout.dialog_pin);
                pinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                pinDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);

                TextView nickNameText = pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
                final EditText pinEditText = pinDialog.findViewById(R.id.editText_dialog_pin);
                Button pinOkey = pinDialog.findViewById(R.id.button_dialog_pin_okey);
                Button pinCancel = pinDialog.findViewById(R.id.button_dialog_pin_no);

                // The dialog greets with the signed-in account's first non-empty nickname, falling
                // back to its first name and then to an empty string.
                boolean sonuc = false;
                String nickName = "";
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                        && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {

                    for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {
                            sonuc = true;
                            nickName = clientPreference.getValue();
                            break;
                        }

                    }

                }

                // The nested ternary reads as: nickname if found, else first name if the whole
                // chain is non-null, else "".
                nickNameText.setText(sonuc ? nickName : App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                        && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "");

                pinOkey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comparison ignores case. A correct entry flips the parental switch,
                        // which fires its listener and sends the change to the presenter.
                        if (pinEditText.getText().toString().equalsIgnoreCase(pin)) {
                            // Toggling instead of setting a fixed value lets one PIN prompt either
                            // enable or disable the feature.
                            settingsParentControlSwitch.setChecked(!settingsParentControlSwitch.isChecked());
                            pinDialog.dismiss();
                        } else if (pinEditText.getText().toString().equalsIgnoreCase(""))
                            Toast.makeText(getContext(), "Şifre alanı boş", Toast.LENGTH_SHORT).show();
                        else {
                            // A wrong PIN opens a separate error dialog on top; the PIN dialog
                            // stays open so the user can try again.
                            final Dialog errorDialog = new Dialog(getContext());
                            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            errorDialog.setContentView(R.layout.dialog_pin_error);
                            errorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            errorDialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent);

                            Button closeButton = errorDialog.findViewById(R.id.dialog_pin_error_close_button);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorDialog.dismiss();
                                }
                            });
                            errorDialog.show();
                        }
                    }
                });
                pinCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pinDialog.dismiss();
                    }
                });

                // Requests the keyboard as soon as the dialog opens so the PIN can be typed
                // straight away.
                pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                pinDialog.show();

            }

        } else if (v == channelLockingSwitchView) {

            // With a PIN set, channel locking uses the same verify-then-toggle flow as parental
            // control; otherwise the create-PIN dialog below is shown.
            if (pin != null && !pin.equalsIgnoreCase("")) {

                final Dialog pinDialog = new Dialog(getContext());
                pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pinDialog.setContentView(R.layout.dialog_pin);
                pinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                pinDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);

                TextView nickNameText = pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
                final EditText pinEditText = pinDialog.findViewById(R.id.editText_dialog_pin);
                Button pinOkey = pinDialog.findViewById(R.id.button_dialog_pin_okey);
                Button pinCancel = pinDialog.findViewById(R.id.button_dialog_pin_no);

                boolean sonuc = false;
                String nickName = "";
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                        && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {

                    for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {
                            sonuc = true;
                            nickName = clientPreference.getValue();
                            break;
                        }

                    }

                }

                nickNameText.setText(sonuc ? nickName : App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                        && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "");

                pinOkey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pinEditText.getText().toString().equalsIgnoreCase(pin)) {
                            settingsChannelLockingSwitch.setChecked(!settingsChannelLockingSwitch.isChecked());
                            pinDialog.dismiss();

                        } else if (pinEditText.getText().toString().equalsIgnoreCase(""))
                            Toast.makeText(getContext(), "Şifre alanı boş.", Toast.LENGTH_SHORT).show();
                        else {
                            final Dialog errorDialog = new Dialog(getContext());
                            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            errorDialog.setContentView(R.layout.dialog_pin_error);
                            errorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            errorDialog.getWindow().setBackgroundDrawableResource(
                                    android.R.color.transparent);

                            Button closeButton = errorDialog.findViewById(R.id.dialog_pin_error_close_button);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorDialog.dismiss();
                                }
                            });
                            errorDialog.show();
                        }
                    }
                });
                pinCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pinDialog.dismiss();
                    }
                });

                pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                pinDialog.show();

            } else {
                // No PIN yet: ask the user to create one first
                final Dialog errorDialog = new Dialog(getContext());
                // The create-PIN dialog replaces the verify step, so the first channel-locking
                // change happens only after a PIN has been saved.
                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                errorDialog.setContentView(R.layout.dialog_new_pin);
                errorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                errorDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);

                TextView tvNewPinDesc = errorDialog.findViewById(R.id.textView_new_pin_desc);
                // The description states the 4-8 character limit that the create handler enforces
                // below.
                tvNewPinDesc.setText("Kanal kilitleme işlemi yapabilmek için lütfen şifre oluşturunuz.\n Şifrenz 4-8 karakter uzunluğunda olmalı.");
                final EditText editTextPass = errorDialog.findViewById(R.id.editText_dialog_new_password);
                final EditText editTextPassAgain = errorDialog.findViewById(R.id.editText_dialog_new_password_again);

                Button closeButton = errorDialog.findViewById(R.id.button_dialog_new_password_create);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: both fields non-empty, then each 4 to 8 characters,
                        // then both equal ignoring case. For example "12345" twice passes, while
                        // "123" fails the length check.
                        if (editTextPass.getText().toString().length() == 0 || editTextPassAgain.getText().toString().length() == 0)
                            Toast.makeText(getContext(), "Şifre alanı boş bırakılamaz", Toast.LENGTH_SHORT).show();
                        else {
                            if (editTextPass.getText().toString().length() < 4 || editTextPass.getText().toString().length() > 8 || editTextPassAgain.getText().toString().length() < 4 || editTextPassAgain.getText().toString().length() > 8)
                                showToast(getResources().getString(R.string.password_must_be_between_4_8_characters));
                            else if (editTextPass.getText().toString().equalsIgnoreCase(editTextPassAgain.getText().toString())) {

                                // The new PIN is sent as a user preference for the signed-in
                                // account, which is the same source getPreferences reads the PIN
                                // from.
                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                                clientPreferenceUpdate.setValue(editTextPass.getText().toString());
                                // Saving and reading back are chained: only a successful save
                                // leads to the read, and a failed save just shows the message and
                                // keeps the dialog open.
                                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.user.pin", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate,
                                        new com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences.PostSingleListener() {
                                            @Override
                                            public void onSuccess() {
                                                // Re-reads every preference under the portal prefix
                                                // so the locally cached lists match what the server
                                                // now holds.
                                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences.GetListener() {
                                                    @Override
                                                    public void onSuccess(List<ClientPreference> clientPreferences, String s) {
                                                        // The dialog also closes when the read-back
                                                        // fails after a successful save. If the save
                                                        // itself fails, a message shows and it stays open.
                                                        errorDialog.dismiss();

                                                        // Replaces the cached preferences of the matching
                                                        // entry in the general user list and of the current
                                                        // user. If no entry matches, neither cache is
                                                        // changed.
                                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equalsIgnoreCase(App.getUserInfo().getCurrentUser().getUserId())) {
                                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferences);
                                                                App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferences);
                                                                break;
                                                            }
                                                        }
                                                        // Keeps the PIN locally so later overlay clicks take
                                                        // the verify path without reloading preferences.
                                                        pin = editTextPass.getText().toString();
                                                        parentalControlSwitchView.setVisibility(View.VISIBLE);
                                                        // Flips the channel-locking switch as the step the
                                                        // PIN was created for; its listener, when attached,
                                                        // sends the change to the presenter.
                                                        settingsChannelLockingSwitch.setChecked(!settingsChannelLockingSwitch.isChecked());
                                                    }

                                                    @Override
                                                    public void onFailure(int i, String s) {
                                                        // The read-back failed after a successful save, so
                                                        // the same local updates are applied as on success,
                                                        // but the cached preference lists stay unchanged and
                                                        // the error is shown.
                                                        errorDialog.dismiss();
                                                        pin = editTextPass.getText().toString();
                                                        parentalControlSwitchView.setVisibility(View.VISIBLE);
                                                        settingsChannelLockingSwitch.setChecked(!settingsChannelLockingSwitch.isChecked());
                                                        showToast(s);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(int i, String s) {
                                                // Save failed: nothing changes locally and the
                                                // dialog stays open for another try.
                                                showToast(s);
                                            }
                                        });
                            } else {
                                // The lengths were valid but the two entries differ, ignoring
                                // case.
                                Toast.makeText(getContext(), getString(R.string.pass_do_not_match), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                });

                errorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                errorDialog.show();

            }

        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyData(List<Equipment> equipments) {
    }

    /**
     * ButterKnife wires this to the logout view when the fragment is bound in onCreateView.
     */
    @OnClick(R.id.tvLogOut)
    public void showExitDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_app);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        Button yesButton = dialog.findViewById(R.id.button_dialog_exit_yes);
        // Here the yes button gets the gray drawable, the reverse of the clear-history dialog.
        yesButton.setBackground(getResources().getDrawable(R.drawable.button_gray2));
        Button noButton = dialog.findViewById(R.id.button_dialog_exit_no);
        TextView textView = dialog.findViewById(R.id.textView_dialog_exit_text);
        textView.setText(getString(R.string.do_you_want_to_close_account));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The logout event is queued and sent first, before shared preferences, cached
                // info and the API client are cleared.
                addLogOutEventAndSendAllData();
                UserPreferences.getInstance().deleteAllSharedPrefs();
                // The login flag and every cached info object are reset so the restarted main
                // activity starts with no user data.
                App.isUserLogin = false;
                App.clearAllInfos();
                // Drops the Retrofit client, so the next request builds a new one.
                ApiClient.clearRetrofit();
                App.clearUserInfo();
                App.clearGeneralInfo();
                App.clearEquipmentInfo();
                App.clearMoviesInfo();
                // The extra tells the main activity to start on the sign-in choice.
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("guest_user_choice", "sign_in");
                // NEW_TASK together with CLEAR_TASK clears the existing task, so back can't return
                // to the signed-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                dialog.dismiss();

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Logs the logout as an event whose parameters are the platform label and the device model,
     * then asks the logger to send everything it holds.
     */
    private void addLogOutEventAndSendAllData() {
        List<String> list = new ArrayList<>();
        list.add("Mobil");
        // Build.MODEL is the device model string reported by the platform.
        list.add(Build.MODEL);
        LoggerManager.getInstance().addEventLogList("TTG_PORTAL_LOGOUT", list);
        LoggerManager.getInstance().sendData();

    }
}
