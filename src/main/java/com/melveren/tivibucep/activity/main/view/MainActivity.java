/*
 * Hosts the entry screen, where a looping background video plays behind a fragment chosen from the
 * launching intent's guest_user_choice extra. The video starts in onStart and is released in
 * onPause, and isPlayerReleased tells onResume whether it must start the video again. A separate
 * SDK player exists only after getUniqueId builds it to read a DRM identifier, and releasePlayer
 * tears down both players.
 */
package com.melveren.tivibucep.activity.main.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.util.VideoViewManager;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_activity_video_view_background)
    VideoView mainBackgroundVideo;
    private Dialog progress;
    Fragment fragment;
    /**
     * Set by getUniqueId; releasePlayer destroys it and sets it back to null.
     */
    VOCommonPlayer sdkPlayer;
    /**
     * Cleared by initPlayer and set by releasePlayer, but only when the video view is bound.
     */
    boolean isPlayerReleased = false;

    @Override
    protected void initViews() {
        // Each branch commits the transaction itself. A non-null extra other than sign_in or
        // sign_up (compared ignoring case) commits nothing and leaves the fragment container
        // empty.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (getIntent().getStringExtra("guest_user_choice") == null) {
            //no choice given, show the default start screen
            fragment = new MainFragment();
            transaction.replace(R.id.fragment_main_activity, fragment);
            transaction.commit();
        } else {
            if (getIntent().getStringExtra("guest_user_choice").equalsIgnoreCase("sign_in")) {
                //user chose to sign in
                fragment = new LoginFragment();
                transaction.replace(R.id.fragment_main_activity, fragment);
                transaction.commit();
            } else if (getIntent().getStringExtra("guest_user_choice").equalsIgnoreCase("sign_up")) {
                //user chose to sign up
                fragment = new RegisterFragment();
                transaction.replace(R.id.fragment_main_activity, fragment);
                transaction.commit();
            }
        }
    }

    /**
     * The first start and the error listener both load the same URI. Returning true marks the
     * error as handled, so playback is simply retried. Looping is set in onPrepared because the
     * MediaPlayer is only handed over once it is prepared.
     */
    public void initPlayer() {
        isPlayerReleased = false;
        String uri = VideoViewManager.getInstance().getVideoString(getContext());
        mainBackgroundVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                mainBackgroundVideo.setVideoURI(Uri.parse(uri));
                mainBackgroundVideo.requestFocus();
                mainBackgroundVideo.start();

                mainBackgroundVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                    }
                });
                return true;
            }
        });
        mainBackgroundVideo.setVideoURI(Uri.parse(uri));
        mainBackgroundVideo.requestFocus();
        mainBackgroundVideo.start();
        mainBackgroundVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
    }

    /**
     * Runs from both onPause and onDestroy. Nulling sdkPlayer makes the second call skip the SDK
     * teardown.
     */
    public void releasePlayer() {
        if (mainBackgroundVideo != null) {
            mainBackgroundVideo.pause();
            mainBackgroundVideo.stopPlayback();
            isPlayerReleased = true;
        }
        if (sdkPlayer != null) {
            sdkPlayer.stop();
            sdkPlayer.close();
            sdkPlayer.destroy();
            sdkPlayer = null;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * Builds a new SDK player on every call and initialises it with this context and the native
     * library directory. It then applies cap.xml from the user path, the voVidDec.dat asset bytes
     * and setupDRM, and finally reads the player's DRM unique identifier. The player stays open
     * until releasePlayer.
     */
    @Override
    public String getUniqueId() {

        sdkPlayer = new VOCommonPlayerImpl();

        String libPath = getApplicationInfo().nativeLibraryDir + "/";
        String sdkPath = getUserPath(getContext()) + "/";

        VOOSMPType.VO_OSMP_PLAYER_ENGINE engine = VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER;
        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(this);
        initParam.setLibraryPath(libPath);
        sdkPlayer.init(engine, initParam);

        String capFile = sdkPath + "cap.xml";
        sdkPlayer.setDeviceCapabilityByFile(capFile);
        // The full 0x8000-byte (32768) array goes to setLicenseContent. An IOException is only
        // printed, and the code carries on.
        byte[] dataLicense = new byte[0x8000];
        try {
            InputStream input = getAssets().open("voVidDec.dat");
            input.read(dataLicense);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sdkPlayer.setLicenseContent(dataLicense);
        setupDRM(getContext(), sdkPlayer, true);

        String mUniqueIdentifier = sdkPlayer.getDRMUniqueIdentifier();
        return mUniqueIdentifier;
    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs on every start, so returning from the background restarts the video here. Clearing the
     * flag keeps onResume from starting it a second time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initPlayer();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the background video stopped by releasePlayer in onPause, unless onStart did.
        if (isPlayerReleased && mainBackgroundVideo != null) {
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
        releasePlayer();
        dismissDialog();
        System.gc();
    }

    /**
     * Creates a new non-cancelable dialog on each call, with a transparent window so only the
     * loading layout shows. Back presses cannot close it; only hideProgress does.
     */
    @Override
    public void showProgress() {
        progress = new Dialog(getContext());
        progress.setContentView(R.layout.dialog_loading_orange);
        progress.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progress.setCancelable(false);
        progress.show();
    }

    @Override
    public void hideProgress() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }
}
