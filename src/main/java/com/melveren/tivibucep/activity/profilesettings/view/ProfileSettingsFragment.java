/*
 * Builds the profile settings screen. It binds views, reads the current user's and subscriber's
 * stored preferences into local PIN state, then labels the rows and shows or hides them by that
 * state and by the user's role. Clicks open dialogs that check a typed PIN or nickname. The user
 * PIN goes to the presenter, while the rental PIN and nickname are written through OBAApi and the
 * preferences are then re-fetched into the App-held caches. PIN fields are filled once by
 * getPreferences in onViewCreated and after that only by the dialog handlers, so dialogs compare
 * against this fragment's copy. Icon change and profile management swap other fragments into the
 * activity's container.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseFragment;
import com.melveren.tivibucep.activity.profilesettings.presenter.ProfileSettingsPresenter;
import com.melveren.tivibucep.activity.profilesettings.presenter.ProfileSettingsPresenterImpl;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;

import java.util.List;

/**
 * Shows the settings menu for the signed-in profile and implements the view contract its presenter
 * drives. setPinText is the one contract method that only touches views.
 */
public class ProfileSettingsFragment extends BaseFragment implements ProfileSettingsView {

    /**
     * ButterKnife.bind in onCreateView injects the views below, so they are null until then and
     * must not be touched before onViewCreated.
     */
    @BindView(R.id.imageView_profile_settings_profile_icon)
    ImageView profileSettingsProfileImage;
    @BindView(R.id.textView_profile_settings_change_icon)
    TextView profileSettingsChangeIcon;
    @BindView(R.id.textView_profile_settings_user_pin_change)
    TextView profileSettingsChangeUserPin;
    @BindView(R.id.textView_profile_settings_user_pin_delete)
    TextView profileSettingsDeleteUserPin;
    @BindView(R.id.textView_profile_settings_purchase_pin_change)
    TextView profileSettingsProfileManagementPinChange;
    @BindView(R.id.textView_profile_settings_purchase_pin)
    TextView profileSettingsProfileManagementPin;
    @BindView(R.id.imageView_profile_settings_change_username_arrow)
    ImageView profileSettingsChangeUsernameArrow;
    /**
     * Declared as a TextView although its id names an edit text. It shows the nickname, or the
     * first name as a fallback, and is refreshed after a nickname change.
     */
    @BindView(R.id.editText_profile_settings_change_username_name)
    TextView profileSettingsChangeUsernameProfileName;
    @BindView(R.id.textView_profile_settings_change_username)
    TextView profileSettingsChangeUsernameText;
    @BindView(R.id.imageView_profile_settings_profile_management_arrow)
    ImageView profileSettingsProfileManagementArrow;
    @BindView(R.id.textView_profile_settings_profile_management)
    TextView profileSettingsProfileManagementText;

    /**
     * Created in onViewCreated with this fragment as its view. Only the user-PIN create, change
     * and delete paths go through it; the rental PIN and nickname paths call OBAApi directly.
     */
    ProfileSettingsPresenter profileSettingsPresenter;

    /**
     * Each flag says whether a non-empty PIN is stored. getPreferences sets them, and the dialog
     * success callbacks also set the rental one. They drive both the row labels and which dialog a
     * click opens.
     */
    boolean hasPurchasePin = false, hasUserPin = false;
    /**
     * Local copies of the stored PINs that the dialogs compare typed input against. An empty
     * string means no PIN; getPreferences may store an empty value here while leaving the matching
     * flag false.
     */
    String purchasePin = "", userPin = "";

    /**
     * Inflates the layout without attaching it, because the container does that, and binds the
     * annotated fields. All wiring waits for onViewCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_settings_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before any click listener runs, since the user-PIN dialogs call
        // it. The cast assumes ProfileSettingsActivity hosts this fragment; any other host throws
        // ClassCastException here and at the avatar line.
        profileSettingsPresenter = new ProfileSettingsPresenterImpl(this);
        ((ProfileSettingsActivity) getContext()).getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The avatar resource id comes from the host activity, so the image shows whatever icon
        // the activity holds when the view is created.
        profileSettingsProfileImage.setImageResource(((ProfileSettingsActivity) getActivity()).getAvatarSource());
        // Must run before the checks below. Until it does, both flags are false and both rows
        // would read as create.
        getPreferences();
        // A stored rental PIN labels its row as changed, otherwise as create. The create, change
        // and remove success callbacks switch this text again later.
        if (hasPurchasePin) {
            profileSettingsProfileManagementPinChange.setText(getResources().getString(R.string.changed));
        } else {
            profileSettingsProfileManagementPinChange.setText(getResources().getString(R.string.create));
        }

        // With a user PIN the delete row is shown. Without one it is gone, since there is nothing
        // to delete.
        if (hasUserPin) {
            profileSettingsChangeUserPin.setText(getResources().getString(R.string.changed));
            profileSettingsDeleteUserPin.setVisibility(View.VISIBLE);
        } else {
            profileSettingsChangeUserPin.setText(getResources().getString(R.string.create));
            profileSettingsDeleteUserPin.setVisibility(View.GONE);
        }

        // Only a super user sees the rental PIN row. This role test ignores case, so super_user
        // matches too.
        if (App.getUserInfo().getCurrentUser().getUserRole().equalsIgnoreCase("SUPER_USER")) {
            profileSettingsProfileManagementPin.setVisibility(View.VISIBLE);
            profileSettingsProfileManagementPinChange.setVisibility(View.VISIBLE);
        } else {
            profileSettingsProfileManagementPin.setVisibility(View.GONE);
            profileSettingsProfileManagementPinChange.setVisibility(View.GONE);
        }

        // The delete flow reuses the new-PIN layout: the title is replaced, the description hidden
        // and the button relabelled. The two fields then serve as PIN and PIN again.
        profileSettingsDeleteUserPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog deletePinDialog = new Dialog(getActivity());
                deletePinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                deletePinDialog.setContentView(R.layout.dialog_new_pin);
                deletePinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                TextView newPinTitle = deletePinDialog.findViewById(R.id.textView_new_pin_title);
                newPinTitle.setText(getResources().getString(R.string.deleting_a_profile_password));
                TextView newPinText = deletePinDialog.findViewById(R.id.textView_new_pin_desc);
                newPinText.setVisibility(View.GONE);
                final EditText currentPinEditText = deletePinDialog.findViewById(R.id.editText_dialog_new_password);
                final EditText currentPinAgainEditText = deletePinDialog.findViewById(R.id.editText_dialog_new_password_again);
                // The button keeps the create id but reads delete; its handler below holds every
                // check.
                final Button deletePinButton = deletePinDialog.findViewById(R.id.button_dialog_new_password_create);
                deletePinButton.setText(getResources().getString(R.string.delete));
                deletePinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both entries must be non-empty and equal, ignoring case. Otherwise the
                        // generic missing-or-faulty toast is shown.
                        if (!currentPinEditText.getText().toString().equalsIgnoreCase("") && !currentPinAgainEditText.getText().toString().equalsIgnoreCase("") && currentPinEditText.getText().toString().equalsIgnoreCase(currentPinAgainEditText.getText().toString())) {
                            // The length window is 4 to 8 characters. With > 3 and < 9, 1234
                            // passes, while 123 and 123456789 fail.
                            if (currentPinEditText.getText().toString().length() > 3 && currentPinEditText.getText().toString().length() < 9
                                    && currentPinAgainEditText.getText().toString().length() > 3 && currentPinAgainEditText.getText().toString().length() < 9) {
                                // The typed PIN must match the stored userPin, with case ignored.
                                // A PIN that passes the checks above but differs from it gets the
                                // same toast as a blank entry.
                                if (currentPinEditText.getText().toString().equalsIgnoreCase(userPin)) {
                                    // Deleting means sending an empty PIN through the presenter
                                    // for the current user. The local copy is cleared right after,
                                    // without waiting for a reply, and the dialog closes.
                                    profileSettingsPresenter.setPin("", App.getUserInfo().getCurrentUser().getUserId());
                                    userPin = "";
                                    deletePinDialog.dismiss();
                                } else {
                                    showToast("missing_or_faulty_pin");
                                }
                            } else {
                                showToast("password_must_be_between_4_8_characters");
                            }

                        } else {
                            showToast("missing_or_faulty_pin");
                        }
                    }
                });

                // Lets the keyboard submit: a hardware Enter key-down or the IME done action
                // triggers the button's click handler. Returning false leaves the event to default
                // handling.
                currentPinAgainEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || (i == EditorInfo.IME_ACTION_DONE)) {
                            deletePinButton.performClick();
                        }
                        return false;
                    }
                });

                // Asks for the soft keyboard when the dialog opens, whereas the host window was
                // set to keep it hidden.
                deletePinDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                deletePinDialog.show();
            }
        });

        // Each click reads hasUserPin to decide which dialog opens: create when there is no PIN,
        // change when there is one.
        profileSettingsChangeUserPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasUserPin) {
                    // The create dialog keeps the default title and description texts from the
                    // new-PIN layout.
                    final Dialog newPinDialog = new Dialog(getContext());
                    newPinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    newPinDialog.setContentView(R.layout.dialog_new_pin);
                    newPinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    final EditText newPinEditText = newPinDialog.findViewById(R.id.editText_dialog_new_password);
                    final EditText newPinAgainEditText = newPinDialog.findViewById(R.id.editText_dialog_new_password_again);
                    final Button newPinButton = newPinDialog.findViewById(R.id.button_dialog_new_password_create);
                    newPinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same check order as the delete flow: non-empty and equal first, then
                            // the 4 to 8 length window.
                            if (!newPinEditText.getText().toString().equalsIgnoreCase("") && !newPinAgainEditText.getText().toString().equalsIgnoreCase("") && newPinEditText.getText().toString().equalsIgnoreCase(newPinAgainEditText.getText().toString())) {
                                if (newPinEditText.getText().toString().length() > 3 && newPinEditText.getText().toString().length() < 9
                                        && newPinAgainEditText.getText().toString().length() > 3 && newPinAgainEditText.getText().toString().length() < 9) {
                                    // Passes the new PIN to the presenter and stores it locally at
                                    // once, so a later change dialog checks the old PIN against
                                    // this value.
                                    profileSettingsPresenter.setPin(newPinEditText.getText().toString(), App.getUserInfo().getCurrentUser().getUserId());
                                    userPin = newPinEditText.getText().toString();
                                    newPinDialog.dismiss();
                                } else {
                                    showToast("password_must_be_between_4_8_characters");
                                }
                            } else {
                                showToast("missing_or_faulty_pin");
                            }
                        }
                    });

                    newPinAgainEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                            if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || (i == EditorInfo.IME_ACTION_DONE)) {
                                newPinButton.performClick();
                            }
                            return false;
                        }
                    });

                    newPinDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                    newPinDialog.show();
                } else {
                    // The change path uses its own three-field layout: old PIN, new PIN and new
                    // PIN again.
                    final Dialog changePinDialog = new Dialog(getContext());
                    changePinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    changePinDialog.setContentView(R.layout.dialog_change_pin);
                    changePinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    final EditText oldPinEditText = changePinDialog.findViewById(R.id.editText_dialog_change_pin_old_pin);
                    final EditText newPinEditText = changePinDialog.findViewById(R.id.editText_dialog_change_pin_new_pin);
                    final EditText newPinAgainEditText = changePinDialog.findViewById(R.id.editText_dialog_change_pin_new_pin_again);
                    Button changePinButton = changePinDialog.findViewById(R.id.button_dialog_change_pin);
                    changePinButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The old PIN is checked first, then the lengths, then equality, so
                            // each failure has its own toast. For example, a correct old PIN with
                            // 12345 and 12354 gives new_password_does_not_match.
                            if (oldPinEditText.getText().toString().equalsIgnoreCase(userPin)) {
                                if (newPinEditText.getText().toString().length() > 3 && newPinEditText.getText().toString().length() < 9
                                        && newPinAgainEditText.getText().toString().length() > 3 && newPinAgainEditText.getText().toString().length() < 9) {
                                    if (newPinEditText.getText().toString().equalsIgnoreCase(newPinAgainEditText.getText().toString())) {
                                        // As in the create path, the presenter gets the new PIN
                                        // and the local copy changes without waiting for a reply.
                                        profileSettingsPresenter.setPin(newPinEditText.getText().toString(), App.getUserInfo().getCurrentUser().getUserId());
                                        userPin = newPinEditText.getText().toString();
                                        changePinDialog.dismiss();
                                    } else {
                                        showToast("new_password_does_not_match");
                                    }
                                } else {
                                    showToast("password_must_be_between_4_8_characters");
                                }
                            } else {
                                showToast("entered_your_password_incorrectly");
                            }
                        }
                    });

                    changePinDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                    changePinDialog.show();
                }
            }
        });

        // Rental PIN flow, reachable only by super users. With a PIN it asks for the old one
        // before the change dialog; without one it goes straight to a create dialog.
        profileSettingsProfileManagementPinChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPurchasePin) {
                    final Dialog oldPinDialog = new Dialog(getContext());
                    oldPinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The nickname dialog shares this old-PIN layout; here its title and
                    // description are set for the rental password.
                    oldPinDialog.setContentView(R.layout.dialog_old_pin);
                    TextView titleText = oldPinDialog.findViewById(R.id.textView_old_pin_title);
                    titleText.setText(getResources().getString(R.string.Change_Rental_Password));

                    TextView descText = oldPinDialog.findViewById(R.id.textView_old_pin_desc);
                    descText.setText(getResources().getString(R.string.please_enter_your_rental_password));

                    final EditText oldPin = oldPinDialog.findViewById(R.id.editText_dialog_old_pin_old_pin);
                    Button enterOldPin = oldPinDialog.findViewById(R.id.button_dialog_old_pin);
                    enterOldPin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Compares against purchasePin as loaded or last set in this fragment.
                            // On a match the old-PIN dialog closes before the change dialog is
                            // built and shown.
                            if (oldPin.getText().toString().equalsIgnoreCase(purchasePin)) {
                                oldPinDialog.dismiss();
                                final Dialog changePinDialog = new Dialog(getContext());
                                changePinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                changePinDialog.setContentView(R.layout.dialog_new_pin);

                                TextView titleText = changePinDialog.findViewById(R.id.textView_new_pin_title);
                                TextView descText = changePinDialog.findViewById(R.id.textView_new_pin_desc);

                                titleText.setText(getResources().getString(R.string.Change_Rental_Password));
                                descText.setText(getResources().getString(R.string.Setting_the_Rental_Password));

                                // text holds the new rental PIN and text1 its repeat.
                                final EditText text = changePinDialog.findViewById(R.id.editText_dialog_new_password);
                                final EditText text1 = changePinDialog.findViewById(R.id.editText_dialog_new_password_again);
                                Button button = changePinDialog.findViewById(R.id.button_dialog_new_password_create);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Both fields empty: the rental password is removed
                                        if (text.getText().toString().length() == 0 && text1.getText().toString().length() == 0) {
                                            // The update carries the empty field text as its
                                            // value, and getPreferences reads an empty stored
                                            // value as no rental PIN.
                                            ClientPreferenceUpdate clientPreferenceUpdate1 = new ClientPreferenceUpdate();
                                            clientPreferenceUpdate1.setValue(text.getText().toString());
                                            // Writes through OBAApi under the subscriber
                                            // purchase-PIN key for the current user id. Subscriber
                                            // preferences are re-read only after this succeeds.
                                            OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate1, new SubscriberPreferences.PostSingleListener() {
                                                @Override
                                                public void onSuccess() {
                                                    // Re-fetches all subscriber preferences under the
                                                    // portal prefix and replaces the App cache, so the
                                                    // next getPreferences sees the new value. The flags,
                                                    // label and dialog change only in this inner
                                                    // success.
                                                    OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                                                        @Override
                                                        public void onSuccess(List<ClientPreference> subscriberPreferences) {
                                                            App.getGeneralInfo().setSubscriberPreferences(subscriberPreferences);
                                                            changePinDialog.dismiss();
                                                            showToast("rental_password_removed");
                                                            profileSettingsProfileManagementPinChange.setText(getResources().getString(R.string.create));
                                                            hasPurchasePin = false;
                                                            purchasePin = "";

                                                        }

                                                        // If either request fails, the dialog stays open and
                                                        // the label, flags and PIN copy keep their old
                                                        // values.
                                                        @Override
                                                        public void onFailure(int code, String message) {

                                                        }
                                                    });

                                                }

                                                @Override
                                                public void onFailure(int code, String message) {

                                                }
                                            });
                                        } else {
                                            // Checks run in order: a field shorter than 4,
                                            // including one empty and one filled, then a mismatch.
                                            // For example, 1234 and 1243 gives
                                            // passwords_do_not_match. Only a minimum length
                                            // applies in this dialog.
                                            if (text.getText().toString().length() < 4 || text1.getText().toString().length() < 4) {
                                                showToast("password_must_be_4_characters");
                                            } else if (!text.getText().toString().equalsIgnoreCase(text1.getText().toString())) {
                                                showToast("passwords_do_not_match");
                                            } else if (text.getText().toString().equalsIgnoreCase(text1.getText().toString())) {
                                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                                                clientPreferenceUpdate.setValue(text.getText().toString());
                                                OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new SubscriberPreferences.PostSingleListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                                                            @Override
                                                            public void onSuccess(List<ClientPreference> subscriberPreferences) {
                                                                App.getGeneralInfo().setSubscriberPreferences(subscriberPreferences);
                                                                changePinDialog.dismiss();
                                                                showToast("rental_password_has_been_successfully_changed");
                                                                profileSettingsProfileManagementPinChange.setText(getResources().getString(R.string.changed));
                                                                hasPurchasePin = true;
                                                                // Reads the field inside the async callback; the
                                                                // dialog was dismissed just above, but its views
                                                                // still hold the typed text.
                                                                purchasePin = text.getText().toString();
                                                            }

                                                            @Override
                                                            public void onFailure(int code, String message) {

                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void onFailure(int code, String message) {

                                                    }
                                                });
                                            }
                                        }

                                    }
                                });

                                changePinDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                                changePinDialog.show();
                            } else {
                                // A wrong old PIN keeps the dialog open. An empty entry gets its
                                // own toast instead of the incorrect-password one.
                                if (oldPin.getText().toString().length() == 0) {
                                    showToast("password_cannot_be_empty");
                                } else
                                    showToast("rental_password_is_incorrect");
                            }
                        }
                    });

                    oldPinDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                    oldPinDialog.show();
                } else {
                    // Create dialog for the first rental PIN, with a title and description set for
                    // creation.
                    final Dialog newPinDialog = new Dialog(getContext());
                    newPinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    newPinDialog.setContentView(R.layout.dialog_new_pin);
                    newPinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    TextView titleText = newPinDialog.findViewById(R.id.textView_new_pin_title);
                    titleText.setText(getResources().getString(R.string.creating_a_rental_password));
                    TextView descText = newPinDialog.findViewById(R.id.textView_new_pin_desc);
                    descText.setText(getResources().getString(R.string.Setting_the_Rental_Password_load));
                    final EditText newPin = newPinDialog.findViewById(R.id.editText_dialog_new_password);
                    final EditText newPinAgain = newPinDialog.findViewById(R.id.editText_dialog_new_password_again);
                    Button createPasswordButton = newPinDialog.findViewById(R.id.button_dialog_new_password_create);
                    createPasswordButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Invalid input is silently ignored
                            if (newPin.getText().toString().length() != 0 && newPinAgain.getText().toString().length() != 0
                                    && newPin.getText().toString().length() >= 4 && newPin.getText().toString().length() <= 8
                                    && newPinAgain.getText().toString().length() >= 4 && newPinAgain.getText().toString().length() <= 8
                                    && newPin.getText().toString().equalsIgnoreCase(newPinAgain.getText().toString())) {

                                // Reached only for a pair of 4 to 8 characters that are equal,
                                // ignoring case. The non-zero tests above are already covered by
                                // the minimum of 4.
                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                                clientPreferenceUpdate.setValue(newPin.getText().toString());
                                // Same write and re-fetch as the change path. Here either failure
                                // is logged with its code and message, and the dialog stays open.
                                OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new SubscriberPreferences.PostSingleListener() {
                                    @Override
                                    public void onSuccess() {
                                        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> subscriberPreferences) {
                                                App.getGeneralInfo().setSubscriberPreferences(subscriberPreferences);
                                                showToast("rental_password_has_been_successfully_created");
                                                profileSettingsProfileManagementPinChange.setText(getResources().getString(R.string.changed));
                                                // Local state is set only after the re-fetch
                                                // succeeds, so the next click opens the old-PIN
                                                // dialog.
                                                purchasePin = newPin.getText().toString();
                                                hasPurchasePin = true;
                                                newPinDialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(int code, String message) {
                                                Log.e("errorLog", code + " onFailure: " + message);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int code, String message) {
                                        Log.e("errorLog", code + " onFailure: " + message);
                                    }
                                });

                            }
                        }
                    });

                    newPinDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                    newPinDialog.show();
                }
            }
        });


        // Nickname display: the first user preference named nickName wins. If there is none, the
        // first name is shown, or empty text when any link in that chain is null.
        boolean hasUsername = false;

        if (App.getUserInfo() != null) {
            // These checks guard the current user and its preference list; a missing list leaves
            // hasUsername false.
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {

                for (int i = 0; i < App.getUserInfo().getCurrentUser().getUserPreferences().size(); i++) {
                    if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                        profileSettingsChangeUsernameProfileName.setText(App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue());
                        hasUsername = true;
                        break;
                    }
                }
            }
        }

        if (!hasUsername) {
            profileSettingsChangeUsernameProfileName.setText(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "");
        }


        // Replaces this fragment in the activity's container with the icon picker. The transaction
        // adds no back-stack entry.
        profileSettingsChangeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileSettingsChangeIconFragment fragment = new ProfileSettingsChangeIconFragment();
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        .replace(R.id.linearLayout_profile_settings, fragment)
                        .commit();
            }
        });

        // The nickname dialog reuses the old-PIN layout with titles set in code, plain text input,
        // and a filter that stops entry at 21 characters.
        profileSettingsChangeUsernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog usernameDialog = new Dialog(getContext());
                usernameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                usernameDialog.setContentView(R.layout.dialog_old_pin);
                usernameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView titleText = usernameDialog.findViewById(R.id.textView_old_pin_title);
                TextView descText = usernameDialog.findViewById(R.id.textView_old_pin_desc);
                final EditText usernameNewName = usernameDialog.findViewById(R.id.editText_dialog_old_pin_old_pin);
                Button changeUsername = usernameDialog.findViewById(R.id.button_dialog_old_pin);

                titleText.setText("Kullanıcı Adı\nDeğiştirme");
                descText.setText("Lütfen yeni kullanıcı adınızı giriniz.");
                usernameNewName.setHint("Yeni kullanıcı adınız");
                usernameNewName.setInputType(InputType.TYPE_CLASS_TEXT);
                usernameNewName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});

                changeUsername.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Blank or whitespace-only names are refused. Otherwise the trimmed name
                        // is sent, so "  Kid  " becomes "Kid".
                        if (usernameNewName.getText().toString().trim().equalsIgnoreCase("")) {
                            showToast("username_cannot_be_empty");
                        } else {
                            ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                            clientPreferenceUpdate.setValue(usernameNewName.getText().toString().trim());
                            // Writes the nickName user preference for the current user. On success
                            // the user's preferences are re-read by user id.
                            OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.user.nickName", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                @Override
                                public void onSuccess() {

                                    OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                        @Override
                                        public void onSuccess(List<ClientPreference> userPreferences, String userId) {
                                            // Finds the user with the returned id in the App user
                                            // list and gives both that entry and the current user
                                            // the fresh list. The dialog closes only when a match
                                            // is found.
                                            for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                    App.getGeneralInfo().getUserList().get(i).setUserPreferences(userPreferences);
                                                    App.getUserInfo().getCurrentUser().setUserPreferences(userPreferences);
                                                    usernameDialog.dismiss();
                                                    break;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String message) {

                                        }
                                    });

                                }

                                @Override
                                public void onFailure(int code, String message) {

                                }
                            });
                            // Runs right after the request starts, not in a callback, so the label
                            // changes without waiting for the reply. The dialog stays open until
                            // the re-read finds the user.
                            profileSettingsChangeUsernameProfileName.setText(usernameNewName.getText().toString().trim());

                        }

                    }
                });

                usernameDialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                usernameDialog.show();

            }
        });

        // The profile management row and its arrow also follow the role, but this test needs an
        // exact match.
        if (App.getUserInfo().getCurrentUser().getUserRole().equals("SUPER_USER")) {
            profileSettingsProfileManagementText.setVisibility(View.VISIBLE);
            profileSettingsProfileManagementArrow.setVisibility(View.VISIBLE);
            profileSettingsProfileManagementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps in profile management the same way as the icon picker, with the same
                    // slide animations and no back-stack entry.
                    ProfileManagementFragment profileManagementFragment = new ProfileManagementFragment();
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                            .replace(R.id.linearLayout_profile_settings, profileManagementFragment)
                            .commit();
                }
            });
        } else {
            profileSettingsProfileManagementText.setVisibility(View.GONE);
            profileSettingsProfileManagementArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Contract method that sets the user-PIN row's text and the delete row's visibility, a View
     * constant such as VISIBLE or GONE. It changes neither hasUserPin nor userPin.
     */
    @Override
    public void setPinText(String changePinText, int visibility) {
        profileSettingsChangeUserPin.setText(changePinText);
        profileSettingsDeleteUserPin.setVisibility(visibility);
    }

    /**
     * Reads PIN state from App-held caches, not the network. The current user's preferences give
     * the user PIN and the subscriber preferences give the rental PIN.
     */
    @Override
    public void getPreferences() {
        // The error flags start true, so a missing user, list or key leaves the matching has-flag
        // false.
        boolean errorUser = true, errorSubscriber = true;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                // The first entry with the user PIN key and a non-null value ends the search. An
                // entry with a null value is skipped and the search goes on.
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin") && clientPreference.getValue() != null) {
                    // Copied even when empty, so an empty stored value gives an empty userPin and
                    // hasUserPin false. A value of 1234 gives userPin 1234 and hasUserPin true.
                    userPin = clientPreference.getValue();
                    if (!clientPreference.getValue().equalsIgnoreCase("")) {
                        errorUser = false;
                    }
                    break;
                }
            }
        }

        hasUserPin = !errorUser;

        // Precondition: App's subscriber preference list must be non-null here, since it is
        // iterated directly.
        for (ClientPreference clientPreference1 : App.getGeneralInfo().getSubscriberPreferences()) {

            // Same rule as the user PIN: the first matching non-null value wins, and an empty
            // value means no rental PIN.
            if (clientPreference1.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin") && clientPreference1.getValue() != null) {
                purchasePin = clientPreference1.getValue();

                if (!clientPreference1.getValue().equalsIgnoreCase("")) {
                    errorSubscriber = false;
                }
                break;
            }
        }

        hasPurchasePin = !errorSubscriber;
    }
}
