/*
 * Lists the account's user profiles with an avatar, a display name and a delete link, and lets a
 * profile be opened or deleted. Each row takes its name and avatar from the user's preference
 * entries, hides the delete link for the profile that matches the current user, and binds two
 * listeners: the name opens the profile through ProfileManagementPresenter.changeFragment, and the
 * delete link either asks for the current user's PIN in a dialog or deletes at once when no PIN is
 * set. Deletion is requested through the presenter once for each SUPER_USER in the app's general
 * user list, each time with that user's id and the row user's id.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.profilesettings.presenter.ProfileManagementPresenter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.User;

import java.util.List;

public class ListViewProfileManagementAdapter extends ArrayAdapter<User> {
    LayoutInflater inflater;
    private List<User> userList;
    private ProfileManagementPresenter managementPresenter;
    Context context;
    /**
     * Reassigned on every getView call to the holder of the row being bound; the listeners capture
     * the position, not this field.
     */
    ViewHolder holder;

    public ListViewProfileManagementAdapter(Context context, int textViewResourceId, List<User> userList, ProfileManagementPresenter managementPresenter) {
        super(context, textViewResourceId, userList);

        this.context = context;
        this.managementPresenter = managementPresenter;
        this.userList = userList;
        inflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        ImageView profileImage;
        TextView profileName;
        TextView deleteProfile;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public User getItem(int i) {
        return userList.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            // Inflated without a parent, so the XML root's layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.listview_profile_management_item, null);
            holder = new ViewHolder();
            holder.profileImage = (ImageView) convertView.findViewById(R.id.imageView_profile_management_profile_image);
            holder.profileName = (TextView) convertView.findViewById(R.id.textView_profile_management_profile_name);
            holder.deleteProfile = (TextView) convertView.findViewById(R.id.textView_profile_management_delete_profile);
            // Tagging the holder lets a recycled row skip the findViewById lookups in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Defaults for a user with no preference list or without the matching entries: avatar
            // "0", which falls through to avatar_0, and an empty name.
            String avatarNumber = "0";
            String profileName = "";

            boolean hasNick = false;

            if (userList.get(position).getUserPreferences() != null) {
                // The loop does not stop at a match, so if a preference name appears twice, the
                // later entry's value wins.
                for (int i = 0; i < userList.get(position).getUserPreferences().size() ; i++) {
                    if (userList.get(position).getUserPreferences().get(i).getName().equals("com.ericsson.iptv.portal.user.avatar")) {
                        //user has custom avatar image

                        avatarNumber = userList.get(position).getUserPreferences().get(i).getValue();

                    } else if (userList.get(position).getUserPreferences().get(i).getName().equals("com.ericsson.iptv.portal.user.nickName")) {
                        // user has custom profile name

                        hasNick = true;
                        profileName = userList.get(position).getUserPreferences().get(i).getValue();
                    }
                }

            }

            // Without a nickname, the name shown is the row user's first name, or empty without one.
            if (!hasNick) profileName = userList.get(position).getFirstName() != null ? userList.get(position).getFirstName() : "";

            // avatar values start at 1, the images at avatar_0; "1" and unknown values use avatar_0
            int profileImageId = R.mipmap.avatar_0;
            // Switching on a null String throws NullPointerException, so an avatar preference must
            // carry a value; for example "7" selects avatar_6.
            switch (avatarNumber) {
                case "2":
                    profileImageId = R.mipmap.avatar_1;
                    break;
                case "3":
                    profileImageId = R.mipmap.avatar_2;
                    break;
                case "4":
                    profileImageId = R.mipmap.avatar_3;
                    break;
                case "5":
                    profileImageId = R.mipmap.avatar_4;
                    break;
                case "6":
                    profileImageId = R.mipmap.avatar_5;
                    break;
                case "7":
                    profileImageId = R.mipmap.avatar_6;
                    break;
                case "8":
                    profileImageId = R.mipmap.avatar_7;
                    break;
                case "9":
                    profileImageId = R.mipmap.avatar_8;
                    break;
                case "10":
                    profileImageId = R.mipmap.avatar_9;
                    break;
                case "11":
                    profileImageId = R.mipmap.avatar_10;
                    break;
                case "12":
                    profileImageId = R.mipmap.avatar_11;
                    break;
                case "13":
                    profileImageId = R.mipmap.avatar_12;
                    break;
                case "14":
                    profileImageId = R.mipmap.avatar_13;
                    break;
                case "15":
                    profileImageId = R.mipmap.avatar_14;
                    break;

            }
            holder.profileImage.setImageResource(profileImageId);
            holder.profileName.setText(profileName);

            // Made visible first so a recycled row that hid the link for the current user's
            // profile shows it again for other profiles.
            holder.deleteProfile.setVisibility(View.VISIBLE);
            // With a nickname, the link is hidden when the current user's nickname preference
            // equals the row's nickname exactly; without one, when the current user's first name
            // matches the row's name ignoring case. Missing user info, current user or preference
            // list leaves the link visible.
            if (hasNick) {
                if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                    for (int j = 0; j < App.getUserInfo().getCurrentUser().getUserPreferences().size(); j++) {
                        if (App.getUserInfo().getCurrentUser().getUserPreferences().get(j).getName().equals("com.ericsson.iptv.portal.user.nickName")) {
                            if (App.getUserInfo().getCurrentUser().getUserPreferences().get(j).getValue().equals(profileName)) {
                                holder.deleteProfile.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            } else if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null && App.getUserInfo().getCurrentUser().getFirstName().equalsIgnoreCase(profileName)) {
                holder.deleteProfile.setVisibility(View.GONE);
            }


            // Rebound on every bind so a recycled row deletes the user now at its position.
            holder.deleteProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Takes the first preference whose name matches the PIN key ignoring case;
                    // without user info or such an entry the PIN stays empty.
                    String pin = "";
                    if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                        for (ClientPreference preference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                           if (preference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin")) {
                               pin = preference.getValue();
                               break;
                           }
                        }
                    }

                    // A null or empty PIN skips the dialog and deletes at once through the else
                    // branch.
                    if (pin != null && !pin.equalsIgnoreCase("")) {

                        // The dialog names the current user, not the row's profile: their nickname
                        // if set, else their first name, else an empty string.
                        String profileName = "";
                        boolean hasNick = false;
                        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                            for (ClientPreference preference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                               if (preference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                                   profileName = preference.getValue();
                                   hasNick = true;
                                   break;
                               }
                            }
                        }

                        if (!hasNick) profileName = App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "";


                        final Dialog pinDialog = new Dialog(context);
                        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        pinDialog.setContentView(R.layout.dialog_pin);
                        // Full width and only as tall as the content, with a transparent window
                        // background so only the layout's own shapes show.
                        pinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                        pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        TextView profileNameText = (TextView) pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
                        final EditText pinEditText = (EditText) pinDialog.findViewById(R.id.editText_dialog_pin);
                        Button okButton = (Button) pinDialog.findViewById(R.id.button_dialog_pin_okey);
                        Button noButton = (Button) pinDialog.findViewById(R.id.button_dialog_pin_no);
                        profileNameText.setText(profileName);


                        // Copied into a final local so the OK listener's inner class can read it.
                        final String finalPin = pin;
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Input blank after trimming shows a toast and leaves the dialog
                                // open for another try.
                                if (pinEditText.getText().toString().trim().equalsIgnoreCase("")) {
                                    Toast.makeText(context, "Şifre alanınız boş", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The entered PIN is trimmed and compared ignoring case, so "
                                    // 1234 " matches a stored "1234".
                                    if (pinEditText.getText().toString().trim().equalsIgnoreCase(finalPin)) {

                                        // One delete request is sent per SUPER_USER in the general
                                        // user list; with none, nothing is deleted but the dialog
                                        // still closes.
                                        for (User user : App.getGeneralInfo().getUserList()) {
                                            if (user.getUserRole().equals("SUPER_USER")) {
                                                managementPresenter.deleteProfile(user.getUserId(), userList.get(position).getUserId()); //deletes profile
                                            }
                                        }
                                        pinDialog.dismiss();
                                    } else {
                                        // A wrong PIN opens an error dialog on top while the PIN
                                        // dialog stays open for another try.
                                        final Dialog wrongPassDialog = new Dialog(context);
                                        wrongPassDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        wrongPassDialog.setContentView(R.layout.dialog_pin_error);
                                        wrongPassDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        wrongPassDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                        Button closeButton = (Button) wrongPassDialog.findViewById(R.id.dialog_pin_error_close_button);
                                        closeButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                wrongPassDialog.dismiss();
                                            }
                                        });

                                        wrongPassDialog.show();
                                    }
                                }
                            }
                        });
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pinDialog.dismiss();
                            }
                        });
                        // Asks for the soft keyboard to be shown when the dialog appears, so the
                        // PIN can be typed at once.
                        pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        pinDialog.show();
                    } else {
                        // Same deletion as after a correct PIN, sent once for each SUPER_USER in
                        // the general user list.
                        for (User user : App.getGeneralInfo().getUserList()) {
                            if (user.getUserRole().equals("SUPER_USER")) {
                                managementPresenter.deleteProfile(user.getUserId(), userList.get(position).getUserId()); //deletes profile
                            }
                        }
                    }
                }
            });

            holder.profileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped row's User, read from the list at click time, for the
                    // presenter to show.
                    managementPresenter.changeFragment(userList.get(position));
                }
            });

        return convertView;
    }
}
