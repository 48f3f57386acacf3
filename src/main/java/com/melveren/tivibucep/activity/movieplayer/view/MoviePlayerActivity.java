package com.melveren.tivibucep.activity.movieplayer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.movieplayer.PlayerTracks;
import com.melveren.tivibucep.activity.movieplayer.presenter.MoviePlayerPresenter;
import com.melveren.tivibucep.activity.movieplayer.presenter.MoviePlayerPresenterImpl;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.CatchupTvMultiscreenChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrMultiscreenPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.util.CustomSeekBar;
import com.melveren.tivibucep.util.LocalDataManager;
import com.melveren.tivibucep.util.OnSwipeTouchListener;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOCommonPlayerListener;
import com.visualon.OSMPPlayer.VOOSMPInitParam;
import com.visualon.OSMPPlayer.VOOSMPOpenParam;
import com.visualon.OSMPPlayer.VOOSMPType;
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;
import com.visualon.OSMPUtils.voSurfaceView;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Plays a VOD offering, a catch-up programme or a recording on the VisualOn player, from the
 * user's bookmark, and stores the new bookmark when the user leaves.
 */
public class MoviePlayerActivity extends BaseActivity implements MoviePlayerView, View.OnClickListener, SurfaceHolder.Callback,
        VOCommonPlayerListener {

    private static final long HIDE_MEDIA_CONTROLLER_TIMEOUT = 8000;
    private static final long SEEK_STEP = 10000;
    // The next-episode panel opens this long before the end of an episode.
    private static final long NEXT_MOVIE_COUNTDOWN = 15000;

    @BindView(R.id.voSurfaceView_movie_player)
    voSurfaceView moviePlayerSurfaceView;

    @BindView(R.id.imageView_control_movie_back_image)
    ImageView moviePlayerBackImage;

    @BindView(R.id.imageView_control_movie_play_image)
    ImageView moviePlayerPlayImage;

    @BindView(R.id.imageView_control_movie_fw_image)
    ImageView moviePlayerFWImage;

    @BindView(R.id.textView_control_movie_fw_text)
    TextView moviePlayerFWText;

    @BindView(R.id.imageView_control_movie_rw_image)
    ImageView moviePlayerRWImage;

    @BindView(R.id.textView_control_movie_rw_text)
    TextView moviePlayerRWText;

    @BindView(R.id.textView_control_movie_program_name)
    TextView moviePlayerProgramName;

    @BindView(R.id.textView_control_program_duration)
    TextView moviePlayerProgramDuration;

    @BindView(R.id.seekBar_control_movie_program_duration)
    CustomSeekBar moviePlayerDurationSeekBar;

    @BindView(R.id.imageView_control_movie_more_menu)
    ImageView moviePlayerMoreMenuImage;

    @BindView(R.id.linearLayout_control_movie_default_menu)
    LinearLayout moviePlayerDefaultMenuLayout;

    @BindView(R.id.imageView_control_movie_add_fav_image)
    ImageView moviePlayerDefaultMenuAddFavImage;

    @BindView(R.id.imageView_control_movie_info_image)
    ImageView moviePlayerDefaultMenuInfoImage;

    @BindView(R.id.linearLayout_control_movie_expanded_menu)
    LinearLayout moviePlayerExpandedMenuLayout;

    @BindView(R.id.imageView_control_movie_language_image)
    ImageView moviePlayerExpandedMenuLanguageImage;

    @BindView(R.id.imageView_control_movie_play_settings_image)
    ImageView moviePlayerExpandedMenuPlaySettingsImage;

    @BindView(R.id.textView_control_duration_text)
    TextView moviePlayerDurationText;

    @BindView(R.id.tv_next_movie_title)
    TextView tvNextMovieTitle;

    @BindView(R.id.tv_next_movie_timer)
    TextView tvNextMovieTimer;

    @BindView(R.id.textView_control_current_position_text)
    TextView moviePlayerCurrentPositionText;

    @BindView(R.id.swQuotaProtection)
    Switch swQuotaProtection;

    @BindView(R.id.constraintLayout_movie_controller)
    ConstraintLayout moviePlayerController;

    @BindView(R.id.constraintLayout_movie_play_controller)
    ConstraintLayout moviePlayerPlayController;

    @BindView(R.id.textView_movie_description)
    TextView moviePlayerMovieDescription;

    @BindView(R.id.cl_next_movie)
    ConstraintLayout clNextMovie;

    VOCommonPlayer sdkPlayer;
    MoviePlayerPresenter moviePlayerPresenter;

    // vodId holds the offering id, or the programme id of a catch-up programme or recording.
    String vodId;
    String vodTitle;
    String description;
    String channelId;
    String recordingId;
    long duration;
    boolean isRecording;
    boolean fromRibbon;
    ArrayList<Episode> episodeList;
    // Set only for VOD content; catch-up and recordings arrive without it.
    List<VodPlaybackInfo> vodPlaybackInfoList;
    Bookmark bookmark;
    long vodViewId;
    boolean isNextMovieClosed = false;
    int seekCount = 0;

    PlayerTracks playerTracks = new PlayerTracks(this);

    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", new Locale("tr", "TR"));
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable hideMediaControllerCallback = new Runnable() {
        @Override
        public void run() {
            hideMediaController();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            playCircle();
        }
    };

    private final Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (sdkPlayer != null) {
                long position = sdkPlayer.getPosition() + seekCount * SEEK_STEP;
                sdkPlayer.setPosition(Math.max(0, Math.min(position, getContentDuration() - 1)));
            }
            moviePlayerFWText.setText("");
            moviePlayerRWText.setText("");
            seekCount = 0;
            playCircle();
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_movie_player;
    }

    @Override
    public Context getContext() {
        return MoviePlayerActivity.this;
    }

    @Override
    protected void updateRibbonPlayer() {
        // The player has no ribbon.
    }

    @Override
    protected void updateUserPreferences() {
        // updateUserPreference calling is not needed
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        vodId = getIntent().getStringExtra("vod_id");
        // Recordings arrive with the programme id as program_id and no vod_id.
        if (vodId == null) {
            vodId = getIntent().getStringExtra("program_id");
        }
        vodTitle = getIntent().getStringExtra("vod_title");
        description = getIntent().getStringExtra("description");
        duration = getIntent().getLongExtra("duration", 0);
        episodeList = getIntent().getParcelableArrayListExtra("episodeList");
        fromRibbon = getIntent().getBooleanExtra("from_ribbon", false);
        channelId = getIntent().getStringExtra("channel_id");
        isRecording = getIntent().getBooleanExtra("is_recording", false);
        recordingId = getIntent().getStringExtra("recording_id");

        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        moviePlayerPresenter = new MoviePlayerPresenterImpl(this);
        setTitle(vodTitle);
        moviePlayerMovieDescription.setText(description);
        moviePlayerMovieDescription.setVisibility(View.GONE);
        moviePlayerExpandedMenuLayout.setVisibility(View.GONE);
        clNextMovie.setVisibility(View.GONE);
        setFavorite();

        for (View view : new View[]{moviePlayerBackImage, moviePlayerPlayImage, moviePlayerFWImage, moviePlayerRWImage, moviePlayerMoreMenuImage,
                moviePlayerDefaultMenuAddFavImage, moviePlayerDefaultMenuInfoImage, moviePlayerExpandedMenuLanguageImage,
                moviePlayerExpandedMenuPlaySettingsImage}) {
            view.setOnClickListener(this);
        }
        swQuotaProtection.setChecked(LocalDataManager.getInstance().isQuotaProtection());
        swQuotaProtection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocalDataManager.getInstance().setQuotaProtection(isChecked);
                playerTracks.setQuotaProtection(isChecked);
            }
        });
        moviePlayerDurationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                moviePlayerCurrentPositionText.setText(formatter.format(new Date(progress * 1000L)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(hideMediaControllerCallback);
                handler.removeCallbacks(progressRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sdkPlayer != null) {
                    sdkPlayer.setPosition(seekBar.getProgress() * 1000L);
                }
                showMediaController();
            }
        });
        moviePlayerSurfaceView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSingleTapped() {
                if (moviePlayerController.getVisibility() != View.VISIBLE) {
                    showMediaController();
                } else {
                    hideMediaController();
                }
            }
        });
        showMediaController();
        startContent();
    }

    /**
     * Asks the server for the stream of what the intent names: a recording, a catch-up programme,
     * or else a VOD offering. A catch-up programme from the ribbon comes without its channel, which
     * the programme's details give.
     */
    private void startContent() {
        showWaitDialog();
        if (isRecording) {
            moviePlayerPresenter.getRecordedDetail(recordingId, App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                    App.getUserInfo().getCurrentUser().getUserId());
        } else if (channelId != null) {
            moviePlayerPresenter.getProgramDetails(channelId, vodId);
        } else if (fromRibbon && findBookmark(App.getUserInfo().getBookmarkList()) != null
                && "CATCHUP_TV".equalsIgnoreCase(findBookmark(App.getUserInfo().getBookmarkList()).getApplicationType())) {
            OBAApi.getInstance().getProgram(vodId, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
                @Override
                public void onSuccess(ProgramDetailed programDetailed) {
                    channelId = programDetailed.getChannelId();
                    moviePlayerPresenter.getProgramDetails(channelId, vodId);
                }

                @Override
                public void onFailure(int eventId, String message) {
                    showToast("İçerikle ilgili bilgi bulunamadı.");
                    finishActivity();
                }
            });
        } else {
            moviePlayerPresenter.getMovieDetails(vodId);
        }
    }

    /**
     * The newest bookmark of the content playing in the list, or null.
     */
    private Bookmark findBookmark(List<Bookmark> bookmarks) {
        String contentId = isRecording ? recordingId : vodId;
        Bookmark found = null;
        if (bookmarks != null && contentId != null) {
            for (Bookmark candidate : bookmarks) {
                if (contentId.equals(isRecording ? candidate.getRecordingId()
                        : vodPlaybackInfoList != null ? candidate.getOfferingId() : candidate.getProgramId())) {
                    found = candidate;
                }
            }
        }
        return found;
    }

    @Override
    public void setCatchup(List<VodPlaybackInfo> vodOffering) {
        vodPlaybackInfoList = vodOffering;
    }

    @Override
    public void getBookmark(List<VodPlaybackInfo> vodPlaybackInfo) {
        bookmark = findBookmark(vodPlaybackInfo.get(0).getBookmarks());
        if (bookmark == null) {
            bookmark = findBookmark(App.getUserInfo().getBookmarkList());
        }
        initPlayer(vodPlaybackInfo.get(0).getSegments().get(0).getUrls().get(0));
    }

    @Override
    public void getBookmark(CatchupTvMultiscreenChannelPlaybackInfo catchupTvMultiscreenChannelPlaybackInfo) {
        bookmark = findBookmark(App.getUserInfo().getBookmarkList());
        initPlayer(catchupTvMultiscreenChannelPlaybackInfo.getPlaybackURIs().get(0).getUris().get(0));
    }

    @Override
    public void getBookmark(PvrMultiscreenPlaybackInfo pvrMultiscreenPlaybackInfo) {
        bookmark = findBookmark(pvrMultiscreenPlaybackInfo.getBookmarkRecordings());
        if (bookmark == null) {
            bookmark = findBookmark(App.getUserInfo().getBookmarkList());
        }
        if (pvrMultiscreenPlaybackInfo.getPlaybackURIs() != null && pvrMultiscreenPlaybackInfo.getPlaybackURIs().size() != 0
                && pvrMultiscreenPlaybackInfo.getPlaybackURIs().get(0).getUris().size() != 0) {
            initPlayer(pvrMultiscreenPlaybackInfo.getPlaybackURIs().get(0).getUris().get(0));
        } else {
            showToast("İçerikle ilgili bilgi bulunamadı.");
            finishActivity();
        }
    }

    @Override
    public void initPlayer(String url) {
        releasePlayer();
        moviePlayerSurfaceView.getHolder().addCallback(this);
        moviePlayerSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        sdkPlayer = new VOCommonPlayerImpl();
        sdkPlayer.setDeviceCapabilityByFile(getUserPath(MoviePlayerActivity.this) + "/cap.xml");
        sdkPlayer.setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE.VO_OSMP_RENDER_TYPE_NATIVE_WINDOW);
        sdkPlayer.setLicenseContent(readAsset(MoviePlayerActivity.this, "voVidDec.dat"));
        setPlayerConfiguration(sdkPlayer);

        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(MoviePlayerActivity.this);
        initParam.setLibraryPath(getApplicationInfo().nativeLibraryDir + "/");
        sdkPlayer.init(VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER, initParam);
        sdkPlayer.setView(moviePlayerSurfaceView);
        sdkPlayer.setOnEventListener(this);

        if (!url.contains("UNENC")) {
            setupDRM(MoviePlayerActivity.this, sdkPlayer, true);
        }

        VOOSMPOpenParam openParam = new VOOSMPOpenParam();
        openParam.setDecoderType(VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue() | VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue());
        sdkPlayer.open(url, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC, VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT, openParam);
        sdkPlayer.setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_FITWINDOW, null);
    }

    private void setPlayerConfiguration(VOCommonPlayer sdkPlayer) {
        sdkPlayer.enableCPUAdaptation(true);
        sdkPlayer.setInitialBitrate(144000);
        sdkPlayer.setInitialBufferingTime(1000);
        sdkPlayer.setPlaybackBufferingTime(20000);
        sdkPlayer.setMaxBufferingTime(1000 * 60);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_BA_START_FAST);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SEEK_PRECISE);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SELECT_AUDIO_SWITCH_IMMEDIATELY);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_SELECT_SUBTITLE_SWITCH_IMMEDIATELY);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CONNECTION_IPV4_PRIOR);
    }

    void releasePlayer() {
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(seekRunnable);
        if (sdkPlayer != null) {
            sdkPlayer.stop();
            sdkPlayer.close();
            sdkPlayer.destroy();
            sdkPlayer = null;
        }
        if (vodViewId != 0) {
            LoggerManager.getInstance().stopLoggingTimer();
            vodViewId = 0;
        }
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj) {
        Log.e("playertag", id.toString());
        if (sdkPlayer == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED) {
            // Resume from the bookmark before playback starts.
            if (bookmark != null && bookmark.getOffset() != null) {
                sdkPlayer.setPosition(bookmark.getOffset());
            }
            sdkPlayer.start();
            playerTracks.read(sdkPlayer);
            playerTracks.setQuotaProtection(swQuotaProtection.isChecked());
            setDuration(String.valueOf(getContentDuration() / 1000));
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAYSTATE_CHANGED) {
            if (VOOSMPType.VO_OSMP_STATE.valueOf(param1) == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENING) {
                sdkPlayer.setSegmentDownloadRetryCount(5);
            }
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_ASPECT_RATIO) {
            sdkPlayer.setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO.valueOf(param1));
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_SIZE_CHANGED) {
            moviePlayerSurfaceView.getHolder().setFixedSize(param1, param2);
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_PLAY_COMPLETE) {
            playbackFinished();
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START) {
            dismissWaitDialog();
            if (vodViewId == 0) {
                vodViewId = System.currentTimeMillis();
                LoggerManager.getInstance().addVodRatingList(vodViewId, vodTitle, vodId, isRecording ? 2 : vodPlaybackInfoList != null ? 0 : 1);
            }
            playCircle();
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_START_BUFFER) {
            showWaitDialog();
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_FAIL) {
            dismissWaitDialog();
        } else if (id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_ERROR
                || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL
                || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_REJECTED
                || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DOWNLOAD_FAIL
                || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR
                || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_NOT_SECURE
                || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_AV_OUT_FAIL
                || id == VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_LICENSE_FAIL) {
            showToast(getString(R.string.watch_error_message) + "\n" + id);
            dismissWaitDialog();
            moviePlayerPlayImage.setImageResource(R.drawable.ic_play_white);
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID id, int param1, int param2, Object obj) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    /**
     * The player's duration, or while it reports none, the duration the caller sent, in milliseconds.
     */
    private long getContentDuration() {
        if (sdkPlayer != null && sdkPlayer.getDuration() > 0) {
            return sdkPlayer.getDuration();
        }
        return duration;
    }

    /**
     * Moves the seek bar and the position text once a second, and opens the next-episode panel
     * near the end of an episode.
     */
    public void playCircle() {
        handler.removeCallbacks(progressRunnable);
        if (sdkPlayer != null && sdkPlayer.getPlayerState() != VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED) {
            long position = sdkPlayer.getPosition();
            moviePlayerDurationSeekBar.setProgress((int) (position / 1000));
            moviePlayerCurrentPositionText.setText(formatter.format(new Date(position)));
            long remaining = getContentDuration() - position;
            if (getNextEpisode() != null && !isNextMovieClosed && remaining > 0 && remaining <= NEXT_MOVIE_COUNTDOWN) {
                tvNextMovieTitle.setText(getNextEpisode().getTitle());
                tvNextMovieTimer.setText(String.valueOf(remaining / 1000));
                clNextMovie.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    private Episode getNextEpisode() {
        if (episodeList != null) {
            for (int i = 0; i < episodeList.size() - 1; i++) {
                if (vodId.equals(episodeList.get(i).getVodId())) {
                    return episodeList.get(i + 1);
                }
            }
        }
        return null;
    }

    /**
     * A finished content needs no bookmark; an episode goes on with the next one.
     */
    private void playbackFinished() {
        if (bookmark != null) {
            moviePlayerPresenter.deleteBookmark(bookmark.getBookmarkId());
            bookmark = null;
        }
        if (getNextEpisode() != null) {
            playNextEpisode();
        } else {
            moviePlayerPresenter.closePlayer();
        }
    }

    /** Leaving an episode for the next one keeps its position as the bookmark, as leaving the player does. */
    @OnClick(R.id.iv_next_video_movie_play)
    void setNextVideo() {
        if (getNextEpisode() != null && sdkPlayer != null) {
            moviePlayerPresenter.setBookmark(vodId, sdkPlayer.getPosition(), true, false);
        }
        playNextEpisode();
    }

    private void playNextEpisode() {
        Episode nextEpisode = getNextEpisode();
        if (nextEpisode == null) {
            return;
        }
        releasePlayer();
        clNextMovie.setVisibility(View.GONE);
        isNextMovieClosed = false;
        bookmark = null;
        vodId = nextEpisode.getVodId();
        vodTitle = nextEpisode.getTitle();
        description = nextEpisode.getDetail();
        setTitle(vodTitle);
        moviePlayerMovieDescription.setText(description);
        setFavorite();
        showWaitDialog();
        moviePlayerPresenter.getMovieDetails(vodId);
    }

    @OnClick(R.id.iv_close_next_movie)
    void closeNextMovie() {
        isNextMovieClosed = true;
        clNextMovie.setVisibility(View.GONE);
    }

    /**
     * Leaving stores the position as the bookmark; the presenter closes the screen once it is
     * saved. Before the stream has opened there is nothing to keep.
     */
    @Override
    public void onBackPressed() {
        if (sdkPlayer == null || sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_INITIALIZED
                || sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENING) {
            moviePlayerPresenter.closePlayer();
        } else if (isRecording) {
            moviePlayerPresenter.setRecordedBookmark(recordingId, sdkPlayer.getPosition(), true);
        } else if (vodPlaybackInfoList != null) {
            moviePlayerPresenter.setBookmark(vodId, sdkPlayer.getPosition(), true, true);
            moviePlayerPresenter.setLastPlayedMovie(vodId);
        } else {
            moviePlayerPresenter.setBookmark(vodId, sdkPlayer.getPosition(), false, true);
        }
    }

    @Override
    public void onClick(View v) {
        showMediaController();
        if (v == moviePlayerBackImage) {
            onBackPressed();
        } else if (v == moviePlayerPlayImage) {
            if (sdkPlayer != null && sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
                sdkPlayer.pause();
            } else if (sdkPlayer != null) {
                sdkPlayer.start();
            }
            dismissWaitDialog();
        } else if (v == moviePlayerFWImage || v == moviePlayerRWImage) {
            seek(v == moviePlayerFWImage ? 1 : -1);
        } else if (v == moviePlayerMoreMenuImage) {
            boolean expanded = moviePlayerExpandedMenuLayout.getVisibility() == View.VISIBLE;
            moviePlayerExpandedMenuLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
            moviePlayerDefaultMenuLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        } else if (v == moviePlayerDefaultMenuAddFavImage) {
            if (App.getIsGuestUser()) {
                showGuestUserDialog(getString(R.string.guest_user_ozellik_desc));
            } else if (isOnFav(vodId)) {
                moviePlayerPresenter.deleteFavorite(vodId);
            } else {
                moviePlayerPresenter.addFavorite(vodId);
            }
        } else if (v == moviePlayerDefaultMenuInfoImage) {
            moviePlayerMovieDescription.setVisibility(moviePlayerMovieDescription.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == moviePlayerExpandedMenuLanguageImage) {
            playerTracks.showLanguageDialog();
        } else if (v == moviePlayerExpandedMenuPlaySettingsImage) {
            playerTracks.showPlaySettingsDialog();
        }
    }

    /**
     * Taps add up: each moves 10 s further, and the player jumps once the taps stop.
     */
    private void seek(int direction) {
        seekCount += direction;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_fade_out_animation);
        if (seekCount > 0) {
            moviePlayerFWText.setText(String.format("+%d sn.", seekCount * SEEK_STEP / 1000));
            moviePlayerFWText.startAnimation(animation);
        } else {
            moviePlayerRWText.setText(String.format("%d sn.", seekCount * SEEK_STEP / 1000));
            moviePlayerRWText.startAnimation(animation);
        }
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(seekRunnable);
        handler.postDelayed(seekRunnable, ViewConfiguration.getDoubleTapTimeout());
    }

    private void showMediaController() {
        moviePlayerController.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideMediaControllerCallback);
        handler.postDelayed(hideMediaControllerCallback, HIDE_MEDIA_CONTROLLER_TIMEOUT);
    }

    private void hideMediaController() {
        handler.removeCallbacks(hideMediaControllerCallback);
        moviePlayerController.setVisibility(View.GONE);
        moviePlayerExpandedMenuLayout.setVisibility(View.GONE);
        moviePlayerDefaultMenuLayout.setVisibility(View.VISIBLE);
    }

    private void showWaitDialog() {
        moviePlayerPlayImage.setImageResource(R.drawable.ic_loading);
        moviePlayerPlayImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate));
    }

    private void dismissWaitDialog() {
        moviePlayerPlayImage.clearAnimation();
        boolean playing = sdkPlayer != null && sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING;
        moviePlayerPlayImage.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play_white);
    }

    @Override
    public void setTitle(String title) {
        moviePlayerProgramName.setText(title);
    }

    @Override
    public void setDuration(String getMaxDurationForSeekBar) {
        int seconds = Integer.parseInt(getMaxDurationForSeekBar);
        moviePlayerDurationSeekBar.setMax(seconds);
        moviePlayerDurationText.setText(formatter.format(new Date(seconds * 1000L)));
        moviePlayerProgramDuration.setText(String.format(Locale.getDefault(), "%d dk", seconds / 60));
    }

    @Override
    public void setFavorite() {
        moviePlayerDefaultMenuAddFavImage.setImageResource(isOnFav(vodId) ? R.drawable.add_fav_full_orange : R.drawable.add_fav_empty_orange);
    }

    @Override
    public void serviceNotActivated() {
        dismissWaitDialog();
        showAlertDialog(null, getResources().getString(R.string.dont_package), 1);
    }

    @Override
    public void backButtonPressed() {
        finishActivity();
    }

    @Override
    public void finishActivity() {
        releasePlayer();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sdkPlayer != null) {
            sdkPlayer.pause();
            dismissWaitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (sdkPlayer != null) {
            sdkPlayer.resume(moviePlayerSurfaceView);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (sdkPlayer != null) {
            sdkPlayer.setSurfaceChangeFinished();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (sdkPlayer != null) {
            sdkPlayer.setView(null);
        }
    }
}
