package com.melveren.tivibucep.activity.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.server.LocalServer;
import com.melveren.tivibucep.storage.user.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Before
    @After
    public void clean() {
        SignIn.clean();
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndCountsTheAttempt() {
        MainActivity main = SignIn.loginPage();
        SignIn.logIn(main, AppRun.PHONE, "yanlis");
        Dialog error = SignIn.dialogWith(R.id.textView_dialog_login_fail_desc);
        assertEquals("Kullanıcı adı veya şifre hatalı.\n 2 deneme hakkınız kaldı.", SignIn.text(error, R.id.textView_dialog_login_fail_desc));
        assertEquals(Integer.valueOf(2), UserPreferences.getInstance().readSubscriberUser().getAttemptsLeft());
    }

    /** After three failures the login is locked for a minute: even the right password is not sent. */
    @Test
    public void threeFailuresLockTheLogin() {
        MainActivity main = SignIn.loginPage();
        String[] texts = {"2 deneme hakkınız kaldı.", "1 deneme hakkınız kaldı.", "60 saniye için kilitlenmiştir."};
        for (String text : texts) {
            SignIn.logIn(main, AppRun.PHONE, "yanlis");
            SignIn.until(text, () -> SignIn.dialogWith(R.id.textView_dialog_login_fail_desc) != null
                    && SignIn.text(SignIn.dialogWith(R.id.textView_dialog_login_fail_desc), R.id.textView_dialog_login_fail_desc).endsWith(text));
            SignIn.dialogWith(R.id.textView_dialog_login_fail_desc).findViewById(R.id.button_dialog_login_fail_okey).performClick();
        }
        SignIn.logIn(main, AppRun.PHONE, AppRun.PASSWORD);
        AppRun.idle();
        assertTrue(SignIn.text(SignIn.dialogWith(R.id.textView_dialog_login_fail_desc), R.id.textView_dialog_login_fail_desc)
                .endsWith("60 saniye için kilitlenmiştir."));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** A number the sign-in service does not know gets its SSO text, and no attempt is counted. */
    @Test
    public void anUnknownNumberShowsTheServiceText() {
        MainActivity main = SignIn.loginPage();
        SignIn.logIn(main, "5320000000", "parola");
        Dialog error = SignIn.dialogWith(R.id.textView_dialog_login_fail_desc);
        assertTrue(SignIn.text(error, R.id.textView_dialog_login_fail_desc).startsWith("Belirttiğiniz kullanıcı adı ve şifre sistemde kayıtlı değildir."));
        assertNull(UserPreferences.getInstance().readSubscriberUser().getAttemptsLeft());
    }

    /** A login with two subscriptions offers both; the one picked signs in and is kept for the next start. */
    @Test
    public void theChosenSubscriptionSignsIn() {
        SignIn.secondSubscription();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("the chooser closed", dialog.findViewById(R.id.dialog_packages_list) != null && dialog.isShowing());
        }
        assertEquals(0, SignIn.subscriber("S3001").getAsJsonArray("equipment").size());
        assertEquals(1, SignIn.subscriber("S3002").getAsJsonArray("equipment").size());
        assertEquals("S3002", UserPreferences.getInstance().readSubscriberUser().getSubscriberId());
    }

    @Test
    public void forgotPasswordSendsThePhoneNumber() {
        MainActivity main = SignIn.loginPage();
        // The link is a word the user sees, and the phone field spans its row.
        assertTrue(main.findViewById(R.id.linearLayout_login_forgot_password).getHeight() > 0);
        View phone = main.findViewById(R.id.editText_login_username);
        assertEquals(((View) phone.getParent()).getWidth(), phone.getWidth());
        main.findViewById(R.id.linearLayout_login_forgot_password).performClick();
        AppRun.idle();
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main_activity);
        ((EditText) main.findViewById(R.id.editText_forgot_password_phone)).setText("0" + AppRun.PHONE);
        main.findViewById(R.id.imageView_forgot_password_next).performClick();
        assertEquals(main.getString(R.string.get_your_pass_required), alert(forgot));

        forgot.getChildFragmentManager().findFragmentByTag("AlertDialogFragment").getView().findViewById(R.id.btClose).performClick();
        AppRun.idle();
        ((EditText) main.findViewById(R.id.editText_forgot_password_phone)).setText("5320000000");
        main.findViewById(R.id.imageView_forgot_password_next).performClick();
        assertEquals(main.getString(R.string.phone_number_not_found), alert(forgot));
    }

    @Test
    public void registerOpensTheSignUpPage() {
        MainActivity main = SignIn.loginPage();
        main.findViewById(R.id.button_login_register).performClick();
        AppRun.idle();
        WebView page = main.findViewById(R.id.register_fragment_webview);
        assertEquals(LocalServer.shared().baseUrl() + "/sso/register", shadowOf(page).getLastLoadedUrl());

        main.findViewById(R.id.register_fragment_close_button).performClick();
        AppRun.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_main_activity) instanceof LoginFragment);
    }

    private static String alert(Fragment host) {
        SignIn.until("an alert", () -> host.getChildFragmentManager().findFragmentByTag("AlertDialogFragment") != null
                && host.getChildFragmentManager().findFragmentByTag("AlertDialogFragment").getView() != null);
        Fragment alert = host.getChildFragmentManager().findFragmentByTag("AlertDialogFragment");
        return ((TextView) alert.getView().findViewById(R.id.tvDescription)).getText().toString();
    }
}
