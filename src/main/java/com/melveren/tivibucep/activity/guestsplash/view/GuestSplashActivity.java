/*
 * Runs the guest splash screen: it starts a guest login through a presenter, shows login progress
 * on a bar, loops a background video and offers a cancel button. The presenter is handed this
 * activity as its GuestSplashView and calls back through it to move the bar, fetch the DRM unique
 * id, check the cancel flag, report an error or open the dashboard. The activity owns both the
 * VideoView playback and a native SDK player built only to read that id, and it pauses the first
 * and tears down the second on pause and on destroy.
 */
package com.melveren.tivibucep.activity.guestsplash.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.guestsplash.presenter.GuestSplashPresenter;
import com.melveren.tivibucep.activity.guestsplash.presenter.GuestSplashPresenterImpl;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.splash.view.SplashActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.VideoViewManager;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.io.IOException;
import java.io.InputStream;

public class GuestSplashActivity extends BaseActivity implements GuestSplashView, View.OnClickListener {

    @BindView(R.id.videoView_splash)
    VideoView guestSplashVideoView;
    @BindView(R.id.progressBar_splash_loading)
    ProgressBar guestSplashProgressBar;
    @BindView(R.id.button_splash_cancel)
    Button guestSplashCancelButton;
    /**
     * Set only by the cancel button and exposed through isCancelled, so the view can report a
     * cancel that happened while the guest login is still running.
     */
    boolean isCancelled = false;
    GuestSplashPresenter guestSplashPresenter;
    /**
     * Stays null until getUniqueId builds it, and releasePlayer sets it back to null.
     */
    VOCommonPlayer sdkPlayer;

    @Override
    protected void initViews() {
        // Drops any cached Retrofit client before the guest login starts.
        ApiClient.clearRetrofit();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LayoutParams lp = guestSplashProgressBar.getLayoutParams();
        // Sets the bar's height to half the screen width, e.g. 540 pixels on a 1080-pixel-wide
        // display.
        lp.height = metrics.widthPixels / 2;
        guestSplashPresenter = new GuestSplashPresenterImpl(this, this);
        // Progress values passed to setProgressBar are read on a 0 to 14 scale.
        guestSplashProgressBar.setMax(14);
        // The presenter must exist before the login starts, since the login reports back through
        // it.
        guestSplashPresenter.loginGuestUser();
        guestSplashCancelButton.setOnClickListener(this);
    }

    /**
     * Builds and initialises a new SDK player with the app's native library folder, loads the
     * capability file cap.xml from the user path and licence content from an asset, runs setupDRM
     * on it, and then asks it for the DRM unique identifier that is returned.
     */
    @Override
    public String getUniqueId() {
        sdkPlayer = new VOCommonPlayerImpl();
        String strLibPath = getApplicationInfo().nativeLibraryDir + "/";
        String strCapFolder = getUserPath(getContext()) + "/";
        VOOSMPType.VO_OSMP_PLAYER_ENGINE playerEngine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;

        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(this);
        initParam.setLibraryPath(strLibPath);

        sdkPlayer.init(playerEngine, initParam);

        String strCapXML = strCapFolder + "cap.xml";
        sdkPlayer.setDeviceCapabilityByFile(strCapXML);
        // The asset is read by a single read call into this fixed 32768-byte buffer, and the whole
        // buffer is passed to setLicenseContent.
        byte[] userData = new byte[32768];
        try {
            InputStream is = this.getAssets().open("voVidDec.dat");
            is.read(userData);
            is.close();
        } catch (IOException e) {
            // A read failure is only printed, and the player setup goes on.
            e.printStackTrace();
        }
        sdkPlayer.setLicenseContent(userData);
        setupDRM(getContext(), sdkPlayer, true);

        return sdkPlayer.getDRMUniqueIdentifier();
    }

    @Override
    public void goToDashboardActivity() {
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setProgressBar(int progress) {
        // The animated form of setProgress is only available from API 24 (Android N), so older
        // devices jump straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            guestSplashProgressBar.setProgress(progress, true);
        } else {
            guestSplashProgressBar.setProgress(progress);
        }
    }

    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * Shows an error toast, wipes the app's user info and the Retrofit client, then restarts from
     * SplashActivity, and finish takes this screen off the back stack.
     */
    @Override
    public void unexpectedError() {
        showToast("an_unexpected_error_has_occurred", 2);
        App.clearAllInfos();
        ApiClient.clearRetrofit();
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

    /**
     * Plays the video URI from VideoViewManager in a loop; if playback fails, the error listener
     * loads and starts the same URI again.
     */
    public void initPlayer() {
        final String uri = VideoViewManager.getInstance().getVideoString(getContext());
        guestSplashVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                guestSplashVideoView.setVideoURI(Uri.parse(uri));
                guestSplashVideoView.requestFocus();
                guestSplashVideoView.start();
                guestSplashVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                    }
                });
                // Returning true marks the error as handled, so the VideoView does not go on to
                // its own error handling.
                return true;
            }
        });
        guestSplashVideoView.setVideoURI(Uri.parse(uri));
        guestSplashVideoView.requestFocus();
        guestSplashVideoView.start();
        // Looping is switched on in the prepared callback, once the MediaPlayer exists.
        guestSplashVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
    }

    /**
     * Pauses the video and stops, closes and destroys the SDK player. Nulling the player lets a
     * second call, such as onDestroy after onPause, skip that teardown.
     */
    public void releasePlayer() {
        if (guestSplashVideoView != null) {
            guestSplashVideoView.pause();
        }
        if (sdkPlayer != null) {
            sdkPlayer.stop();
            sdkPlayer.close();
            sdkPlayer.destroy();
            sdkPlayer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The video is set up again each time the screen becomes visible.
        initPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the background video paused by releasePlayer in onPause.
        if (guestSplashVideoView != null) {
            guestSplashVideoView.start();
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
        releasePlayer();
        System.gc();
    }

    @Override
    public void onClick(View view) {
        if (view == guestSplashCancelButton) {
            // The flag is set before any state is wiped. The saved preferences, the app info and
            // the Retrofit client are then cleared so the user goes back to MainActivity signed
            // out.
            isCancelled = true;
            UserPreferences.getInstance().deleteAllSharedPrefs();
            App.clearAllInfos();
            ApiClient.clearRetrofit();
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
