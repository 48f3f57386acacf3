/*
 * Runs the launch screen. It stops rooted devices with a dialog that can only end the process;
 * otherwise it checks connectivity, creates the presenter, restores a stored login or sends the
 * user to MainActivity, and fetches remote config that overwrites static URL and ID fields. The
 * presenter then drives this view through the SplashView callbacks: progress steps, the
 * single-profile display, the PIN and device-quota dialogs, the DRM unique identifier and the move
 * to the dashboard. A looping background video runs from onStart, is released on pause and
 * destroy, and is rebuilt on resume by way of the isPlayerReleased flag. The cancel button wipes
 * stored and in-memory session data and returns to MainActivity.
 */
package com.melveren.tivibucep.activity.splash.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.obsalio.Obsalio;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.profileselect.view.ProfileSelectActivity;
import com.melveren.tivibucep.activity.splash.presenter.SplashPresenter;
import com.melveren.tivibucep.activity.splash.presenter.SplashPresenterImpl;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.config.ConfigApi;
import com.melveren.tivibucep.retrofit.config.GetConfigListener;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.ConfigResponseModel;
import com.melveren.tivibucep.retrofit.model.LoginRequestModel;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.BroadcastReceiverBus;
import com.melveren.tivibucep.util.ConfigTask;
import com.melveren.tivibucep.util.FinalInteger;
import com.melveren.tivibucep.util.NetworkUtil;
import com.melveren.tivibucep.util.RootUtil;
import com.melveren.tivibucep.util.Urls;
import com.melveren.tivibucep.util.VideoViewManager;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import ly.count.android.sdk.Countly;

/**
 * Acts as both the SplashView the presenter calls back into and the click listener for the cancel
 * button, which is the only view whose clicks onClick handles.
 */
public class SplashActivity extends BaseActivity implements SplashView, View.OnClickListener {

    /**
     * These views are bound by Butter Knife from the layout named in getLayoutResourceId, so they
     * are only usable after binding has run.
     */
    @BindView(R.id.progressBar_splash_loading)
    ProgressBar splashLoadingProgress;
    @BindView(R.id.videoView_splash)
    VideoView splashBackgroundVideo;
    @BindView(R.id.textView_splash_profile_name)
    TextView splashProfileName;
    @BindView(R.id.button_splash_cancel)
    Button splashCancelButton;
    @BindView(R.id.imageView_splash_profile_image)
    ImageView splashProfileImage;


    /**
     * Created only in permissionGranted when the network check passes; on the offline or rooted
     * paths it stays null, so the dialog callbacks that use it rely on that path having run.
     */
    SplashPresenter splashPresenter;

    /**
     * Set only by the cancel button and read through isCancelled(), so work still in flight can
     * see that the user backed out.
     */
    boolean isCancelled = false;

    /**
     * Created anew on each getUniqueId call and torn down in destroy_2.
     */
    VOCommonPlayer sdkPlayer;

    /**
     * Kept as a field rather than a local so the device-quota dialog's callbacks can also dismiss
     * it after the PIN step has opened it.
     */
    Dialog pinDialog;

    /**
     * True after releasePlayer and false again after initPlayer; onResume uses it to rebuild the
     * video only when a release came first.
     */
    boolean isPlayerReleased = false;

    @Override
    protected void initViews() {
        // The root check comes before everything else, so a rooted device never reaches the
        // presenter, the login restore or the config fetch.
        if (RootUtil.isDeviceRooted()) {
            final Dialog errorDialog = new Dialog(getContext());
            errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            errorDialog.setContentView(R.layout.dialog_error);
            // Not cancelable, so back or an outside tap cannot dismiss it; the button's exit is
            // the only way out.
            errorDialog.setCancelable(false);

            TextView errorTextView = (TextView) errorDialog.findViewById(R.id.textView_dialog_login_fail_desc);
            errorTextView.setText(getResources().getString(R.string.rooted_device));

            Button okeyButton = (Button) errorDialog.findViewById(R.id.button_dialog_login_fail_okey);
            okeyButton.setText(getResources().getString(R.string.close));
            okeyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ends the whole process rather than finishing the activity, so nothing behind
                    // the splash screen can be resumed.
                    System.exit(0);
                }
            });

            errorDialog.show();
        } else {

            // Everything past the root check, including login restore and config loading, starts
            // here.
            permissionGranted();

        }
    }

    /**
     * The splash screen has no ribbon player, so this override does no work.
     */
    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void updateUserPreferences() {

    }

    /**
     * Scans the profile's preferences for the avatar and nickname keys; there is no break, so if a
     * key appears twice the later value wins.
     */
    @Override
    public void setIfHasOneUser(List<ClientPreference> userPreferences){
        String avatar = "";
        String name = "";
        for(ClientPreference clientPreference : userPreferences){
            if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.avatar")) {
                avatar = clientPreference.getValue();
            } else if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                name =clientPreference.getValue();
            }
        }
        // Used when the avatar is missing, empty, "1", or anything outside "1" to "15". For
        // example, "7" selects avatar_6 and "abc" falls through to this default.
        int avatarResourceId = R.mipmap.avatar_0;

        // avatar values are 1-based, resources are 0-based
        switch (avatar){
            case "1":
                avatarResourceId = R.mipmap.avatar_0;
                break;
            case "2":
                avatarResourceId = R.mipmap.avatar_1;
                break;
            case "3":
                avatarResourceId = R.mipmap.avatar_2;
                break;
            case "4":
                avatarResourceId = R.mipmap.avatar_3;
                break;
            case "5":
                avatarResourceId = R.mipmap.avatar_4;
                break;
            case "6":
                avatarResourceId = R.mipmap.avatar_5;
                break;
            case "7":
                avatarResourceId = R.mipmap.avatar_6;
                break;
            case "8":
                avatarResourceId = R.mipmap.avatar_7;
                break;
            case "9":
                avatarResourceId = R.mipmap.avatar_8;
                break;
            case "10":
                avatarResourceId = R.mipmap.avatar_9;
                break;
            case "11":
                avatarResourceId = R.mipmap.avatar_10;
                break;
            case "12":
                avatarResourceId = R.mipmap.avatar_11;
                break;
            case "13":
                avatarResourceId = R.mipmap.avatar_12;
                break;
            case "14":
                avatarResourceId = R.mipmap.avatar_13;
                break;
            case "15":
                avatarResourceId = R.mipmap.avatar_14;
                break;
            default:
                break;
        }

        Animation comeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        // The fade-in is wrapped in a set with an accelerating interpolator and shared by the
        // image and the name, so both fade in together.
        AnimationSet comeAnimationSet = new AnimationSet(true);
        comeAnimationSet.setInterpolator(new AccelerateInterpolator());
        comeAnimationSet.addAnimation(comeAnimation);

        splashProfileImage.setImageResource(avatarResourceId);
        splashProfileName.setText(name);

        splashProfileImage.setAnimation(comeAnimationSet);
        splashProfileName.setAnimation(comeAnimationSet);

        // The views are hidden until now, so they appear only once a profile has been resolved,
        // and setAnimation makes them fade in rather than pop.
        splashProfileImage.setVisibility(View.VISIBLE);
        splashProfileName.setVisibility(View.VISIBLE);
    }
    @Override
    public void selectProfile(){
        // Splash is not finished here, so it stays on the back stack under the profile picker.
        startActivity(new Intent(getContext(), ProfileSelectActivity.class));
    }

    @Override
    public void addEquipment() {
        // Delegates to the base class's device registration dialog, passing null.
        showDeviceRegisterDialog(null);
    }

    /**
     * The bar animates on API 24 and above and jumps on older versions. The value is measured
     * against the maximum of 14 set in setProgressBarMax, so 7 fills half the bar.
     */
    @Override
    public void setProgressBar(int percent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            splashLoadingProgress.setProgress(percent, true);
        } else {
            splashLoadingProgress.setProgress(percent);
        }
    }


    @Override
    public String getUniqueId() {

        // Each call builds a new player and replaces the field, so only the latest instance is
        // torn down in destroy_2.
        sdkPlayer = new VOCommonPlayerImpl();
        String sdkLibPath = getApplicationInfo().nativeLibraryDir + "/";
        String filepath = getUserPath(this) + "/";
        VOOSMPType.VO_OSMP_PLAYER_ENGINE engine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(this);
        initParam.setLibraryPath(sdkLibPath);
        // init has to run before the capability file, the license and DRM are set, because those
        // calls all act on the initialized engine loaded from the app's native library directory.
        sdkPlayer.init(engine, initParam);
        //Capability
        String capfile = filepath + "cap.xml";
        sdkPlayer.setDeviceCapabilityByFile(capfile);

        // The license asset is read into a fixed 32 KiB buffer with one read call. On an
        // IOException the trace is printed and the buffer is still passed on.
        byte[] license = new byte[32 * 1024];
        try {
            InputStream lInputStream = getAssets().open("voVidDec.dat");
            lInputStream.read(license);
            lInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sdkPlayer.setLicenseContent(license);

        setupDRM(getContext(), sdkPlayer, true);

        // The identifier is read only after setupDRM has configured the player, so it reflects
        // that DRM setup.
        return sdkPlayer.getDRMUniqueIdentifier();
    }

    @Override
    public boolean isCancelled() {
        return this.isCancelled;
    }

    @Override
    public void showPinDialog(final String pin) {
        String firstName = "";
        // Records whether a nickname preference was found, so the account's first name is used
        // only as a fallback.
        boolean localVariable = false;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    localVariable = true;
                    firstName = clientPreference.getValue();
                    break;
                }
            }
        }
        if(!localVariable)
            firstName = App.getUserInfo().getCurrentUser().getFirstName();

        pinDialog = new Dialog(getContext());
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.dialog_pin);
        // A full-width, wrap-height layout on a transparent window lets the dialog layout draw its
        // own background.
        pinDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView profileNameTextView = (TextView) pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
        final EditText pinEditText = (EditText) pinDialog.findViewById(R.id.editText_dialog_pin);
        Button okeyButton = (Button) pinDialog.findViewById(R.id.button_dialog_pin_okey);
        Button noButton = (Button) pinDialog.findViewById(R.id.button_dialog_pin_no);
        profileNameTextView.setText(firstName);
        okeyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed before the empty check, so all-space input also gets the
                // empty-field toast.
                if(pinEditText.getText().toString().trim().equalsIgnoreCase(""))
                    Toast.makeText(SplashActivity.this, "Şifre alanınız boş.", Toast.LENGTH_SHORT).show();
                else {
                    // The comparison ignores case and surrounding spaces. On a match the PIN
                    // dialog closes and the presenter moves on to the device-login check.
                    if (pinEditText.getText().toString().trim().equalsIgnoreCase(pin)){
                        if(pinDialog!=null)
                            pinDialog.dismiss();

                        splashPresenter.checkOttLoggedInDevice();
                    }
                    else {
                        // On a wrong PIN only an error dialog opens; the PIN dialog stays up
                        // underneath so the user can try again.
                        final Dialog errorDialog = new Dialog(getContext());
                        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        errorDialog.setContentView(R.layout.dialog_pin_error);
                        errorDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        Button closeDialog = (Button) errorDialog.findViewById(R.id.dialog_pin_error_close_button);

                        closeDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                errorDialog.dismiss();
                            }
                        });

                        errorDialog.show();
                    }
                }

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pinDialog!=null)
                    pinDialog.dismiss();

                // Declining the PIN reuses the cancel button's handler, so it also wipes stored
                // data and returns to MainActivity.
                splashCancelButton.performClick();
            }
        });
        // Asks for the soft keyboard to be shown with the dialog, so the PIN can be typed at once.
        pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        pinDialog.show();
    }

    @Override
    public void showOttDeviceDialog() {
        final Dialog ottDeviceDialog = new Dialog(getContext());
        ottDeviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ottDeviceDialog.setContentView(R.layout.dialog_exit_app);
        ottDeviceDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ottDeviceDialog.setCancelable(false);

        TextView exitDialogTextView = (TextView) ottDeviceDialog.findViewById(R.id.textView_dialog_exit_text);
        Button exitDialogExitButton = (Button) ottDeviceDialog.findViewById(R.id.button_dialog_exit_yes);
        Button exitDialogBackButton = (Button) ottDeviceDialog.findViewById(R.id.button_dialog_exit_no);

        exitDialogBackButton.setBackground(getResources().getDrawable(R.drawable.button_gray2));

        exitDialogTextView.setText("Aktif kullanıcı kotası aşıldı.\nSon giriş yapılan cihazdan çıkış yapılıp bu cihaz için giriş yapılacak.\nOnaylıyor musunuz?");

        exitDialogExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current equipment ID becomes the new value of the user's logged-in OTT
                // device list preference, which claims the login slot for this device.
                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
                clientPreferenceUpdate.setValue(App.getUserInfo().getCurrentEquipment().getEquipmentId());


                OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.second.ottLoggedinDeviceList", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new SubscriberPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {

                        // The subscriber preferences are reloaded only after the write succeeds,
                        // so the cached copy in general info contains the new device before the
                        // presenter fetches equipment information.
                        OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> clientPreferences) {
                                App.getGeneralInfo().setSubscriberPreferences(clientPreferences);

                                splashPresenter.getEquipmentInformation();

                                ottDeviceDialog.dismiss();
                                if(pinDialog!=null)
                                    pinDialog.dismiss();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // Either failure shows a toast and closes both dialogs without
                                // cancelling, leaving the user on the splash screen.
                                showToast("an_unexpected_error_has_occurred", 5);

                                ottDeviceDialog.dismiss();
                                if(pinDialog!=null)
                                    pinDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        showToast("an_unexpected_error_has_occurred", 5);

                        ottDeviceDialog.dismiss();
                        if(pinDialog!=null)
                            pinDialog.dismiss();
                    }
                });


            }
        });

        exitDialogBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ottDeviceDialog.dismiss();

                // Going back follows the cancel path, so refusing to take over the slot logs the
                // user out.
                splashCancelButton.performClick();
            }
        });

        ottDeviceDialog.show();
    }

    @Override
    public void startDashboardActivity() {
        // finish() removes splash from the back stack, so back from the dashboard does not return
        // here; dismissDialog comes from the base class.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
        dismissDialog();
    }

    @Override
    public void setProgressBarMax() {

        // The bar counts 14 steps rather than percent; setProgressBar values are measured against
        // this.
        splashLoadingProgress.setMax(14);
    }

    public void initPlayer() {
        isPlayerReleased = false;
        // A one-element array lets the error listener below replace the URI, because an anonymous
        // class can only capture effectively final locals.
        final String[] uri = new String[1];
        File[] videos = VideoViewManager.getInstance().getVideoContent();
        // The bundled resource URI is used when there are no downloaded videos. Only the first
        // file is checked, and it must be an .mp4 without the temp_ prefix, so a partly downloaded
        // file is never played.
        if (videos == null || videos.length == 0) {

            uri[0] = "android.resource://" + getPackageName() + "/2131689472";
        } else {
            if (videos[0].getName().contains(".mp4") && !videos[0].getName().contains("temp_")) {
                uri[0] = VideoViewManager.getInstance().getVideoUri();
                Log.d("uri", uri[0]);
            } else {
                uri[0] = "android.resource://" + getPackageName() + "/2131689472";
            }

        }
        // The listener must be set before playback starts. On any playback error it switches to
        // the bundled video and returns true, which tells VideoView the error is handled so it
        // shows no error dialog of its own.
        splashBackgroundVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                uri[0] = "android.resource://" + getPackageName() + "/2131689472";
                splashBackgroundVideo.setVideoURI(Uri.parse(uri[0]));
                splashBackgroundVideo.requestFocus();
                splashBackgroundVideo.start();
                splashBackgroundVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                    }
                });
                return true;
            }
        });
        splashBackgroundVideo.setVideoURI(Uri.parse(uri[0]));
        splashBackgroundVideo.requestFocus();
        splashBackgroundVideo.start();
        // Looping can only be turned on once the MediaPlayer is prepared, so it is set in this
        // callback.
        splashBackgroundVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

    }

    public void releasePlayer() {
        // The flag is set only when the view exists, so onResume never tries to rebuild a player
        // for a missing view.
        if (splashBackgroundVideo != null) {
            splashBackgroundVideo.pause();
            splashBackgroundVideo.stopPlayback();
            isPlayerReleased = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the video on every start; Countly is told the activity started, and popup
        // presentation is enabled while the splash screen is visible.
        initPlayer();
        Countly.sharedInstance().onStart(this);
        Obsalio.enablePopupPresentation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This avoids a double start. On first launch, onStart sets the flag false and this does
        // nothing; after onPause releases the video and the activity resumes without a new
        // onStart, the flag is true and the video is rebuilt here.
        if (isPlayerReleased && splashBackgroundVideo != null) {
            initPlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the background video and the DRM player created by getUniqueId are released here.
        releasePlayer();
        destroy_2();
    }

    private void destroy_2() {
        // Stop, close and destroy run in that order, and the field is cleared so a second call
        // does nothing; System.gc only requests a collection.
        if (sdkPlayer != null) {
            sdkPlayer.stop();
            sdkPlayer.close();
            sdkPlayer.destroy();
            sdkPlayer = null;
        }
        System.gc();
    }


    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onClick(View view) {
        // isCancelled is set first, then stored preferences, in-memory app info and the Retrofit
        // client are cleared, so the next login starts from an empty session.
        if (view == splashCancelButton) {
            isCancelled = true;
            UserPreferences.getInstance().deleteAllSharedPrefs();
            App.clearAllInfos();
            ApiClient.clearRetrofit();
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void permissionGranted() {

        // With no connection the method only posts a sticky true on the bus: no presenter is
        // created, the cancel button gets no listener and no config is fetched.
        if (NetworkUtil.getConnectivityStatusString(getContext()) == 0) {
            BroadcastReceiverBus.getBus().postSticky(true);
        } else {
            splashPresenter = new SplashPresenterImpl(this);
            if (UserPreferences.getInstance().readSubscriberUser() != null) {
                // getHasLoggedIn returns a Boolean that may be null, so it is null-checked before
                // unboxing.
                if (UserPreferences.getInstance().readSubscriberUser().getHasLoggedIn() != null &&
                        UserPreferences.getInstance().readSubscriberUser().getHasLoggedIn()) {
                    LoginRequestModel loginRequestModel = new LoginRequestModel();
                    loginRequestModel.setUsername(UserPreferences.getInstance().readSubscriberUser().getUserName());
                    loginRequestModel.setPassword(UserPreferences.getInstance().readSubscriberUser().getPassword());
                    loginRequestModel.setSubscriberId(UserPreferences.getInstance().readSubscriberUser().getSubscriberId());
                    // A returning user's stored credentials and subscriber ID are handed to the
                    // presenter, which continues the login from here.
                    splashPresenter.setLoginData(loginRequestModel);
                } else {
                    // For a stored user who is not logged in, the record is replaced by a fresh
                    // one that keeps only the old searches, and the user is sent to the login
                    // screen.
                    SubscriberUserModel subscriberUserModel = new SubscriberUserModel();
                    subscriberUserModel.setOldSearches(UserPreferences.getInstance().readSubscriberUser().getOldSearches());
                    UserPreferences.getInstance().setSubscriberUser(subscriberUserModel);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }

            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }

            // The cancel listener and the config fetch below run on every online branch.
            splashCancelButton.setOnClickListener(this);

            ConfigApi.getInstance().getConfig(new GetConfigListener() {
                @Override
                public void onSuccess(ConfigResponseModel model) {
                    // Each config field overwrites its static default only when it is present and
                    // non-empty; a failed fetch leaves all defaults in place.
                    if (model.getServiceURL() != null && !model.getServiceURL().equalsIgnoreCase("")) {
                        Urls.BASE_URL = model.getServiceURL();
                    }
                    if (model.getOBAAPI() != null && !model.getOBAAPI().equalsIgnoreCase("")) {
                        // A leading slash is stripped from the OBA and ERA paths, so "/oba/" is
                        // stored as "oba/".
                        if (model.getOBAAPI().startsWith("/"))
                            Urls.OBA_API = model.getOBAAPI().substring(1);
                        else
                            Urls.OBA_API = model.getOBAAPI();
                    }
                    if (model.getERAAPI() != null && !model.getERAAPI().equalsIgnoreCase("")) {
                        if (model.getERAAPI().startsWith("/"))
                            Urls.ERA_API = model.getERAAPI().substring(1);
                        else
                            Urls.ERA_API = model.getERAAPI();
                    }
                    // Unlike the URL fields, the platform ID replaces the default whenever it is
                    // non-null.
                    if (model.getERAPlatformID() != null) {
                        FinalInteger.ERA_PLATFORM_ID = model.getERAPlatformID();
                    }
                    if (model.getImageScallerAPI() != null && !model.getImageScallerAPI().equalsIgnoreCase("")) {
                        Urls.IMAGE_SCALER = model.getImageScallerAPI();
                    }
                    if (model.getPromotionApi() != null && !model.getPromotionApi().equalsIgnoreCase("")) {
                        Urls.PROMOTION_API_URL = model.getPromotionApi();
                    }
                    if (model.getErlabEdgeService() != null && !model.getErlabEdgeService().equalsIgnoreCase("")) {
                        Urls.ERLAB_EDGE_SERVICE_URL = model.getErlabEdgeService();
                    }
                    // The startup video is downloaded when none was stored or the URL changed, and
                    // the new URL is saved first. With the same URL, it is downloaded again only
                    // when the first file still has the temp_ prefix.
                    if (model.getStartupVideoURL() != null && !model.getStartupVideoURL().equalsIgnoreCase("")) {
                        if (UserPreferences.getInstance().getStartupVideo() == null || UserPreferences.getInstance().getStartupVideo().equalsIgnoreCase("")) {
                            UserPreferences.getInstance().setStartupVideo(model.getStartupVideoURL());
                            saveVideo(model.getStartupVideoURL());

                        } else {
                            if (!model.getStartupVideoURL().equalsIgnoreCase(UserPreferences.getInstance().getStartupVideo())) {
                                UserPreferences.getInstance().setStartupVideo(model.getStartupVideoURL());
                                saveVideo(model.getStartupVideoURL());

                            } else {
                                File[] videos = VideoViewManager.getInstance().getVideoContent();
                                if (videos != null && videos.length != 0) {

                                    // an unfinished download is left with a temp_ name
                                    if (videos[0].getName().contains("temp_")) {
                                        saveVideo(model.getStartupVideoURL());
                                    }

                                }
                            }
                        }
                    }
                    if (model.getStartupMessages() != null) {
                        // Startup messages are passed to the base class's setStartupMessage
                        // whenever the config has them.
                        setStartupMessage(model.getStartupMessages());
                    }

                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    private void saveVideo(final String url) {
        // Hands the URL to a new ConfigTask and executes it; nothing in this class waits for its
        // result.
        ConfigTask configTask = new ConfigTask(url);
        configTask.execute();
    }

}
