/*
 * Collects a device name and hands it to the presenter to register the equipment, then routes the
 * user through the navigation methods the presenter is given: to the device-delete screen, profile
 * selection or the dashboard. hasPin reads the first listed user's pin preference and either asks
 * for it in a dialog or goes straight to checkOttLoggedInDevice. That check compares the stored
 * logged-in-device preference with the current equipment id. On a match it asks the presenter for
 * equipment information; otherwise it offers to take over the slot, writes this device's id,
 * reloads subscriber preferences and then fetches equipment information. The pinDialog field and
 * the global App user and general info are shared across these steps.
 */
package com.melveren.tivibucep.activity.deviceregister.view;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.devicedelete.view.DeviceDeleteActivity;
import com.melveren.tivibucep.activity.deviceregister.presenter.DeviceRegisterPresenter;
import com.melveren.tivibucep.activity.deviceregister.presenter.DeviceRegisterPresenterImpl;
import com.melveren.tivibucep.activity.profileselect.view.ProfileSelectActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.visualon.OSMPPlayer.VOCommonPlayer;

import java.util.List;

/**
 * Acts both as the view given to DeviceRegisterPresenterImpl and as the click listener for the add
 * button.
 */
public class DeviceRegisterActivity extends BaseActivity implements DeviceRegisterView, View.OnClickListener {

    /**
     * Filled by DeviceRegisterActivity_ViewBinding; its text is what the presenter registers and
     * what is forwarded to the device-delete screen.
     */
    @BindView(R.id.editText_device_register_device_name)
    EditText deviceRegisterNameEditText;
    @BindView(R.id.button_device_register_add_device)
    Button deviceRegisterAddDeviceButton;

    /**
     * Created in initViews, and it must exist before onClick, showOttDeviceDialog callbacks or
     * checkOttLoggedInDevice use it.
     */
    DeviceRegisterPresenter deviceRegisterPresenter;

    /**
     * Pin dialog built by showPinDialog, or null if none has been built yet; it is kept as a field
     * so the OTT takeover callbacks can close it after their requests finish.
     */
    Dialog pinDialog;

    /**
     * Released in onDestroy when it is non-null.
     */
    VOCommonPlayer sdkPlayer;

    /**
     * If there is a previous user name, makes it default text.
     * Otherwise, makes {@link BluetoothAdapter#getDefaultAdapter()}'s name default text.
     * If cannot fetch the default adapters name or if it is null, makes "Android Mobil TV" default text.
     * Initializes presenter. Sets on click listener to the add button and sets on editor action listener
     * to editText. If user presses enter or done on the keyboard, the add device button is clicked.
     * @see #deviceRegisterPresenter
     * @see #deviceRegisterAddDeviceButton
     */
    @Override
    protected void initViews() {

        if(getIntent().getStringExtra("user_name") != null) {
            deviceRegisterNameEditText.setText(getIntent().getStringExtra("user_name"));
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if(bluetoothAdapter != null && bluetoothAdapter.getName() != null)
                deviceRegisterNameEditText.setText(bluetoothAdapter.getName());
            else
                deviceRegisterNameEditText.setText("Android Mobil TV");
        }
        // Puts the cursor after the prefilled text so typing appends, e.g. "Android Mobil TV" has
        // length 16, so the cursor goes to index 16.
        deviceRegisterNameEditText.setSelection(deviceRegisterNameEditText.getText().length());
        // The presenter gets this activity as its view, so its results come back through the view
        // methods below.
        deviceRegisterPresenter = new DeviceRegisterPresenterImpl(this);
        deviceRegisterAddDeviceButton.setOnClickListener(this);
        deviceRegisterNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles a hardware Enter only on key down, so one press does not click twice
                // through its key-up event; it also handles the soft keyboard Done action, where
                // event can be null, hence the null check.
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)||(actionId==EditorInfo.IME_ACTION_DONE)) {
                    deviceRegisterAddDeviceButton.performClick();
                }
                // Returning false lets TextView still run its default handling for the action,
                // such as closing the keyboard on Done.
                return false;
            }
        });
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void updateRibbonPlayer() {}

    @Override
    protected void updateUserPreferences() {}

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_device_register;
    }

    @Override
    public void onClick(View v) {
        // Sends the untrimmed text, so an empty or all-space name reaches the presenter as it is.
        if (v == deviceRegisterAddDeviceButton)
            deviceRegisterPresenter.addNewEquipment(deviceRegisterNameEditText.getText().toString());
    }

    /**
     * Starts {@link DeviceDeleteActivity}. In bundle, user name entered in {@link #deviceRegisterNameEditText} is sent.
     * After starting new activity calls {@link Activity#finish()}.
     */
    @Override
    public void startDeviceDeleteActivity() {
        Intent deviceDeleteIntent = new Intent(this, DeviceDeleteActivity.class);
        deviceDeleteIntent.putExtra("user_name", deviceRegisterNameEditText.getText().toString());
        startActivity(deviceDeleteIntent);
        // Finishing removes this screen from the back stack, so Back on the delete screen does not
        // return here.
        finish();
    }

    /**
     * Calls {@link #dismissDialog()}. Starts {@link ProfileSelectActivity}, calls {@link Activity#finish()}.
     */
    @Override
    public void startProfileSelectActivity() {
        dismissDialog();
        Intent profileSelectIntent = new Intent(this, ProfileSelectActivity.class);
        startActivity(profileSelectIntent);
        finish();
    }

    /**
     * Starts {@link DashboardActivity}, calls {@link Activity#finish()} and then {@link #dismissDialog()}.
     * @see #dismissDialog()
     */
    @Override
    public void startDashboardActivity() {
        Intent dashboardIntent = new Intent(this, DashboardActivity.class);
        startActivity(dashboardIntent);
        finish();
        // dismissDialog still runs after finish(), because finish only schedules the activity's
        // destruction.
        dismissDialog();
    }

    /**
     * Shows {@link Toast} message with given string parameter.
     * @param message text to show
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * If {@link VOCommonPlayer} is not null, first calls {@link VOCommonPlayer#stop()}, second calls {@link VOCommonPlayer#close()},
     * and lastly calls {@link VOCommonPlayer#destroy()} and sets {@link #sdkPlayer} to null.
     * In the end, calls {@link System#gc()}.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy means a later check finds nothing to release, and the
        // player object becomes collectable before the gc request.
        if (sdkPlayer != null) {
            sdkPlayer.stop();
            sdkPlayer.close();
            sdkPlayer.destroy();
            sdkPlayer = null;
        }
        // System.gc is only a request that the runtime may ignore.
        System.gc();
    }

    /**
     * The pin of the first user in the user list is checked; if it has one, pin dialog is shown with {@link #showPinDialog(String)} method.
     * Otherwise, {@link #checkOttLoggedInDevice()} method is called.
     */
    @Override
    public void hasPin() {
        // pin stays empty and hasPin stays false unless a non-empty value is found, so a missing
        // key and an empty value are handled the same way.
        String pin = "";
        boolean hasPin = false;
        // The guard checks the current user, but the loop reads the preferences of the first user
        // in the general user list, so that list must exist and hold at least one user when the
        // guard passes.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference csp : App.getGeneralInfo().getUserList().get(0).getUserPreferences()) {
                // Keys match case-insensitively, and the loop stops at the first match even when
                // its value is empty. For example, entries pin="" then pin="1234" give no pin
                // dialog.
                if (csp.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin")) {
                    if (csp.getValue() != null && !csp.getValue().equalsIgnoreCase("")) {
                        hasPin = true;
                        pin = csp.getValue();
                    }
                    break;
                }
            }
        }
        // With no pin, the flow skips the dialog and goes straight to the logged-in-device check.
        if (hasPin) {
            showPinDialog(pin);
        } else {
            checkOttLoggedInDevice();
        }
    }

    /**
     * Pin dialog is shown. If user enters wrong pin, error dialog is shown. If user enters right pin, the pin dialog is closed. After that
     * {@link #checkOttLoggedInDevice()} method is called.
     * @param pin user's pin
     */
    @Override
    public void showPinDialog(String pin) {

        TextView clientPrefsDialogNameTextView;
        EditText clientPrefsDialogEditText;
        Button clientPrefsDialogOkButton;
        Button clientPrefsDialogNoButton;
        // Stays empty, which shows a blank name, when neither a nickname preference nor a first
        // name is available.
        String profileName = "";

        boolean hasProfileName = false;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            // The first nickname key found wins even if its value is null, because hasProfileName
            // is set either way and the first-name fallback is then skipped.
            for (ClientPreference csp : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (csp.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    profileName = csp.getValue();
                    hasProfileName = true;
                    break;
                }
            }
        }
        if (!hasProfileName) {
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null)
                profileName = App.getUserInfo().getCurrentUser().getFirstName();
        }

        // A new dialog is built on each call and overwrites the field, so only the most recent one
        // can be closed through pinDialog.
        pinDialog = new Dialog(getContext());
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.dialog_pin);
        // Full width with wrapped height; the transparent window background lets the layout's own
        // drawable show its shape.
        pinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        clientPrefsDialogNameTextView = pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
        clientPrefsDialogEditText = pinDialog.findViewById(R.id.editText_dialog_pin);
        clientPrefsDialogOkButton = pinDialog.findViewById(R.id.button_dialog_pin_okey);
        clientPrefsDialogNoButton = pinDialog.findViewById(R.id.button_dialog_pin_no);

        clientPrefsDialogNameTextView.setText(profileName);

        clientPrefsDialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first; an empty entry only shows a toast and leaves the dialog
                // open.
                if (clientPrefsDialogEditText.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(DeviceRegisterActivity.this, "Şifre alanınız boş.", Toast.LENGTH_SHORT).show();
                } else {
                    // The trimmed input is compared case-insensitively, so " 1234 " matches the
                    // pin "1234". On a match the dialog closes and the device check continues.
                    if (clientPrefsDialogEditText.getText().toString().trim().equalsIgnoreCase(pin)) {
                        if (pinDialog != null) pinDialog.dismiss();
                        checkOttLoggedInDevice();
                    } else {
                        // A wrong pin opens a separate error dialog on top; closing it returns to
                        // the still-open pin dialog for another try.
                        final Dialog errorDialog = new Dialog(getContext());
                        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        errorDialog.setContentView(R.layout.dialog_pin_error);
                        errorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        Button pinDialogErrorButton = errorDialog.findViewById(R.id.dialog_pin_error_close_button);
                        pinDialogErrorButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorDialog.dismiss();
                            }
                        });
                        errorDialog.show();
                    }
                }
            }
        });

        // Cancel only closes the dialog; nothing else runs, and the user stays on the register
        // screen.
        clientPrefsDialogNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pinDialog != null)
                    pinDialog.dismiss();
            }
        });

        // Opens the soft keyboard together with the dialog so the pin can be typed at once.
        pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        pinDialog.show();
    }

    @Override
    public void showOttDeviceDialog() {

        final TextView textView;
        final Button yesButton;
        final Button noButton;
        // Not cancelable, so Back and outside touches cannot close it; only the yes or no buttons
        // end it.
        final Dialog exitAppDialog = new Dialog(getContext());
        exitAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitAppDialog.setContentView(R.layout.dialog_exit_app);
        exitAppDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitAppDialog.setCancelable(false);

        textView = exitAppDialog.findViewById(R.id.textView_dialog_exit_text);
        yesButton = exitAppDialog.findViewById(R.id.button_dialog_exit_yes);
        noButton = exitAppDialog.findViewById(R.id.button_dialog_exit_no);

        noButton.setBackground(getResources().getDrawable(R.drawable.button_gray2));

        // Tells the user that the active user quota is exceeded and asks them to confirm logging
        // out the last logged-in device so this one can log in.
        textView.setText("Aktif kullanıcı kotası aşıldı.\nSon giriş yapılan cihazdan çıkış yapılıp bu cihaz için giriş yapılacak.\nOnaylıyor musunuz?");

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes stores the current equipment id as the current user's logged-in-device
                // preference. Current equipment and current user must be non-null here.
                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                clientPreferenceUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());

                OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", App.getUserInfo().getCurrentUser().getUserId(),
                        clientPreferenceUpdate, new SubscriberPreferences.PostSingleListener() {
                            @Override
                            public void onSuccess() {
                                // After the write succeeds, the subscriber preferences under the
                                // portal prefix are fetched again so the cached copy in App
                                // includes the new value.
                                OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> clientPreferences) {

                                        // With the refreshed cache, a later checkOttLoggedInDevice
                                        // finds this device's id and passes without showing this
                                        // dialog.
                                        App.getGeneralInfo().setSubscriberPreferences(clientPreferences);

                                        deviceRegisterPresenter.getEquipmentInformation();

                                        // Both dialogs close only after the request chain
                                        // finishes, so the non-cancelable dialog stays up while
                                        // the requests are pending.
                                        exitAppDialog.dismiss();

                                        if (pinDialog != null) {
                                            pinDialog.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMessage) {
                                        // A failed reload shows the error toast through the
                                        // two-argument showToast and closes both dialogs, but
                                        // equipment information is not fetched.
                                        showToast("an_unexpected_error_has_occurred", 10);
                                        exitAppDialog.dismiss();
                                        if (pinDialog != null) {
                                            pinDialog.dismiss();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMessage) {
                                // A failed preference write ends the same way: toast, both dialogs
                                // closed, no equipment fetch and no reload.
                                showToast("an_unexpected_error_has_occurred", 10);
                                exitAppDialog.dismiss();
                                if (pinDialog != null) {
                                    pinDialog.dismiss();
                                }
                            }
                        });
            }
        });

        // No changes no preference; it closes this dialog and calls dismissDialog, so registration
        // stops here.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAppDialog.dismiss();
                dismissDialog();
            }
        });

        // Shows the dialog and waits for the user's answer
        exitAppDialog.show();
    }

    /**
     * If the logged in OTT device preference matches the current equipment, equipment information is fetched.
     * Otherwise {@link #showOttDeviceDialog()} is called.
     */
    @Override
    public void checkOttLoggedInDevice() {
        // Defaults to false, so missing general info, a missing preference list or a missing key
        // all lead to the takeover dialog.
        boolean isAllowed = false;
        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for (ClientPreference csp : App.getGeneralInfo().getSubscriberPreferences()) {
                // The first matching key decides and the loop breaks. Its value is compared
                // case-insensitively with the current equipment id, so "abc" matches the id "ABC";
                // a null value is not allowed.
                if (csp.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList")) {
                    if (csp.getValue() != null && csp.getValue().equalsIgnoreCase(App.getUserInfo().getCurrentEquipment().getEquipmentId())) {
                        isAllowed = true;
                    }
                    break;
                }
            }
        }

        if (!isAllowed) {

            showOttDeviceDialog();
        }else{
            deviceRegisterPresenter.getEquipmentInformation();
        }
    }
}
