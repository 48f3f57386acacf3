/*
 * Login screen that also drives startup. onCreate either opens the splash after an auto login or
 * checks the network and queues initialization. onStart logs out any leftover session and prefills
 * saved credentials. A manual login validates the input, signs a request and hands the reply to
 * LoginResponseListener. Static helpers take the activity as a parameter so that separate
 * listener, task and action classes can call back into it. Background work such as the logout is
 * registered through queueAction before it starts.
 */
package com.melveren.tivibucep.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.api.client.player.ConfigResult;
import com.evridex.api.client.player.ServiceRequest;
import com.evridex.api.data.model.entity.ClientConfig;
import com.evridex.api.data.model.entity.LoginResult;
import com.evridex.api.data.model.entity.UserSession;
import com.evridex.android.clientcommons.prefs.FontStyle;
import com.evridex.android.clientcommons.prefs.Preferences;
import com.evridex.android.clientcommons.prefs.Region;
import com.evridex.android.clientcommons.prefs.ViewStateListener;
import com.evridex.android.clientcommons.view.ActionDialogConfig;
import com.evridex.android.clientcommons.view.DialogConfig;
import com.evridex.webtv.commons.model.AccountInfo;
import com.evridex.webtv.commons.util.LoginCallback;
import com.evridex.webtv.commons.util.ServiceParamFactory;
import com.evridex.webtv.commons.util.ServiceParams;
import com.evridex.webtv.commons.util.UpdateStatus;
import com.evridex.webtv.commons.util.VersionChecker;
import com.evridex.webtv.commons.util.Logger;
import com.evridex.android.clientcommons.PageType;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.App;

public class LoginActivity extends BaseActivity
{

    private EditText usernameField;
    private EditText passwordField;
    private Button loginButton;
    /**
     * An ImageView used as a checkbox. Its selected state is the remember-me flag: onStart sets it
     * from preferences and rememberCredentials reads it.
     */
    ImageView rememberCheckbox;

    private boolean suppressLogout; //set after auto log-in so that onStart skips the logout once.

    private void downloadConfig(final ConfigResult result)
    {
        Logger.debug("Downloading Config!!!");

        AsyncTask task = new ConfigDownloadTask(this, result);
        queueAction(new ConfigDownloadAction(this, task));

        task.execute();
    }

    /**
     * Hides the loader first. A null config offers retry or exit. Otherwise the app version is
     * checked, and either a mandatory-update dialog is shown or onReady runs directly. The
     * dialog's listener receives onReady, so whether login continues is decided there.
     */
    static void onConfigLoaded(LoginActivity activity, ClientConfig config, Runnable onReady)
    {
        activity.hideLoading();

        if (config == null)
        {
            DialogConfig dialog = new DialogConfig();
            dialog.message = "Ayarlar alınamadı.";
            dialog.positiveText = "Tekrar Dene";
            dialog.negativeText = "Çıkış";
            dialog.listener = new ConfigRetryDialogListener(activity);
            activity.showDialog(dialog);
        }
        else
        {
            UpdateStatus status;
            try
            {
                // A failed version check counts as SAME, so a check error never blocks the login
                // flow.
                status = VersionChecker.check(App.getInstance());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                status = UpdateStatus.SAME;
            }

            // Only MUST_UPDATE interrupts the flow; every other status, including a failed check,
            // runs onReady at once.
            if (status == UpdateStatus.MUST_UPDATE)
            {
                DialogConfig dialog = new DialogConfig();
                dialog.title = "Uyarı";
                dialog.message = "İstemcinin yeni versiyonunu indirmeniz gerekiyor.";
                // Not cancelable, so the user has to pick one of the two buttons.
                dialog.cancelable = false;
                dialog.positiveText = "İndir";
                dialog.negativeText = "Vazgeç";
                dialog.listener = new UpdateDialogListener(activity, onReady);
                activity.showDialog(dialog);
            }
            else
            {
                onReady.run();
            }
        }
    }

    /**
     * Wraps the remaining login steps in a LoginCompletionRunnable. When the result's SSO status
     * is 2, an SSO suggestion dialog is shown first and its listener receives the runnable. For
     * any other status the runnable runs immediately.
     */
    static void onLoginSucceeded(LoginActivity activity, String username, String password, App app, LoginResult result,
            LoginCallback callback)
    {
        Runnable completion = new LoginCompletionRunnable(activity, app, username, password, result, callback);

        if (result.getSsoStatus() == 2)
        {
            DialogConfig dialog = new DialogConfig();
            dialog.title = activity.getString(R.string.sso_suggestion_title);
            dialog.message = activity.getString(R.string.sso_suggestion_message);
            dialog.positiveText = activity.getString(R.string.sso_dlg_close);
            dialog.negativeText = activity.getString(R.string.sso_dlg_register);
            dialog.cancelable = false;
            dialog.listener = new SsoSuggestionDialogListener(activity, completion);
            activity.showDialog(dialog);
        }
        else
        {
            completion.run();
        }
    }

    /**
     * Lets other classes in the package set the checkbox state through the private
     * setRememberChecked.
     */
    static void applyRememberChecked(LoginActivity activity, boolean rememberChecked)
    {
        activity.setRememberChecked(rememberChecked);
    }

    /**
     * Single-button update prompt with exitOnDismiss set, unlike the two-button, non-cancelable
     * update dialog in onConfigLoaded.
     */
    static void showForcedUpdateDialog(LoginActivity activity)
    {
        ActionDialogConfig dialog = new ActionDialogConfig();
        dialog.title = "Uyarı";
        dialog.message = "İstemcinin yeni versiyonunu indirmeniz gerekiyor.";
        dialog.buttonText = "İndir";
        dialog.exitOnDismiss = true;
        dialog.listener = new ForcedUpdateDialogListener(activity);
        activity.showActionDialog(dialog);
    }

    private void setRememberChecked(boolean rememberChecked)
    {
        rememberCheckbox.setSelected(rememberChecked);
    }

    /**
     * Same button layout as the SSO suggestion in onLoginSucceeded, but with its own strings and a
     * listener that receives no completion runnable to resume.
     */
    static void showSsoRequiredDialog(LoginActivity activity)
    {
        DialogConfig dialog = new DialogConfig();
        dialog.title = activity.getString(R.string.sso_required_title);
        dialog.message = activity.getString(R.string.sso_required_message);
        dialog.positiveText = activity.getString(R.string.sso_dlg_close);
        dialog.negativeText = activity.getString(R.string.sso_dlg_register);
        dialog.cancelable = false;
        dialog.listener = new SsoRequiredDialogListener(activity);
        activity.showDialog(dialog);
    }

    private boolean skipPrefill;

    /**
     * When there is no active network, or the network is neither connected nor connecting, a
     * retry/exit dialog is shown; otherwise a NetworkAvailableAction is queued. The method is
     * package-visible, so it can be run again from outside this class.
     */
    final void checkNetworkAndInit()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean isOnline = info != null && info.isConnectedOrConnecting();

        if (!isOnline)
        {
            DialogConfig config = new DialogConfig();
            config.negativeText = "Çıkış";
            config.positiveText = "Tekrar Dene";
            config.message = "Lütfen internet bağlantınızı kontrol edin.";
            config.listener = new NoNetworkDialogListener(this);
            showDialog(config);
        }
        else
        {
            queueAction(new NetworkAvailableAction(this));
        }
    }

    /**
     * The login screen opens without an existing session.
     */
    @Override
    final protected boolean isSessionRequired()
    {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Screens 480 pixels tall or less in the current orientation, such as 320x480, get the
        // small layout. Both layouts must contain the same view ids.
        if (dm.heightPixels <= 480)
        {
            setContentView(R.layout.activity_login_small);
        }
        else
        {
            setContentView(R.layout.activity_login);
        }

        usernameField = (EditText) findViewById(R.id.edt_username);
        passwordField = (EditText) findViewById(R.id.edt_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        rememberCheckbox = (ImageView) findViewById(R.id.img_remember_checkbox);

        Typeface font = App.getInstance().getTypeface(FontStyle.BOLD);
        usernameField.setTypeface(font);
        passwordField.setTypeface(font);
        loginButton.setTypeface(font);

        loginButton.setOnClickListener(new LoginClickListener(this));
        rememberCheckbox.setOnClickListener(new RememberClickListener(this));

        TextView forgotPasswordLabel = (TextView) findViewById(R.id.lbl_forgot_password);
        forgotPasswordLabel.setPaintFlags(forgotPasswordLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        forgotPasswordLabel.setOnClickListener(new ForgotPasswordClickListener(this));

        TextView registerSsoLabel = (TextView) findViewById(R.id.lbl_register_sso);
        registerSsoLabel.setPaintFlags(forgotPasswordLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        registerSsoLabel.setOnClickListener(new RegisterSsoClickListener(this));

        getTitleBar().hideBackButton();
        getTitleBar().setTitle(getString(R.string.user_login));

        Intent i = getIntent();
        // After an auto login, the network check is skipped and the splash opens. suppressLogout
        // stops the onStart that follows from logging out the new session.
        if (i.getBooleanExtra("auto_logged_in", false))
        {
            openSplash();
            suppressLogout = true;
        }
        else
        {
            checkNetworkAndInit();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        Logger.debug("logout required: " + App.getInstance().isLogoutRequired());
        Logger.debug("has session: " + App.getInstance().hasSession());
        Logger.debug("suppress logout: " + suppressLogout);

        // A session is cleared when a logout was requested, or when one exists and this is not the
        // first start after an auto login. For example, with a session present and suppressLogout
        // false, the session is logged out.
        if (App.getInstance().isLogoutRequired()) clearSession();
        else if (App.getInstance().hasSession() && !suppressLogout)
        {
            clearSession();
        }

        // The suppression covers only the first onStart after an auto login.
        if (suppressLogout) suppressLogout = false;

        // The checkbox is reset from the stored preference on each start, which discards any
        // toggle that was not saved.
        boolean remember = Preferences.getBoolean("rememberme", this);
        setRememberChecked(remember);

        if (skipPrefill)
        {
            skipPrefill = false;
        }
        else if (remember)
        {
            // Keys written by rememberCredentials. A missing value blanks the field, so no stale
            // text is left behind.
            String username = Preferences.getString("defparam1", this);
            String password = Preferences.getString("defparam2", this);

            if (username != null) usernameField.setText(username);
            else usernameField.setText("");

            if (password != null) passwordField.setText(password);
            else passwordField.setText("");
        }
        else
        {
            usernameField.setText("");
            passwordField.setText("");
        }
    }

    /**
     * Resets the local session state first, then sends a logout request. The LogoutAction is
     * queued before start() is called.
     */
    private void clearSession()
    {
        App.getInstance().resetSessionState();
        ServiceRequest logoutRequest = App.getInstance().getServiceClient().createLogoutRequest();
        logoutRequest.setListener(new LogoutResponseListener(this));
        queueAction(new LogoutAction(this, logoutRequest));
        logoutRequest.start();
    }

    /**
     * Asks whether to end the account's session that is already in use; the dialog listener
     * receives the username and password.
     */
    protected final void confirmEndSession(final String username, final String password)
    {
        DialogConfig config = new DialogConfig();
        config.message = "Hesap kullanımda, oturumu sonlandırmak istiyor musunuz?";
        config.title = "Uyarı";
        config.listener = new EndSessionDialogListener(this, username, password);
        showDialog(config);
    }

    /**
     * Refuses outside Turkey, then requires a non-empty username and password, checked in that
     * order so only one message shows. With autoLogin it only shows the loader and queues an
     * AutoLoginAction. Otherwise it builds a signed login request and starts it, with
     * LoginResponseListener receiving the reply.
     */
    protected final void performLogin(boolean autoLogin)
    {
        boolean mayProceed = true;
        if (App.getInstance().getRegion() == Region.OUTSIDE_TURKEY)
        {
            showAlert(getString(R.string.Error), getString(R.string.err_location_not_in_turkey), null);
            mayProceed = false;
        }

        if (mayProceed)
        {
            String username = usernameField.getText().toString();
            String password = passwordField.getText().toString();

            if (username == null || username.length() <= 0) showMessage("Kullanıcı adınızı boş bırakmayınız!");
            else if (password == null || password.length() <= 0) showMessage("Şifre alanını boş bırakmayınız!");
            else
            {
                App app = App.getInstance();

                if (autoLogin)
                {
                    showLoading();
                    queueAction(new AutoLoginAction(this));
                }
                else
                {
                    UserSession session = app.getSessionStore().getSession();
                    Integer epgVer = app.getAccountInfo().getEpgVersion();
                    String deviceId = app.getDeviceId();
                    String appVer = app.getAppVersion();

                    // The same base URL goes into the signature and to the listener. The signature
                    // and timestamp sent with the request come from the params object built for
                    // it, so they stay paired.
                    String serviceBaseUrl = app.getServiceUrl(false);
                    ServiceParams params = ServiceParamFactory.create(serviceBaseUrl, username, password, session, deviceId, epgVer, appVer);
                    ServiceRequest loginRequest = App.getInstance().getServiceClient().createLoginRequest(username, password, session, deviceId, epgVer, appVer, params.signature, params.timestamp);
                    loginRequest.setListener(new LoginResponseListener(this, serviceBaseUrl, params, username, password, app));
                    loginRequest.start();
                }
            }
        }
    }

    /**
     * With the box selected, stores the flag and both credentials. With it cleared, only false is
     * written for the flag, and onStart then blanks the fields whatever else is stored.
     */
    protected final void rememberCredentials(String username, String password)
    {
        // keep remember option
        if (rememberCheckbox.isSelected())
        {
            Preferences.putBoolean("rememberme", true, this);
            Preferences.putString("defparam1", username, this);
            Preferences.putString("defparam2", password, this);
        }
        else
            Preferences.putBoolean("rememberme", false, this);
    }

    /**
     * Logs in with the account's login token and the current session instead of a freshly signed
     * request. The loader is shown until SessionLoginResponseListener handles the reply.
     */
    protected final void loginWithCredentials(String username, String password)
    {
        AccountInfo accountInfo = App.getInstance().getAccountInfo();

        ServiceRequest loginRequest = App.getInstance().getServiceClient().createTokenLoginRequest(username, password, App.getInstance().getSessionStore().getSession(), accountInfo.getLoginToken());
        loginRequest.setListener(new SessionLoginResponseListener(this));
        showLoading();
        loginRequest.start();
    }

    /**
     * This activity is not finished here, so it stays on the back stack beneath the splash.
     */
    final protected void openSplash()
    {
        hideLoading();
        Intent i = new Intent(this, SplashActivity.class);
        startActivity(i);
    }

    /**
     * Dialog with no title and default button text; exitOnDismiss is set, as in
     * showForcedUpdateDialog.
     */
    final protected void showSessionEndedMessage()
    {
        hideLoading();
        ActionDialogConfig config = new ActionDialogConfig();
        config.message = "Oturumunuz sonlandırılmıştır.";
        config.exitOnDismiss = true;
        showActionDialog(config);
    }

    @Override
    final protected String getScreenTitle()
    {
        return getString(R.string.acs_act_login);
    }

    @Override
    final protected boolean showsNavigation()
    {
        return false;
    }

    @Override
    final protected PageType getPageType()
    {
        return PageType.NORMAL;
    }

    /**
     * Both web pages take their URL from AccountInfo and open in WebViewActivity with a fixed
     * title and page type.
     */
    final protected void openSsoRegistration()
    {
        startActivity(WebViewActivity.createIntent(this, "MELVEREN Tek Şifre", WebPageType.REGISTER_SSO, App.getInstance().getAccountInfo().getSsoRegistrationUrl()));
    }

    final protected void openPasswordRecovery()
    {
        startActivity(WebViewActivity.createIntent(this, "Şifremi Unuttum", WebPageType.PASSWORD_RETRIEVAL, App.getInstance().getAccountInfo().getPasswordRetrievalUrl()));
    }

    private ViewStateListener statusListener = new ActivityCallback(this);
}
