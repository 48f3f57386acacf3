/*
 * Plays a VOD item full screen. onCreate stamps a session id from the clock and reads the vod id,
 * optional bookmark and player mode from the intent. In normal mode with a live banner it loads a
 * preroll ad whose listener receives this activity; otherwise it calls startPlayback directly.
 * startPlayback resolves the normal or preview URL, sets the video path unless streamSuppressed is
 * set, and shows a cancelable progress dialog. onPause saves the position as a pending seek, and a
 * pause banner can be laid over the player as a separate window until hidePauseBanner removes it.
 */
package com.melveren.tivibucep.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.view.CustomVideoView;
import com.evridex.android.clientcommons.view.DialogConfig;
import com.evridex.android.clientcommons.view.VodMediaController;
import com.evridex.webtv.commons.model.Channel;
import com.evridex.webtv.commons.model.PlaybackEvent;
import com.evridex.webtv.commons.model.StreamConfig;
import com.evridex.webtv.commons.model.Vod;
import com.evridex.webtv.commons.util.DateFormats;
import com.evridex.webtv.commons.util.Logger;
import com.evridex.webtv.tap.BannerSize;
import com.evridex.webtv.tap.TapAds;
import com.evridex.webtv.tap.TapBanner;
import com.evridex.webtv.tap.TapParams;
import com.evridex.webtv.tap.TapView;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.request.ChannelEventListener;
import com.melveren.tivibucep.request.PlaybackRequest;
import com.melveren.tivibucep.request.TrackingEvent;
import com.melveren.tivibucep.util.DisplayUtils;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VodPlayerActivity extends BaseActivity {
    CustomVideoView videoView;
    private VodMediaController mediaController;
    private String streamUrl = "";
    private boolean playbackStarted = false;

    private boolean resumeControllerPending;
    /**
     * Static, so it is shared by every instance; when true, startPlayback neither sets the video
     * path nor shows the progress dialog.
     */
    public static boolean streamSuppressed = false;
    private String sessionId;

    private Dialog progressDialog = null;
    private Vod vod;

    private TapView prerollBanner;
    private TapView pauseBanner;

    private int bannerWidth;
    private int bannerHeight;
    private boolean pauseBannerLoaded = false;
    private boolean pauseBannerShown = false;
    private PlayerMode playerMode;
    private ChannelEventListener playbackListener = new PlayerEventListener(this);

    /**
     * Returns false before the video view has been found.
     */
    static boolean isVideoPlaying(VodPlayerActivity activity) {
        return activity.videoView != null && activity.videoView.isPlaying();
    }

    /**
     * Clears the field after dismissing, so repeated calls do nothing.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Any exception, such as a non-numeric vod id in parseInt or a null vod, is caught and null is
     * returned, so callers must accept null.
     */
    final PlaybackRequest createTrackingEvent() {
        TrackingEvent result = null;

        try {
            StreamConfig strmConf = App.getInstance().getModel().streamConfig;

            Date d = App.getInstance().getClock().now();

            String now = App.getInstance().getClock().format(d, DateFormats.DEFAULT, "yyyy-MM-dd HH:mm:ss");

            int programId = Integer.parseInt(vod.getId());
            // Whole minutes watched, truncated: 754000 ms / 60000 = 12.56 becomes 12.
            int duration = (int) ((long) videoView.getCurrentPosition() / 60000.0f);

            String contentType = vod.getContentType();
            // "svod" maps to 1, "tvod" to 2, and anything else, including null, stays 3.
            int contentTypeNumeric = 3;

            if ("svod".equalsIgnoreCase(contentType)) {
                contentTypeNumeric = 1;
            } else if ("tvod".equalsIgnoreCase(contentType)) {
                contentTypeNumeric = 2;
            }

            result =
                    new TrackingEvent(sessionId, strmConf.serviceId, strmConf.subscriberId, now, vod.getTitle(),
                            programId, duration, contentTypeNumeric);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Date d = App.getInstance().getClock().now();

        // Twelve digits from year to seconds, taken before super.onCreate so the id exists before
        // anything else runs.
        sessionId = App.getInstance().getClock().format(d, DateFormats.DEFAULT, "yyMMddHHmmss");

        super.onCreate(savedInstanceState);

        if (!App.getInstance().isReady()) {
            finish();
            return;
        }

        // Android requires requestWindowFeature before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.
                LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_vod_player);

        String vodId = null;
        double bookmark = 0.0;

        if (getIntent().
                getExtras() != null && getIntent().
                getStringExtra("vod_id") != null) {
            vodId = getIntent().getStringExtra("vod_id");
            bookmark = getIntent().getDoubleExtra("bookmark_pos", 0.0);

            // Defaults to normal playback when the extra is absent.
            playerMode = (PlayerMode) getIntent().getSerializableExtra("player_mode");
            if (playerMode == null) {
                playerMode = PlayerMode.PLAY_CONTENT_NORMALLY;
            }

        }

        if (vodId == null) {
            finish();
            return;
        }

        vod = App.getInstance().getModel().vodRepository.getVod(vodId);

        final ViewGroup pc = (ViewGroup) findViewById(R.id.preroll_container);

        TapAds.getInstance();
        prerollBanner = TapAds.createBanner("android_vod_video_banner", this);
        pc.addView(prerollBanner);
        prerollBanner.setListener(new PrerollListener(this));

        videoView = (CustomVideoView) findViewById(R.id.cvideo_view);

        // The bookmark is stored as a pending seek before playback starts.
        videoView.setPendingSeekSeconds(bookmark);

        // The preroll is loaded only in normal mode while the banner is alive; otherwise playback
        // starts at once.
        boolean playPreroll = prerollBanner.isAlive() && playerMode == PlayerMode.PLAY_CONTENT_NORMALLY;

        if (playPreroll) {

            // A null vod gets empty ad parameters; startPlayback later finishes the activity for a
            // null vod.
            Map<String, String> tapParams = vod != null ? TapParams.buildParams(vod.getDetails()) : new HashMap<String, String>();

            prerollBanner.loadAd(tapParams);
        } else {
            startPlayback();
        }

    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    protected final PageType getPageType() {
        return PageType.PLAYER;
    }

    protected final void startPlayback() {
        if (vod == null) {
            finish();
            return;
        }
        playbackStarted = true;

        mediaController = (VodMediaController) findViewById(R.id.media_controller);

        videoView.setListener(mediaController);
        mediaController.setVisibilityListener(new ControllerListener(this));
        videoView.setListener(new VideoListener(this));

        try {
            // keeps the IOException handler below reachable
            if (false) {
                throw (IOException) null;
            }

            if (playerMode == PlayerMode.PLAY_PREVIEW_OF_CONTENT) {
                streamUrl = App.getInstance().getStreams().resolvePreviewUrl(vod, App.getInstance());
            } else {
                streamUrl = App.getInstance().getStreams().resolveUrl(vod, App.getInstance());
            }

            // Only normal mode passes true to releaseResources; preview playback passes false.
            boolean playFromBookmark = playerMode == PlayerMode.PLAY_CONTENT_NORMALLY;

            videoView.setStreamUrl(vod.getId());
            videoView.releaseResources(playFromBookmark);

            Logger.debug("@MediaPlayerActivity, stream url: ");
            Logger.debug(streamUrl);

            if (!streamSuppressed) {
                videoView.setVideoPath(streamUrl);
            }

            videoView.requestFocus();
            videoView.setKeepScreenOn(true);

        } catch (IOException e) {
            e.printStackTrace();
            App instance = App.getInstance();
            try {
                Toast.makeText(instance.getCurrentActivity().getBaseContext(),
                        "Yayın başlatılamadı, lütfen tekrar deneyiniz", Toast.LENGTH_SHORT).show();
            } catch (final Exception ex) {
                Log.e("TOAST EX", ex.getMessage(), ex);
            }

            dismissProgress();
            finish();
        }

        if (!streamSuppressed) {
            // Any earlier dialog is dismissed before a new one is stored, so the field refers to
            // at most one dialog. The new dialog is indeterminate and cancelable, and
            // ProgressCancelListener handles cancellation.
            dismissProgress();
            progressDialog = ProgressDialog.show(this, "", "İçerik açılıyor", true, true);
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        }
    }

    public final void onPlayerClosed() {
        dismissProgress();
        finish();
    }

    protected final void onVideoResumed() {
        dismissProgress();
        // The controller is shown again for 10 seconds only if onStop found it visible.
        if (mediaController != null && resumeControllerPending) {
            resumeControllerPending = false;
            mediaController.show(10 * 1000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        App.getInstance().addListener(playbackListener);
    }

    @Override
    protected void onStop() {
        super.onStop();

        App.getInstance().removeListener(playbackListener);

        // Records that the controller was visible so onVideoResumed can bring it back.
        if (mediaController != null && mediaController.isShowing()) {
            resumeControllerPending = true;
            mediaController.unlockVisible();
            mediaController.hide();
        }
    }

    @Override
    protected void onPause() {

        // Position in ms becomes seconds, for example 95500 becomes 95.5, stored as the pending
        // seek for the next start.
        videoView.setPendingSeekSeconds((float) videoView.getCurrentPosition() / 1000);
        videoView.stopAndBookmark();

        videoView.setVisibility(View.INVISIBLE);

        dismissProgress();

        super.onPause();

        if (prerollBanner != null) {

            prerollBanner.discard();
        }

        if (pauseBanner != null) {
            pauseBanner.discard();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected final String getScreenTitle() {

        return vod != null ? getString(R.string.acs_act_vod_player).replace("{name}", vod.getTitle()) : "İçerik Oynatılıyor";
    }

    @Override
    protected final void onRequestFailed(PlaybackEvent event, Channel channel) {
        // Finishes before the base class handles the failure.
        finish();
        super.onRequestFailed(event, channel);
    }

    /**
     * The first call sizes and creates the banner; later calls only show it again if it is not
     * already shown.
     */
    protected final void showPauseBanner() {

        Logger.debug("On video paused!!!");

        Map<String, String> tapParas = TapParams.buildParams(vod.getDetails());

        if (!pauseBannerLoaded) {
            TapBanner tb = TapAds.getInstance().getBanner("android_pause_banner");

            if (tb != null && mediaController != null) {

                final DisplayMetrics dm = getResources().getDisplayMetrics();

                // Height is the screen height minus the controller height, for example 1080 - 120
                // = 960. Width is DisplayUtils.getWidth(dm) times 960 / density. Without a config
                // banner or a media controller, both sizes keep their previous values, 0 on the
                // first call.
                final int dpHeight = dm.heightPixels -
                        getResources().getDimensionPixelSize(R.dimen.media_controller_height);
                bannerHeight = dpHeight;
                final float density = DisplayUtils.getDensity(dm);

                bannerWidth = (int) (DisplayUtils.getWidth(dm) * (bannerHeight / density));

                tb.setSize(new BannerSize(bannerWidth, bannerHeight));

            }
            TapAds.getInstance();
            pauseBanner = TapAds.createBanner("android_pause_banner", this);

            pauseBannerLoaded = true;
        }

        if (pauseBanner != null && pauseBanner.isAlive() && !pauseBannerShown) {

            final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

            // Android refuses to add a view that still has a parent, so any old parent is removed
            // first.
            if (pauseBanner.getParent() != null && pauseBanner.getParent() instanceof ViewGroup) {
                ((ViewGroup) pauseBanner.getParent()).
                        removeView(pauseBanner);
            }

            pauseBanner.setFocusable(true);
            pauseBanner.setFocusableInTouchMode(true);
            pauseBanner.setOnKeyListener(new PauseBannerKeyListener(this));

            final LayoutParams lp = new LayoutParams();

            lp.width = bannerWidth;
            lp.height = bannerHeight;

            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // FLAG_NOT_TOUCH_MODAL sends touches outside the banner window to the windows behind
            // it.
            lp.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL;

            wm.addView(pauseBanner, lp);

            pauseBanner.setBackgroundColor(Color.RED);

            pauseBannerShown = true;

            pauseBanner.loadAd(tapParas);

        }

        if (mediaController != null) {
            // Keeps the controller visible while the banner is shown; hidePauseBanner unlocks it.
            mediaController.lockVisible();
        }

    }

    /**
     * Back presses open this confirmation instead of closing directly; ExitDialogListener handles
     * the answer.
     */
    protected final void confirmExit() {
        DialogConfig dc = new DialogConfig();
        dc.message = "Kapatmak istediğinize emin misiniz?";
        dc.closeOnBack = true;
        dc.positiveText = "Evet";
        dc.negativeText = "Hayır";
        dc.listener = new ExitDialogListener(this);
        showDialog(dc);
    }

    protected final void hidePauseBanner() {
        // Clears pauseBannerShown so the next pause can show the banner again; pauseBannerLoaded
        // stays true, so the banner is not created again.
        if (pauseBanner != null && pauseBannerShown) {
            pauseBanner.discard();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.removeView(pauseBanner);
            pauseBannerShown = false;
        }

        if (mediaController != null) {
            mediaController.unlockVisible();
        }

    }

}
