/*
 * Binds the user profiles held in the app-wide general info to a selectable list, showing each
 * profile's avatar and display name. When a row is clicked, it reads that user's PIN preference
 * and checks whether the current device's equipment id matches the subscriber's logged-in device
 * preference. A profile with a PIN goes through a PIN dialog first, and one without goes straight
 * on. Every successful path shows the blue loading indicator, stores the chosen user through
 * App.getUserInfo().setCurrentUser and then asks the presenter for the channel list, so the
 * current user is always set before channels are requested.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.profileselect.presenter.ProfileSelectPresenter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.User;

import java.util.List;

/**
 * Profil seçim ekranı için profil listesini oluşturan adapter sınıfıdır.
 */
public class RecyclerViewSelectProfileListAdapter extends RecyclerView.Adapter<RecyclerViewSelectProfileListAdapter.ProfilesViewHolder> {

    /**
     * Profiles to list, read once in the constructor and never re-read afterwards. It stays null
     * when general info or its user list is absent, which getItemCount reports as an empty list.
     */
    private List<User> userList;
    /**
     * Receives the getChannelList call once a profile has been chosen on any path.
     */
    private ProfileSelectPresenter profileSelectPresenter;
    /**
     * Must be a BaseActivity, because click handling casts it to call multibleClickControls and
     * showLoadingProgressBlue. It also hosts the dialogs and toasts created here.
     */
    Context context;

    public RecyclerViewSelectProfileListAdapter(Context context, ProfileSelectPresenter profileSelectPresenter) {
        this.profileSelectPresenter = profileSelectPresenter;
        this.context = context;

        // Both levels are null-checked, so missing general info leaves userList null instead of
        // throwing during construction.
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getUserList() != null) {
            userList = App.getGeneralInfo().getUserList();
        }
    }

    @NonNull
    @Override
    public ProfilesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false) because RecyclerView attaches the row itself. The
        // parent is still passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_select_profile_list_item, parent, false);
        return new ProfilesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfilesViewHolder holder, int position) {

        // Defaults to "0", which matches no case below and so keeps avatar_0 when the user has no
        // avatar preference.
        String imageId = "0";

        // Takes the value of the first avatar preference, matched by name ignoring case. Any later
        // duplicates are ignored because of the break.
        if (userList != null && userList.size() != 0 && userList.get(holder.getAdapterPosition()).getUserPreferences() != null) {
            for (ClientPreference clientPreference : userList.get(holder.getAdapterPosition()).getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.avatar")) {
                    imageId = clientPreference.getValue();
                    break;
                }
            }
        }

        // Maps preference values "1" to "15" onto avatar_0 to avatar_14, shifted down by one. For
        // example, "4" picks avatar_3. The default "0", any unmatched value, and "1" all end at
        // avatar_0.
        int avatarId = R.mipmap.avatar_0;
        switch (imageId) {
            case "1":
                avatarId = R.mipmap.avatar_0;
                break;
            case "2":
                avatarId = R.mipmap.avatar_1;
                break;
            case "3":
                avatarId = R.mipmap.avatar_2;
                break;
            case "4":
                avatarId = R.mipmap.avatar_3;
                break;
            case "5":
                avatarId = R.mipmap.avatar_4;
                break;
            case "6":
                avatarId = R.mipmap.avatar_5;
                break;
            case "7":
                avatarId = R.mipmap.avatar_6;
                break;
            case "8":
                avatarId = R.mipmap.avatar_7;
                break;
            case "9":
                avatarId = R.mipmap.avatar_8;
                break;
            case "10":
                avatarId = R.mipmap.avatar_9;
                break;
            case "11":
                avatarId = R.mipmap.avatar_10;
                break;
            case "12":
                avatarId = R.mipmap.avatar_11;
                break;
            case "13":
                avatarId = R.mipmap.avatar_12;
                break;
            case "14":
                avatarId = R.mipmap.avatar_13;
                break;
            case "15":
                avatarId = R.mipmap.avatar_14;
                break;
        }
        holder.profileImage.setImageResource(avatarId);

        // The display name is the first nickName preference if present, otherwise the first name,
        // otherwise empty. It is also kept in userName for the PIN dialog title.
        String userName = "";
        boolean isNickNameSet = false;

        // No userList null check is needed here: a null list makes getItemCount return 0, so no
        // row is ever bound.
        if (userList.get(holder.getAdapterPosition()).getUserPreferences() != null) {
            for (int i = 0; i < userList.get(holder.getAdapterPosition()).getUserPreferences().size(); i++) {
                if (userList.get(holder.getAdapterPosition()).getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    isNickNameSet = true;
                    holder.profileName.setText(userList.get(holder.getAdapterPosition()).getUserPreferences().get(i).getValue());
                    userName = userList.get(holder.getAdapterPosition()).getUserPreferences().get(i).getValue();
                    break;
                }
            }
        }

        // Falls back to the first name only when the loop found no nickName preference. A null
        // first name becomes an empty string, so both the label and finalUserName are never null.
        if (!isNickNameSet) {
            holder.profileName.setText(userList.get(holder.getAdapterPosition()).getFirstName() != null ? userList.get(holder.getAdapterPosition()).getFirstName() : "");
            userName = userList.get(holder.getAdapterPosition()).getFirstName() != null ? userList.get(holder.getAdapterPosition()).getFirstName() : "";
        }
        final String finalUserName = userName;

        // The listener captures the holder rather than the bound position, so every lookup below
        // uses the holder's position at click time, even if rows moved after binding.
        holder.profileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks on a row that is being removed or is no longer bound, when its
                // position could not index userList.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                Log.i("controls", "1-onClick: ");

                // The whole selection runs only when the activity's multibleClickControls()
                // returns true; otherwise the click does nothing.
                if (((BaseActivity) context).multibleClickControls()) {

                    String pin = "";
                    boolean pinExist = false;
                    if (userList.get(holder.getAdapterPosition()).getUserPreferences() != null) {
                        List<ClientPreference> userPreferences = userList.get(holder.getAdapterPosition()).getUserPreferences();
                        for (int i = 0; i < userPreferences.size(); i++) {
                            // A PIN counts only when its value is non-null and non-empty, and the
                            // first such preference wins. An empty PIN value therefore behaves
                            // like having no PIN.
                            if (userPreferences.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin") && userPreferences.get(i).getValue() != null && !userPreferences.get(i).getValue().equalsIgnoreCase("")) {
                                pinExist = true;
                                pin = userPreferences.get(i).getValue();
                                break;
                            }
                        }
                    }

                    // Set only when the first logged-in device list preference equals the current
                    // equipment id, compared as a whole value and ignoring case. The loop stops at
                    // the first preference with that name even if its value differs. For example,
                    // a value equal to this device's id gives true, while any other value, or no
                    // such preference, gives false.
                    boolean finalHasSameDeviceRegistered = false;
                    // Önceden kaydedilmiş cihaz kontrolü.
                    if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                        for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                            if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList")) {
                                if (clientPreference.getValue() != null && clientPreference.getValue().equalsIgnoreCase(App.getUserInfo().getCurrentEquipment().getEquipmentId())) {
                                    finalHasSameDeviceRegistered = true;
                                }
                                break;
                            }
                        }
                    }

                    if (pinExist) {
                        // Kullanıcı için pin tanımlıysa dialog pencere ile
                        final String finalPin = pin;
                        // Copied into an effectively final local so the nested OK listener can
                        // read it.
                        boolean finalHasSameDeviceRegistered1 = finalHasSameDeviceRegistered;

                        final Dialog pinDialog = new Dialog(context);
                        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        pinDialog.setContentView(R.layout.dialog_pin);
                        // Uses full width and wrapped height. The transparent window background
                        // lets the layout's own drawable show.
                        pinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        TextView profileName = pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
                        final EditText pinEditText = pinDialog.findViewById(R.id.editText_dialog_pin);
                        Button okeyButton = pinDialog.findViewById(R.id.button_dialog_pin_okey);
                        Button noButton = pinDialog.findViewById(R.id.button_dialog_pin_no);

                        profileName.setText(finalUserName);
                        okeyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View pinView) {
                                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                                // Input is trimmed and compared ignoring case. Empty input only
                                // shows a toast and keeps the dialog open. A match proceeds.
                                // Anything else opens the error dialog, while the PIN dialog stays
                                // open for another try.
                                if (pinEditText.getText().toString().trim().equalsIgnoreCase(""))
                                    Toast.makeText(context, "Şifre alanınız boş.", Toast.LENGTH_SHORT).show();
                                else if (pinEditText.getText().toString().trim().equalsIgnoreCase(finalPin)) {
                                    ((BaseActivity) context).showLoadingProgressBlue();
                                    // Both branches set the current user before calling
                                    // getChannelList and then close the PIN dialog. They differ in
                                    // the second argument passed to setCurrentUser.
                                    if (!finalHasSameDeviceRegistered1) {

                                        Log.i("controls", "2-finalHasSameDeviceRegistered: " + finalHasSameDeviceRegistered1);

                                        Dialog exitAppDialog = new Dialog(context);
                                        exitAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        exitAppDialog.setContentView(R.layout.dialog_exit_app);
                                        exitAppDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                        TextView dialogText = exitAppDialog.findViewById(R.id.textView_dialog_exit_text);
                                        Button yesButton = exitAppDialog.findViewById(R.id.button_dialog_exit_yes);
                                        Button noButton = exitAppDialog.findViewById(R.id.button_dialog_exit_no);
                                        noButton.setBackground(context.getResources().getDrawable(R.drawable.button_gray2));

                                        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                                        clientPreferenceUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());

                                        // Kullanıcı seçimi yapıldı. Kanal listesi alınacak.
                                        App.getUserInfo().setCurrentUser(userList.get(holder.getAdapterPosition()), 9);
                                        // Called only after setCurrentUser, so the presenter works
                                        // with the profile just chosen.
                                        profileSelectPresenter.getChannelList();

                                        exitAppDialog.dismiss();
                                        pinDialog.dismiss();
                                    } else {
                                        Log.i("controls", "2-onClick: ");
                                        // Kullanıcı seçimi yapıldı. Kanal listesi alınacak.
                                        App.getUserInfo().setCurrentUser(userList.get(holder.getAdapterPosition()), 10);
                                        profileSelectPresenter.getChannelList();
                                        pinDialog.dismiss();
                                    }
                                } else {
                                    // The error dialog is separate from the PIN dialog, so closing
                                    // it returns the user to the still-open PIN entry.
                                    final Dialog dialogError = new Dialog(context);
                                    dialogError.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogError.setContentView(R.layout.dialog_pin_error);
                                    dialogError.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialogError.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                    Button closeButton = dialogError.findViewById(R.id.dialog_pin_error_close_button);
                                    closeButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogError.dismiss();
                                        }
                                    });
                                    dialogError.show();
                                }
                            }
                        });

                        // Cancels without selecting a user. No loading indicator has been shown on
                        // this path, so nothing needs hiding.
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View pinView) {
                                pinDialog.dismiss();
                            }
                        });

                        pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // Either a hardware Enter key-down or the keyboard's Done action
                                // submits through the OK button, so both routes share one
                                // validation path. Returning false leaves the event to default
                                // handling as well.
                                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                                    okeyButton.performClick();
                                }
                                return false;
                            }
                        });

                        // Requests the soft keyboard together with the dialog so the PIN can be
                        // typed at once.
                        pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        pinDialog.show();
                    } else {
                        // Kullanıcı için pin tanımlı değilse

                        ((BaseActivity) context).showLoadingProgressBlue();
                        // Without a PIN, the loading indicator is shown immediately and no
                        // confirmation is asked. Both branches set the current user and then
                        // request the channel list, differing in the setCurrentUser argument.
                        if (!finalHasSameDeviceRegistered) {

                            final Dialog exitAppDialog = new Dialog(context);
                            exitAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            exitAppDialog.setContentView(R.layout.dialog_exit_app);
                            exitAppDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // Back presses and outside touches cannot cancel this dialog.
                            exitAppDialog.setCancelable(false);

                            TextView dialogText = exitAppDialog.findViewById(R.id.textView_dialog_exit_text);
                            Button yesButton = exitAppDialog.findViewById(R.id.button_dialog_exit_yes);
                            Button noButton = exitAppDialog.findViewById(R.id.button_dialog_exit_no);
                            noButton.setBackground(context.getResources().getDrawable(R.drawable.button_gray2));

                            // Kullanıcı seçimi yapıldı. Kanal listesi alınacak.
                            App.getUserInfo().setCurrentUser(userList.get(holder.getAdapterPosition()), 11);
                            profileSelectPresenter.getChannelList();
                        } else {
                            // The device already matches the registered one, so the user is set
                            // and channels are requested directly.
                            App.getUserInfo().setCurrentUser(userList.get(holder.getAdapterPosition()), 12);
                            profileSelectPresenter.getChannelList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns zero when the constructor found no user list, which keeps onBindViewHolder from
     * being called with a null list.
     */
    @Override
    public int getItemCount() {
        if (userList == null)
            return 0;
        else
            return userList.size();
    }

    /**
     * Caches the row's clickable container, avatar image and name text, so binding does not repeat
     * findViewById for every row.
     */
    class ProfilesViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout profileItem;
        ImageView profileImage;
        TextView profileName;

        ProfilesViewHolder(@NonNull View itemView) {
            super(itemView);

            // The whole row container, not just the image or name, receives the click listener set
            // in onBindViewHolder.
            profileItem = itemView.findViewById(R.id.constraintLayout_select_profile_item);
            profileImage = itemView.findViewById(R.id.imageView_profile_select_profile_image);
            profileName = itemView.findViewById(R.id.textView_profile_select_profile_name);
        }
    }
}
