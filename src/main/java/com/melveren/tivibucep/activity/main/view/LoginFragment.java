/*
 * Signs a subscriber in from a username and password, and routes to the neighbouring screens
 * inside the main activity's container. Tapping next, or pressing Enter or Done in the password
 * field, checks the input and a stored one-minute block. It then strips a phone-style username,
 * saves the credentials to UserPreferences and passes a LoginRequestModel to the presenter built
 * in onCreateView. The presenter answers through the LoginView methods, which forward dialogs and
 * progress to the host MainActivity or start ProfileSelectActivity. Back, forgot-password and
 * register taps replace this fragment and push onto the back stack.
 */
package com.melveren.tivibucep.activity.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.base.BaseFragment;
import com.melveren.tivibucep.activity.main.presenter.LoginPresenter;
import com.melveren.tivibucep.activity.main.presenter.LoginPresenterImpl;
import com.melveren.tivibucep.activity.profileselect.view.ProfileSelectActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.LoginRequestModel;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginView {

    @BindView(R.id.imageView_login_back_button)
    ImageView loginBackImage;
    @BindView(R.id.editText_login_username)
    EditText loginUsernameEditText;
    @BindView(R.id.editText_login_password)
    EditText loginPasswordEditText;
    @BindView(R.id.imageView_login_show_password)
    ImageView loginShowPasswordImage;
    @BindView(R.id.imageView_login_next)
    ImageView loginNextImage;
    @BindView(R.id.linearLayout_login_forgot_password)
    LinearLayout loginForgotPasswordLinear;
    @BindView(R.id.button_login_register)
    Button loginRegisterButton;
    @BindView(R.id.login_fragment_main_constraint)
    ConstraintLayout mainLayout;

    LoginPresenter loginPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        // Built right after binding, so the presenter exists before onViewCreated attaches any
        // listener.
        loginPresenter = new LoginPresenterImpl(this, getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any touch on the background hides the soft keyboard using the root view's window token;
        // flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. Returning false lets the touch carry on to
        // other handlers.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            view.getWindowToken(), 2);
                }
                return false;
            }
        });
        // The same keyboard hiding runs when the back image is touched. Because false is returned,
        // its click listener still fires and navigates.
        loginBackImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            view.getWindowToken(), 2);
                }
                return false;
            }
        });
        loginNextImage.setOnClickListener(this);
        loginShowPasswordImage.setOnClickListener(this);
        loginForgotPasswordLinear.setOnClickListener(this);
        loginBackImage.setOnClickListener(this);
        loginRegisterButton.setOnClickListener(this);
        loginPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on a key-down Enter, or on the Done action when the event is null or a
                // key-down. A key-up never triggers, so one key press submits only once.
                if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                        && ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE))) {
                    loginNextImage.performClick();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == loginNextImage) {

            String name = loginUsernameEditText.getText().toString();
            if (!name.isEmpty()) {
                if (!name.contains("@")) {
                    // Login stays blocked for one minute after the stored blocked time
                    if (UserPreferences.getInstance().readSubscriberUser() != null
                            && UserPreferences.getInstance().readSubscriberUser().getBlockedTime() != null
                            && UserPreferences.getInstance().readSubscriberUser().getBlockedTime() != 0
                            && System.currentTimeMillis() - UserPreferences.getInstance().readSubscriberUser().getBlockedTime() <= 60000) {
                        // With the blocked time stored at T, a tap at T + 59,999 ms shows the
                        // login error dialog instead of logging in. A tap at T + 60,001 ms goes on
                        // to the login.
                        showError("-1", "60", "");
                    } else {
                        // If the password is empty, nothing happens and no message is shown. The
                        // username part repeats the emptiness check above.
                        if (!loginPasswordEditText.getText().toString().equalsIgnoreCase("")
                                && !loginUsernameEditText.getText().toString().equalsIgnoreCase("")) {
                            // Spaces are removed first, so "0532 123 45 67" becomes "05321234567",
                            // matches ten digits and is sent as "5321234567". Any username
                            // starting with 0 that holds ten consecutive digits somewhere loses
                            // its first character.
                            name = name.replace(" ", "").trim();
                            final Pattern VALID_PHONE_REGEX =
                                    Pattern.compile("\\d{10}");
                            Matcher findDigits = VALID_PHONE_REGEX.matcher(name);
                            // Phone numbers are sent without the leading zero
                            if (findDigits.find() && name.startsWith("0")) {
                                name = name.substring(1, name.length());
                            }
                            LoginRequestModel loginRequestModel = new LoginRequestModel();
                            loginRequestModel.setUsername(name);
                            loginRequestModel.setPassword(loginPasswordEditText.getText().toString());
                            SubscriberUserModel subscriberUserModel;
                            // The stored model is reused when present, so its other fields such as
                            // the blocked time survive. Only the username and password are
                            // overwritten before saving.
                            if (UserPreferences.getInstance().readSubscriberUser() == null) {
                                subscriberUserModel = new SubscriberUserModel();
                            } else {
                                subscriberUserModel = UserPreferences.getInstance().readSubscriberUser();
                            }
                            subscriberUserModel.setUserName(name);
                            subscriberUserModel.setPassword(loginPasswordEditText.getText().toString());
                            UserPreferences.getInstance().setSubscriberUser(subscriberUserModel);
                            // Next is made non-clickable before the request. Nothing in this class
                            // sets it back, so re-enabling relies on a setNextImageClickable(true)
                            // call through LoginView.
                            setNextImageClickable(false);
                            loginPresenter.sendLoginData(loginRequestModel);
                        }
                    }
                } else {
                    // Both fields are cleared so no half-entered credentials remain after the
                    // alert.
                    showAlert("", getString(R.string.must_be_phone_number));
                    loginUsernameEditText.setText("");
                    loginUsernameEditText.clearFocus();
                    loginPasswordEditText.setText("");
                }
            } else {
                showToast(getString(R.string.please_do_not_leave_username_and_password_empty));
            }
        } else if (view == loginBackImage) {
            // Back goes to MainFragment, sliding in from the left. The back stack entry lets the
            // system back key return to login.
            MainFragment mainFragment = new MainFragment();
            getActivity().getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).
                    replace(R.id.fragment_main_activity, mainFragment, "mainFragment").addToBackStack(null).commit();
        } else if (view == loginShowPasswordImage) {
            // Toggles the password field's input type: 128 becomes 129, and any other type,
            // including 129, becomes 128.
            String string = loginPasswordEditText.getInputType() == 128 ? "show" : "hide";
            if (string.contentEquals("show")) {
                loginPasswordEditText.setInputType(129);
            } else {
                loginPasswordEditText.setInputType(128);
            }
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            // The username field's typeface is copied so the font stays the same in both modes.
            loginPasswordEditText.setSelection(loginPasswordEditText.getText().length());
            loginPasswordEditText.setTypeface(loginUsernameEditText.getTypeface());
        } else if (view == loginForgotPasswordLinear) {
            // Forgot password slides in from the right, the reverse of the animation
            // ForgotPasswordFragment uses to come back here.
            ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
            getActivity().getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).
                    replace(R.id.fragment_main_activity, forgotPasswordFragment, "forgotPasswordFragment").addToBackStack(null).commit();
        } else if (view == loginRegisterButton) {
            RegisterFragment registerFragment = new RegisterFragment();
            getActivity().getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom).
                    replace(R.id.fragment_main_activity, registerFragment, "registerFragment").addToBackStack(null).commit();
        }
    }

    @Override
    public void changeActivity() {
        ((BaseActivity) getContext()).showDeviceRegisterDialog(null);
        App.setIsGuestUser(false);
    }

    @Override
    public void showError(String errorCode, String errorTitle, String errorMessage) {
        ((MainActivity) getActivity()).showLoginErrorDialog(errorCode, errorTitle, errorMessage);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingProgressBlue() {
        ((MainActivity) getActivity()).showLoadingProgressBlue();
    }

    @Override
    public void dismissDialog() {
        ((MainActivity) getActivity()).dismissDialog();
    }

    @Override
    public String getUniqueId() {
        return ((MainActivity) getContext()).getUniqueId();
    }

    @Override
    public void selectProfile() {
        // Clears the guest flag before leaving. NEW_TASK with CLEAR_TASK makes
        // ProfileSelectActivity the root of a fresh task, and the current activity is finished as
        // well. The loading dialog is dismissed last.
        App.setIsGuestUser(false);
        Intent intent = new Intent(getContext(), ProfileSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().finish();
        startActivity(intent);
        dismissDialog();
    }

    @Override
    public void setNextImageClickable(boolean nextImageClickable) {
        // Changes only the next image's clickable flag; its appearance is left as it is.
        loginNextImage.setClickable(nextImageClickable);
    }
}
