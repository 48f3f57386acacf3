/*
 * Shows one settings submenu, picked by the "sub_title" argument, as a list of name/value options.
 * onCreateView binds the views, resolves the user and reads the title. onViewCreated then uses
 * that title to build the options and the preference key they belong to, and hands both with the
 * user to ListViewSubSettingsAdapter. The back image swaps this fragment for SettingsMainFragment,
 * in one of two containers chosen by the "is_user_management" argument.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.adapter.ListViewSubSettingsAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.User;

import java.util.ArrayList;
import java.util.List;

public class SettingsSubFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.textView_sub_settings_title)
    TextView settingsSubTitle;
    @BindView(R.id.listView_sub_settings_list)
    ListView settingsSubListView;
    @BindView(R.id.imageView_sub_settings_back_image)
    ImageView settingsSubBackImage;

    /**
     * Chooses which option set onViewCreated builds. It must equal a case label exactly; any other
     * title leaves the list empty and hierarchy at "".
     */
    String subTitle = "";

    ListViewSubSettingsAdapter subSettingsAdapter;

    String selectedId = "";
    /**
     * Preference key passed to the adapter with the options; set by the switch case that matches
     * the title.
     */
    String hierarchy = "";

    /**
     * User whose preferences the adapter works with; the snooze case also reads its chosen trigger
     * time.
     */
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_sub_menu, container, false);

        ButterKnife.bind(this, view);

        // A User serialized with Gson may arrive in "user_prefs"; when it is absent, the App's
        // current user is used instead.
        if (getArguments() != null && getArguments().getString("user_prefs") != null) {
            user = new Gson().fromJson(getArguments().getString("user_prefs"), User.class);
        }

        if (user == null) {
            user = App.getUserInfo().getCurrentUser();
        }

        // Read here so the title is set before onViewCreated switches on it.
        subTitle = getArguments().getString("sub_title");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        settingsSubTitle.setText(subTitle);
        settingsSubBackImage.setOnClickListener(this);

        List<NameValuePair> settingsInformation = new ArrayList<>();
        // Stays "" for every case except parental control, which marks the adapter with
        // "parentcontrol".
        String type = "";

        // subTitle must be non-null here, since a String switch calls hashCode on it.
        switch (subTitle) {
            // Subtitle choices, listed in display order, stored under the default subtitle
            // language key.
            case "Altyazı":
                NameValuePair noselectedname = new NameValuePair();
                noselectedname.setName("Kapalı");
                noselectedname.setValue("und");

                NameValuePair turkishname = new NameValuePair();
                turkishname.setName("Türkçe");
                turkishname.setValue("tur");

                NameValuePair orjinalname = new NameValuePair();
                orjinalname.setName("Orijinal");
                orjinalname.setValue("orj");

                settingsInformation.add(noselectedname);
                settingsInformation.add(turkishname);
                settingsInformation.add(orjinalname);

                hierarchy = "com.ericsson.iptv.portal.user.defaultSubtitleLanguage";
                break;
            case "Seslendirme Dili":

                NameValuePair tr = new NameValuePair();
                tr.setName("Türkçe");
                tr.setValue("tur");

                NameValuePair orj = new NameValuePair();
                orj.setName("Orijinal");
                orj.setValue("orj");

                settingsInformation.add(tr);
                settingsInformation.add(orj);

                hierarchy = "com.ericsson.iptv.portal.user.defaultAudioLanguage";
                break;
            // Snooze choices are limited by the user's chosen reminder trigger time, which is
            // stored in milliseconds. For example "900000" becomes 900 seconds, then 15 minutes,
            // so only snooze times of 15 minutes or less are kept. If that preference is missing,
            // triggerTime stays 0 and every available snooze time is listed.
            case "Erteleme Süresi": // Avalanche.reminderAvailableSnoozeTimes

                Integer triggerTime = 0;
                if (user.getUserPreferences() != null) {

                    for (ClientPreference name : user.getUserPreferences()) {
                        // Only the first matching user preference is used, because of the break.
                        if (name.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                            String result = name.getValue();
                            triggerTime = Integer.valueOf(result);
                            triggerTime = (triggerTime / 1000) / 60;
                            break;
                        }
                    }
                }

                if (App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null) {
                    for (ClientPreference name : App.getGeneralInfo().getGeneralPreferences()) {
                        if (name.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.reminderAvailableSnoozeTimes")) {
                            // Spaces are stripped before splitting, so " 5, 10,15" gives "5",
                            // "10", "15"; an entry that is not a number makes parseInt throw
                            // NumberFormatException.
                            String[] array = name.getValue().trim().replace(" ", "").split(",");
                            for (String minute : array) {
                                if (triggerTime != 0 && Integer.parseInt(minute) <= triggerTime) {
                                    NameValuePair value = new NameValuePair();
                                    value.setName(minute + " dakika");
                                    // The label stays in minutes but the stored value is in
                                    // milliseconds: "5" gives "300000".
                                    value.setValue(String.valueOf(Integer.parseInt(minute) * 60 * 1000));
                                    settingsInformation.add(value);
                                } else if (triggerTime == 0) {
                                    NameValuePair value = new NameValuePair();
                                    value.setName(minute + " dakika");
                                    value.setValue(String.valueOf(Integer.parseInt(minute) * 60 * 1000));
                                    settingsInformation.add(value);
                                }
                            }
                            // Stops at the first general preference with this name.
                            break;
                        }
                    }
                }
                hierarchy = "com.ericsson.iptv.portal.avalanche.reminderSnoozeTime";
                break;
            // Every listed trigger time is offered, with no filtering. There is no break, so if
            // the key appears more than once, every match adds its entries.
            case "Hatırlatma Süresi": // Avalanche.reminderAvailableTriggerTimes

                String[] array = null;

                if (App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null) {
                    for (ClientPreference name : App.getGeneralInfo().getGeneralPreferences()) {
                        if (name.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.reminderAvailableTriggerTimes")) {
                            array = name.getValue().trim().replace(" ", "").split(",");
                            for (String minute : array) {
                                NameValuePair value = new NameValuePair();
                                value.setName(minute + " dakika"); // dakika
                                // "10" gives 600 seconds, then b = 600000 milliseconds.
                                int a = Integer.parseInt(minute) * 60;
                                int b = a * 1000;
                                value.setValue(String.valueOf(b));

                                settingsInformation.add(value);
                            }
                        }
                    }
                }

                hierarchy = "com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime";

                break;
            // Age rating choices. The "parentcontrol" type tells the adapter these are rating
            // options stored under the rating key.
            case "Ebeveyn Kontrolü":

                type = "parentcontrol";

                NameValuePair g = new NameValuePair();
                g.setName("Genel izleyici");
                g.setValue("G");

                NameValuePair seven = new NameValuePair();
                seven.setName("7 yaş ve üstü");
                seven.setValue("7");

                NameValuePair thirteen = new NameValuePair();
                thirteen.setName("13 yaş ve üstü");
                thirteen.setValue("13");

                NameValuePair eighteen = new NameValuePair();
                eighteen.setName("18 yaş ve üstü");
                eighteen.setValue("18");

                settingsInformation.add(g);
                settingsInformation.add(seven);
                settingsInformation.add(thirteen);
                settingsInformation.add(eighteen);

                hierarchy = "com.ericsson.iptv.portal.user.rating";

                break;
        }

        // Built after the switch, so it gets whichever list, type and key the matched case set;
        // with no match it gets an empty list.
        subSettingsAdapter = new ListViewSubSettingsAdapter(getContext(), R.layout.listview_sub_settings_item, settingsInformation,
                type, hierarchy, user);

        settingsSubListView.setAdapter(subSettingsAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener in onViewCreated.
        if (v == settingsSubBackImage) {
            getArguments().getBoolean("is_user_management");
            // In the user management flow, the user is serialized back into "user_prefs" on the
            // new SettingsMainFragment, which goes into the profile settings container. Otherwise
            // a SettingsMainFragment without arguments replaces the general settings container.
            if (getArguments() != null && getArguments().getBoolean("is_user_management")) {
                Fragment fragment = new SettingsMainFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_prefs", new Gson().toJson(user));
                fragment.setArguments(bundle);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.replace(R.id.linearLayout_profile_settings,
                        fragment);
                // replace is not added to the back stack, so this submenu is not restored by a
                // back press.
                transaction.commit();
            } else {
                SettingsMainFragment settingsMainFragment = new SettingsMainFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.replace(R.id.linearLayout_settings_fragment_layout,
                        settingsMainFragment);
                transaction.commit();
            }
        }
    }
}
