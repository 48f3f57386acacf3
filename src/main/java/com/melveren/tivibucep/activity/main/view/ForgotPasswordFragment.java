/*
 * Lets a user ask for a password reset by phone number, with a looping video playing behind the
 * form. Tapping next, or pressing Enter or Done in the phone field, checks the text and passes a
 * phone number to the presenter created in onViewCreated. The presenter reports back through the
 * ForgotPasswordView methods, which show alert dialogs or the host activity's loading progress.
 * Tapping back replaces this screen with LoginFragment on the back stack. The video starts in
 * onStart, restarts in onResume and pauses in onPause and onDestroy.
 */
package com.melveren.tivibucep.activity.main.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.main.presenter.ForgotPasswordPresenter;
import com.melveren.tivibucep.activity.main.presenter.ForgotPasswordPresenterImpl;
import com.melveren.tivibucep.base.AlertDialogFragment;
import com.melveren.tivibucep.util.VideoViewManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordFragment extends Fragment implements ForgotPasswordView, View.OnClickListener {

    @BindView(R.id.forgot_password_fragment_videoview_background)
    VideoView forgotPasswordBackgroundVideo;
    @BindView(R.id.imageView_forgot_password_back_button)
    ImageView forgotPasswordBackImage;
    @BindView(R.id.editText_forgot_password_phone)
    EditText forgotPasswordPhoneEditText;
    @BindView(R.id.imageView_forgot_password_next)
    ImageView forgotPasswordNextImage;

    ForgotPasswordPresenter forgotPasswordPresenter;
    /**
     * Ten consecutive digits. Because it is used with find(), it matches anywhere in the input, so
     * both "5321234567" and "05321234567" pass.
     */
    public static final Pattern VALID_PHONE_REGEX =
            Pattern.compile("\\d{10}");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter holds this fragment as its view, and it must exist before any click
        // reaches onClick.
        forgotPasswordPresenter = new ForgotPasswordPresenterImpl(this);
        forgotPasswordBackImage.setOnClickListener(this);
        forgotPasswordNextImage.setOnClickListener(this);
        forgotPasswordPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the key-down of a hardware Enter or on the keyboard's Done action,
                // reusing the next button's click path. Returning false leaves the editor's own
                // handling of the action in place.
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    forgotPasswordNextImage.performClick();
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View view) {

        if (view == forgotPasswordNextImage) {
            // The checks run in order: empty text, then an "@", then the ten-digit pattern. Only
            // input that passes all three reaches the presenter.
            String string = forgotPasswordPhoneEditText.getText().toString();
            if (!string.equalsIgnoreCase("")) {
                if (!string.contains("@")) {
                    if (validatePhone(string)) {
                        if (string.startsWith("0") && validatePhone(string)) {
                            // A leading zero is dropped, so "05321234567" is sent as "5321234567".
                            // Input without one is sent unchanged.
                            forgotPasswordPresenter.forgotPassword(string.substring(1, string.length()));
                        } else {
                            forgotPasswordPresenter.forgotPassword(string);
                        }
                    } else {
                        Toast.makeText(getContext(), this.getString(R.string.please_enter_phone_number), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The dialog goes on the child fragment manager, and the field is emptied and
                    // unfocused so the user starts over.
                    AlertDialogFragment.newInstance(null, this.getString(R.string.must_be_phone_number)).show(getChildFragmentManager(), AlertDialogFragment.class.getSimpleName());
                    forgotPasswordPhoneEditText.setText("");
                    forgotPasswordPhoneEditText.clearFocus();
                }
            } else {
                Toast.makeText(getContext(), this.getString(R.string.phone_number_can_not_empty), Toast.LENGTH_SHORT).show();
            }
        } else if (view == forgotPasswordBackImage) {
            // A new LoginFragment replaces this one in the activity's container. Adding it to the
            // back stack lets the system back key return here.
            LoginFragment fragment = new LoginFragment();
            getActivity().getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).
                    replace(R.id.fragment_main_activity, fragment, "loginFragment").addToBackStack(null).commit();
        }
    }

    @Override
    public void success() {
        // Both presenter results show an alert on the child fragment manager rather than
        // navigating away.
        AlertDialogFragment.newInstance(null, this.getString(R.string.get_your_pass_required)).show(getChildFragmentManager(), AlertDialogFragment.class.getSimpleName());
    }


    @Override
    public void failure() {
        AlertDialogFragment.newInstance(null, this.getString(R.string.phone_number_not_found)).show(this.getChildFragmentManager(), AlertDialogFragment.class.getSimpleName());
    }

    /**
     * Requires the host context to be a BaseActivity; any other host makes this cast throw.
     */
    @Override
    public void showLoadingProgressBlue() {
        ((BaseActivity) getContext()).showLoadingProgressBlue();
    }

    @Override
    public void dismissDialog() {
        ((BaseActivity) getContext()).dismissDialog();
    }

    /**
     * Returns true when the pattern is found anywhere in the string, not only when the whole
     * string is ten digits.
     */
    private boolean validatePhone(String string) {
        Matcher matcher = VALID_PHONE_REGEX.matcher(string);
        return matcher.find();
    }


    /**
     * Reads the video location from VideoViewManager on every call, so each onStart sets the
     * source anew. The prepared listener turns on looping once the media player is ready.
     */
    public void initPlayer() {
        String videoString = VideoViewManager.getInstance().getVideoString(getContext());
        forgotPasswordBackgroundVideo.setVideoURI(Uri.parse(videoString));
        forgotPasswordBackgroundVideo.requestFocus();
        forgotPasswordBackgroundVideo.start();
        forgotPasswordBackgroundVideo.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
    }

    /**
     * Only pauses playback. The null check guards against an unbound view field.
     */
    public void releasePlayer() {
        if (forgotPasswordBackgroundVideo != null) {
            forgotPasswordBackgroundVideo.pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the video after onPause paused it. On the first resume, initPlayer has already
        // started it in onStart.
        if (forgotPasswordBackgroundVideo != null) {
            forgotPasswordBackgroundVideo.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }
}
