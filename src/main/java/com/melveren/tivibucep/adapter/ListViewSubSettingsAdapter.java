/*
 * Lists the options for one preference, named by the hierarchy key, and ticks the option the
 * edited user has now. A tapped option is saved to the server. The edited user is the one passed
 * in, or the app's current user when that is null, and the current value is read from that user's
 * preferences in the constructor. A tap builds a list of preference updates and posts it. It then
 * re-reads every preference under "com.ericsson.iptv.portal" and copies the result into the
 * current user, the app's user list and the edited user. Last, it shows SettingsMainFragment in
 * whichever settings activity hosts the list.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.profilesettings.view.ProfileSettingsActivity;
import com.melveren.tivibucep.activity.settings.view.SettingsActivity;
import com.melveren.tivibucep.activity.settings.view.SettingsMainFragment;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class ListViewSubSettingsAdapter extends ArrayAdapter<NameValuePair> {
    Context context;
    ViewHolder holder;
    private User user;
    private List<NameValuePair> pairList;
    private LayoutInflater inflater;
    /**
     * Value of the hierarchy preference for the edited user. It stays null when the user has none,
     * and then no row is ticked.
     */
    private String selectedId;
    /**
     * Only "parentcontrol", compared ignoring case, changes the layout, by showing rating icons.
     */
    private String category;
    /**
     * Preference ID that a tap writes; it is also the name looked up to find selectedId.
     */
    private String hierarchy;

    public ListViewSubSettingsAdapter(Context ctx, int resourceId, List<NameValuePair> pairList, String category, String hierarchy, User user) {
        super(ctx, resourceId, pairList);
        this.context = ctx;
        this.pairList = pairList;
        this.category = category;
        this.hierarchy = hierarchy;
        this.user = user;
        inflater = LayoutInflater.from(context);
        List<ClientPreference> preferences;
        if (user != null) {
            preferences = user.getUserPreferences();
        } else {
            // With no user given, the current user's preferences supply the selected value,
            // matching the user that is stored below.
            preferences = App.getUserInfo().getCurrentUser().getUserPreferences();
        }
        if (preferences != null) {
            // The first preference whose name equals hierarchy, ignoring case, gives the selected
            // value.
            for (int i = 0; i < preferences.size(); i++) {
                if (preferences.get(i).getName().equalsIgnoreCase(hierarchy)) {
                    selectedId = preferences.get(i).getValue();
                    break;
                }
            }
        }
        if (user == null) {
            // Set after the lookup so that taps post updates for the same user whose preferences
            // chose the tick.
            this.user = App.getUserInfo().getCurrentUser();
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null pairList.
        return pairList.size();

    }

    @Override
    public NameValuePair getItem(int position) {
        return pairList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Text, icons, tick and click handler are set on every call, so a recycled view is bound
        // to its new position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_sub_settings_item, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.textView_sub_settings_list_text);
            holder.applyImage = convertView.findViewById(R.id.imageView_sub_settings_apply_image);
            holder.ratingImage = convertView.findViewById(R.id.imageView_sub_menu_izleyici_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            holder.textView.setText(pairList.get(position).getName());

            // Rating rows pair each option value with an icon: G, 7, 13 and 18, compared ignoring
            // case; other values set no icon but still show the image view.
            if (category.equalsIgnoreCase("parentcontrol")) {
                if (pairList.get(position).getValue().equalsIgnoreCase("G")) {
                    holder.ratingImage.setImageResource(R.drawable.ic_genel_izleyici);
                } else if (pairList.get(position).getValue().equalsIgnoreCase("7")) {
                    holder.ratingImage.setImageResource(R.drawable.over_7);
                } else if (pairList.get(position).getValue().equalsIgnoreCase("13")) {
                    holder.ratingImage.setImageResource(R.drawable.over_13);
                } else if (pairList.get(position).getValue().equalsIgnoreCase("18")) {
                    holder.ratingImage.setImageResource(R.drawable.over_18);
                }
                holder.ratingImage.setVisibility(View.VISIBLE);
            } else {
                holder.ratingImage.setVisibility(View.GONE);
            }

            // The tick compares the stored value with each option value, ignoring case.
            if (selectedId == null) {
                holder.applyImage.setVisibility(View.GONE);
            } else if (selectedId.equalsIgnoreCase(pairList.get(position).getValue())) {
                holder.applyImage.setVisibility(View.VISIBLE);
            } else {
                holder.applyImage.setVisibility(View.GONE);
            }
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ClientPreferencesUpdate> clientPreferencesUpdateList = new ArrayList<>();
                    ClientPreferencesUpdate clientPreferencesUpdate = new ClientPreferencesUpdate();
                    // The tapped option's value is always the first update; the branches below may
                    // add one more.
                    clientPreferencesUpdate.setPreferenceId(hierarchy);
                    clientPreferencesUpdate.setValue(pairList.get(position).getValue());
                    clientPreferencesUpdateList.add(clientPreferencesUpdate);
                    // Choosing a rating also writes a numeric rating level: G gives 10, 7 gives
                    // 30, 13 gives 50 and 18 gives 70. The hierarchy check here is case-sensitive
                    // and the value cases match exactly.
                    if (hierarchy.equals("com.ericsson.iptv.portal.user.rating")) {
                        ClientPreferencesUpdate clientPreferencesUpdate1 = new ClientPreferencesUpdate();
                        clientPreferencesUpdate1.setPreferenceId("com.ericsson.iptv.portal.user.ratingLevel");
                        switch (pairList.get(position).getValue()) {
                            case "G":
                                clientPreferencesUpdate1.setValue("10");
                                break;
                            case "7":
                                clientPreferencesUpdate1.setValue("30");
                                break;
                            case "13":
                                clientPreferencesUpdate1.setValue("50");
                                break;
                            case "18":
                                clientPreferencesUpdate1.setValue("70");
                                break;
                        }
                        clientPreferencesUpdateList.add(clientPreferencesUpdate1);
                    } else if (hierarchy.equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                        NameValuePair nvpSnoozeTime = new NameValuePair();
                        nvpSnoozeTime.setName("com.ericsson.iptv.portal.avalanche.reminderSnoozeTime");
                        if (user.getUserPreferences() != null) {
                            for (ClientPreference pref : user.getUserPreferences()) {
                                if (pref.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.reminderSnoozeTime")) {
                                    if (Integer.parseInt(pref.getValue()) > Integer.parseInt(pairList.get(position).getValue())) {
                                        nvpSnoozeTime.setValue(pairList.get(position).getValue());
                                        ClientPreferencesUpdate clientPreferencesUpdateSnoozeTime = new ClientPreferencesUpdate();
                                        clientPreferencesUpdateSnoozeTime.setPreferenceId("com.ericsson.iptv.portal.avalanche.reminderSnoozeTime");
                                        clientPreferencesUpdateSnoozeTime.setValue(pairList.get(position).getValue());
                                        clientPreferencesUpdateList.add(clientPreferencesUpdateSnoozeTime);
                                    }
                                    // Only the first snooze-time preference is checked; the loop
                                    // ends there whether or not an update was added.
                                    break;
                                }
                            }
                        }
                    }
                    // The change is saved first, then every com.ericsson.iptv.portal preference is
                    // re-read for the same user. If either call fails, nothing is updated and the
                    // screen stays as it is; a failed save also shows the error description.
                    OBAApi.getInstance().setUserPreferences(user.getUserId(), clientPreferencesUpdateList, new UserPreferences.PostListener() {
                        @Override
                        public void onSuccess() {
                            OBAApi.getInstance().getUserPreferences(user.getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                @Override
                                public void onSuccess(List<ClientPreference> clientPreferenceList, String userId) {
                                    // The current user's copy is replaced only when the refreshed
                                    // ID is that user, ignoring case.
                                    if (App.getUserInfo().getCurrentUser().getUserId().equalsIgnoreCase(userId)) {
                                        App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceList);
                                    }
                                    // Updates the first user-list entry with the same ID, so
                                    // screens that read the list see the new values.
                                    for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                        if (App.getGeneralInfo().getUserList().get(i).getUserId().equalsIgnoreCase(userId)) {
                                            App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceList);
                                            break;
                                        }
                                    }
                                    // Keeps this adapter's user in step, so a later tap compares
                                    // against fresh values.
                                    user.setUserPreferences(clientPreferenceList);
                                    // The new fragment replaces SettingsActivity's or
                                    // ProfileSettingsActivity's container and slides in from the
                                    // left; any other context leaves the screen as it is.
                                    SettingsMainFragment fragment = new SettingsMainFragment();
                                    if (context instanceof SettingsActivity) {
                                        ((SettingsActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.linearLayout_settings_fragment_layout, fragment).commit();
                                    } else if (context instanceof ProfileSettingsActivity) {
                                        // For profile settings the fragment receives the edited
                                        // user, with its refreshed preferences, as JSON under
                                        // "user_prefs".
                                        if (user != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("user_prefs", new Gson().toJson(user));
                                            fragment.setArguments(bundle);
                                        }
                                        ((ProfileSettingsActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.linearLayout_profile_settings, fragment).commit();
                                    }
                                }

                                @Override
                                public void onFailure(int code, String errorDescription) {

                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String errorDescription) {
                            Toast.makeText(context, errorDescription, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        return convertView;
    }

    private static class ViewHolder {
        TextView textView;
        ImageView applyImage;
        ImageView ratingImage;
    }
}
