package com.melveren.tivibucep.activity.programdetaillive.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.movieall.view.OldProgramsAllAllActivity;
import com.melveren.tivibucep.activity.programdetaillive.presenter.ProgramDetailLivePresenter;
import com.melveren.tivibucep.activity.programdetaillive.presenter.ProgramDetailLivePresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewEPGListAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewProgramDetailNextProgramsAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewProgramDetailOldProgramsAdapter;
import com.melveren.tivibucep.adapter.RecyclerViewProgramDetailTvListAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelLineup;
import com.melveren.tivibucep.retrofit.model.ChannelLineupItem;
import com.melveren.tivibucep.retrofit.model.ChannelLineupUpdate;
import com.melveren.tivibucep.retrofit.model.ChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.ChannelLineups;
import com.melveren.tivibucep.retrofit.oba.preferences.SubscriberPreferences;
import com.melveren.tivibucep.util.FilterDialogListener;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Live TV: plays a channel on the VisualOn player with its current programme, the next and past
 * programmes, the channel strip and, in landscape, the full-screen controller with timeshift.
 * Started with program_id (the programme on air), or channel_id alone when the channel has no
 * current programme; from_ribbon opens it full screen.
 */
public class ProgramDetailLiveActivity extends BaseActivity implements ProgramDetailLiveView, View.OnClickListener, SurfaceHolder.Callback, VOCommonPlayerListener {

    private static final String LOCKED_CHANNEL_LIST = "com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList";

    @BindView(R.id.imageView_program_detail_all_back_image)
    ImageView programDetailLiveBackImage;

    @BindView(R.id.imageView_program_detail_all_search_image)
    ImageView programDetailLiveSearchImage;

    @BindView(R.id.recyclerView_program_detail_all_channels)
    RecyclerView programDetailLiveChannelsRecyclerView;

    @BindView(R.id.textView_program_detail_all_title)
    TextView programDetailLiveProgramTitle;

    @BindView(R.id.imageView_program_detail_all_rating)
    ImageView programDetailLiveRatingImage;

    @BindView(R.id.textView_program_detail_all_time)
    TextView programDetailLiveTimeText;

    @BindView(R.id.textView_program_detail_all_description)
    TextView programDetailLiveProgramDescription;

    @BindView(R.id.imageView_program_detail_all_expand_desc_image)
    ImageView programDetailLiveExpandDescImage;

    @BindView(R.id.relativeLayout_program_detail_all_replay)
    RelativeLayout programDetailLiveReplayRelative;

    @BindView(R.id.textView_program_detail_all_replay_text)
    TextView programDetailLiveReplayText;

    @BindView(R.id.relativeLayout_program_detail_all_save)
    RelativeLayout programDetailLiveSaveRelative;

    @BindView(R.id.textView_program_detail_all_save_text)
    TextView programDetailLiveSaveText;

    @BindView(R.id.relativeLayout_program_detail_all_add_fav)
    RelativeLayout programDetailLiveAddFavRelative;

    @BindView(R.id.textView_program_detail_all_add_fav_text)
    TextView programDetailLiveAddFavText;

    @BindView(R.id.imageView_program_detail_all_add_fav_image)
    ImageView programDetailLiveAddFavImage;

    @BindView(R.id.recyclerView_program_detail_all_next_programs)
    RecyclerView programDetailLiveNextProgramsRecyclerView;

    @BindView(R.id.textView_program_detail_all_old_programs_all_text)
    TextView programDetailLiveOldProgramsAllText;

    @BindView(R.id.imageView_program_detail_all_old_programs_all_image)
    ImageView programDetailLiveOldProgramsAllImage;

    @BindView(R.id.recyclerView_detail_all_old_programs)
    RecyclerView programDetailLiveOldProgramsRecyclerView;

    @BindView(R.id.imageView_program_detail_is_forbidden)
    ImageView programDetailLiveIsForbiddenImage;

    @BindView(R.id.textView_program_detail_director_title)
    TextView programDetailLiveDirectorTitle;

    @BindView(R.id.textView_program_detail_director)
    TextView programDetailLiveDirectorName;

    @BindView(R.id.textView_program_detail_starring_title)
    TextView programDetailLiveStarringTitle;

    @BindView(R.id.textView_program_detail_starring)
    TextView programDetailLiveStarringName;

    @BindView(R.id.relativeLayout_for_player)
    RelativeLayout programDetailLiveRelativeLayoutForPlayer;

    @BindView(R.id.playerView_program_detail_all_player)
    voSurfaceView voSurfaceView;

    @BindView(R.id.linearLayout_program_detail_all_player_controller)
    ConstraintLayout programDetailLivePlayerControllerPortrait;

    @BindView(R.id.imageView_program_detail_all_set_fullscreen)
    ImageView programDetailLiveFullScreenImage;

    @BindView(R.id.seekBar_program_detail_all_duration)
    SeekBar programDetailLiveDuration;

    @BindView(R.id.constraintLayout_program_detail_all_landscape_controller)
    ConstraintLayout programDetailLivePlayerControllerLandscape;

    @BindView(R.id.constraintLayout_top)
    ConstraintLayout constraintLayout_top;

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    @BindView(R.id.recyclerView_control_landscape_channels_list)
    RecyclerView programDetailLivePlayerControllerChannelList;

    @BindView(R.id.imageView_control_landscape_playlist_image)
    ImageView programDetailLivePlayerControllerPlaylistImage;

    @BindView(R.id.imageView_control_landscape_exit_fullscreen_image)
    ImageView programDetailLivePlayerControllerFullscreenImage;

    @BindView(R.id.imageView_control_landscape_channel_image)
    ImageView programDetailLivePlayerControllerChannelImage;

    @BindView(R.id.imageView_control_landscape_play_image)
    ImageView programDetailLivePlayerControllerPlayImage;

    @BindView(R.id.textView_control_landscape_channel_name)
    TextView programDetailLivePlayerControllerChannelName;

    @BindView(R.id.textView_control_landscape_program_name)
    TextView programDetailLivePlayerControllerProgramName;

    @BindView(R.id.textView_control_landscape_program_duration)
    TextView programDetailLivePlayerControllerDuration;

    @BindView(R.id.seekBar_control_landscape_program_duration)
    SeekBar programDetailLivePlayerControllerDurationSeekBar;

    @BindView(R.id.imageView_control_landscape_more_menu)
    ImageView programDetailLivePlayerControllerMoreMenuImage;

    @BindView(R.id.linearLayout_control_landscape_default_menu)
    LinearLayout programDetailLivePlayerControllerDefaultMenu;

    @BindView(R.id.imageView_control_landscape_replay_image)
    ImageView programDetailLivePlayerControllerReplayImage;

    @BindView(R.id.imageView_control_landscape_add_fav_image)
    ImageView programDetailLivePlayerControllerAddFavImage;

    @BindView(R.id.imageView_control_landscape_record_image)
    ImageView programDetailLivePlayerControllerRecordImage;

    @BindView(R.id.linearLayout_control_landscape_expanded_menu)
    LinearLayout programDetailLivePlayerControlExpandedMenu;

    @BindView(R.id.imageView_control_landscape_add_fav_channel_image)
    ImageView programDetailLivePlayerControllerFavChannelImage;

    @BindView(R.id.imageView_control_landscape_lock_channel_image)
    ImageView programDetailLivePlayerControllerLockChannelImage;

    @BindView(R.id.imageView_control_landscape_subtitle_image)
    ImageView programDetailLivePlayerControllerSubtitleImage;

    @BindView(R.id.imageView_control_landscape_play_settings_image)
    ImageView programDetailLivePlayerControllerPlaySettingsImage;

    @BindView(R.id.textView_control_landscape_current_position_text)
    TextView programDetailLivePlayerControllerCurrentPosition;

    @BindView(R.id.textView_control_landscape_duration_text)
    TextView programDetailLivePlayerControllerDurationText;

    @BindView(R.id.tabLayout_control_landscape_play_list)
    TabLayout programDetailLivePlayerControllerPlaylistTabLayout;

    @BindView(R.id.swQuotaProtection)
    Switch swQuotaProtection;

    @BindView(R.id.imageView_control_landscape_rw)
    ImageView programDetailLivePlayerControllerRW;

    @BindView(R.id.imageView_control_landscape_fw)
    ImageView programDetailLivePlayerControllerFW;

    @BindView(R.id.textView_control_landscape_rw_text)
    TextView programDetailLivePlayerControllerRwText;

    @BindView(R.id.textView_control_landscape_fw_text)
    TextView programDetailLivePlayerControllerFwText;

    @BindView(R.id.textView_program_show_date)
    TextView textViewProgramShowDate;

    @BindView(R.id.image_view_filter_calendar)
    ImageView imageViewFilterCalendar;

    @BindView(R.id.program_detail_live_background)
    ConstraintLayout background;

    @BindView(R.id.view_swipe_channel)
    View swipeChannelView;

    @BindView(R.id.recyclerView_epg_list)
    RecyclerView programDetailLiveEPGRecycler;

    ProgramDetailLivePresenter programDetailLivePresenter;

    RecyclerViewProgramDetailTvListAdapter tvListAdapter;
    RecyclerViewProgramDetailTvListAdapter landscapeTvListAdapter;
    RecyclerViewProgramDetailNextProgramsAdapter nextProgramsAdapter;
    RecyclerViewProgramDetailOldProgramsAdapter oldProgramsAdapter;
    RecyclerViewEPGListAdapter epgListAdapter;

    VOCommonPlayer sdkPlayer;
    /** The address the player plays or, for a locked or rated channel, would play. */
    String playingUrl;
    boolean isPausedOnOpen;

    String channelId;
    String channelName = "";
    ProgramDetailed currentProgram;
    List<Program> nextPrograms = new ArrayList<>();
    boolean isContentExpanded = false;
    boolean isTimeShift = false;
    boolean timeshiftAllowed = false;
    boolean pvrAllowed = false;
    /** Wall-clock time of the picture on screen; differs from now while timeshifted or paused. */
    long timeshiftTime;
    long pausedAt;
    int seekSteps = 0;
    int screenWidth;
    String selectedDay = "Bugün";

    Handler playCircleHandler = new Handler();
    Runnable playCircleRunnable;
    Handler seekHandler = new Handler();
    Handler hideControllerHandler = new Handler();
    Runnable hideControllerRunnable = new Runnable() {
        @Override
        public void run() {
            closeController();
        }
    };

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_program_detail_live;
    }

    @Override
    protected void initViews() {
        String programId = getIntent().getStringExtra("program_id");
        channelId = getIntent().getStringExtra("channel_id");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        programDetailLiveRelativeLayoutForPlayer.getLayoutParams().height = (screenWidth * 9) / 16;

        programDetailLivePresenter = new ProgramDetailLivePresenterImpl(this, this);

        tvListAdapter = new RecyclerViewProgramDetailTvListAdapter(this, App.getGeneralInfo().getChannelList(), channelId, this, programDetailLivePresenter);
        programDetailLiveChannelsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        programDetailLiveChannelsRecyclerView.setAdapter(tvListAdapter);
        landscapeTvListAdapter = new RecyclerViewProgramDetailTvListAdapter(this, App.getGeneralInfo().getChannelList(), channelId, this, programDetailLivePresenter);
        programDetailLivePlayerControllerChannelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        programDetailLivePlayerControllerChannelList.setAdapter(landscapeTvListAdapter);

        nextProgramsAdapter = new RecyclerViewProgramDetailNextProgramsAdapter(this, new ArrayList<>());
        programDetailLiveNextProgramsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        programDetailLiveNextProgramsRecyclerView.setAdapter(nextProgramsAdapter);
        oldProgramsAdapter = new RecyclerViewProgramDetailOldProgramsAdapter(this, new ArrayList<>(), screenWidth / 3);
        programDetailLiveOldProgramsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        programDetailLiveOldProgramsRecyclerView.setAdapter(oldProgramsAdapter);
        programDetailLiveEPGRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        setEpgAdapter();
        setPlaylistTabs();

        textViewProgramShowDate.setText(selectedDay);
        programDetailLiveProgramDescription.setMaxLines(3);
        swQuotaProtection.setChecked(LocalDataManager.getInstance().isQuotaProtection());
        swQuotaProtection.setOnCheckedChangeListener((buttonView, isChecked) -> LocalDataManager.getInstance().setQuotaProtection(isChecked));

        View[] clickables = {programDetailLiveBackImage, programDetailLiveSearchImage, programDetailLiveExpandDescImage,
                programDetailLiveReplayRelative, programDetailLiveSaveRelative, programDetailLiveAddFavRelative,
                programDetailLiveOldProgramsAllText, programDetailLiveOldProgramsAllImage, programDetailLiveFullScreenImage,
                programDetailLiveIsForbiddenImage, programDetailLivePlayerControllerPlaylistImage,
                programDetailLivePlayerControllerFullscreenImage, programDetailLivePlayerControllerPlayImage,
                programDetailLivePlayerControllerMoreMenuImage, programDetailLivePlayerControllerReplayImage,
                programDetailLivePlayerControllerAddFavImage, programDetailLivePlayerControllerRecordImage,
                programDetailLivePlayerControllerFavChannelImage, programDetailLivePlayerControllerLockChannelImage,
                programDetailLivePlayerControllerRW, programDetailLivePlayerControllerFW, imageViewFilterCalendar};
        for (View view : clickables) {
            view.setOnClickListener(this);
        }
        swipeChannelView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onSwipeLeft() {
                tvListAdapter.getNextChannel();
            }

            @Override
            public void onSwipeRight() {
                tvListAdapter.getPreviousChannel();
            }

            @Override
            public void onSingleTapped() {
                if (programDetailLivePlayerControllerLandscape.getVisibility() == View.VISIBLE) {
                    closeController();
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    showController();
                }
            }

            @Override
            public void onDoubleTapped() {
                setFullScreen(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
            }
        });
        programDetailLivePlayerControllerDurationSeekBar.setEnabled(false);
        programDetailLiveDuration.setEnabled(false);

        showLoadingProgress();
        if (programId != null) {
            programDetailLivePresenter.getProgramDetail(programId);
        } else if (channelId != null) {
            programDetailLivePresenter.emptyProgramList(channelId);
        }
        if (getIntent().getBooleanExtra("from_ribbon", false)) {
            setFullScreen(true);
        }
    }

    /** Tabs of the landscape channel list: all, the user's favourites, then each channel group. */
    private void setPlaylistTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add("Tüm Kanallar");
        if (!App.getIsGuestUser()) {
            tabs.add("Favori Kanallarım");
        }
        if (App.getGeneralInfo().getChannelList() != null) {
            for (Channel channel : App.getGeneralInfo().getChannelList()) {
                for (NameValuePair nameValuePair : channel.getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("channel_group") && nameValuePair.getValue() != null) {
                        for (String group : nameValuePair.getValue().split(",")) {
                            if (!group.trim().isEmpty() && !tabs.contains(group.trim())) {
                                tabs.add(group.trim());
                            }
                        }
                    }
                }
            }
        }
        for (String tab : tabs) {
            programDetailLivePlayerControllerPlaylistTabLayout.addTab(programDetailLivePlayerControllerPlaylistTabLayout.newTab().setText(tab));
        }
        programDetailLivePlayerControllerPlaylistTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                landscapeTvListAdapter.filterData(String.valueOf(tab.getText()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        resetHideControllerTimer();
        if (id == R.id.imageView_program_detail_all_back_image) {
            onBackPressed();
        } else if (id == R.id.imageView_program_detail_all_search_image) {
            showSearchDialog("");
        } else if (id == R.id.imageView_program_detail_all_expand_desc_image) {
            isContentExpanded = !isContentExpanded;
            programDetailLiveProgramDescription.setMaxLines(isContentExpanded ? Integer.MAX_VALUE : 3);
            programDetailLiveExpandDescImage.setImageResource(isContentExpanded ? R.mipmap.narrow_desc_image : R.mipmap.expand_desc_image);
        } else if (id == R.id.relativeLayout_program_detail_all_replay || id == R.id.imageView_control_landscape_replay_image) {
            if (currentProgram != null && timeshiftAllowed) {
                timeshiftTo(currentProgram.getStartTime(), false);
            }
        } else if (id == R.id.relativeLayout_program_detail_all_save || id == R.id.imageView_control_landscape_record_image) {
            record();
        } else if (id == R.id.relativeLayout_program_detail_all_add_fav || id == R.id.imageView_control_landscape_add_fav_image) {
            if (App.getIsGuestUser()) {
                showGuestUserDialog(getString(R.string.guest_user_ozellik_desc));
            } else if (currentProgram != null) {
                if (isOnFav(currentProgram.getProgramId())) {
                    programDetailLivePresenter.deleteFavorite(currentProgram.getProgramId());
                } else {
                    programDetailLivePresenter.addFavorite(currentProgram.getProgramId());
                }
            }
        } else if (id == R.id.textView_program_detail_all_old_programs_all_text || id == R.id.imageView_program_detail_all_old_programs_all_image) {
            Intent intent = new Intent(this, OldProgramsAllAllActivity.class);
            intent.putExtra("channel_id", channelId);
            intent.putExtra("channel_name", channelName);
            startActivity(intent);
        } else if (id == R.id.imageView_program_detail_all_set_fullscreen) {
            setFullScreen(true);
        } else if (id == R.id.imageView_control_landscape_exit_fullscreen_image) {
            setFullScreen(false);
        } else if (id == R.id.imageView_program_detail_is_forbidden || id == R.id.imageView_control_landscape_lock_channel_image) {
            if (App.getIsGuestUser()) {
                showGuestUserDialog(getString(R.string.guest_user_ozellik_desc));
            } else if (getLockedChannels().contains(channelId)) {
                askPinToUnlock();
            } else if (id == R.id.imageView_control_landscape_lock_channel_image) {
                List<String> lockedChannels = new ArrayList<>(getLockedChannels());
                lockedChannels.add(channelId);
                setLockedChannels(lockedChannels);
                isForbiddenChannel(false, true, false, playingUrl);
            }
        } else if (id == R.id.imageView_control_landscape_playlist_image) {
            boolean show = programDetailLivePlayerControllerChannelList.getVisibility() != View.VISIBLE;
            programDetailLivePlayerControllerChannelList.setVisibility(show ? View.VISIBLE : View.GONE);
            programDetailLivePlayerControllerPlaylistTabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            programDetailLiveEPGRecycler.setVisibility(show ? View.GONE : View.VISIBLE);
        } else if (id == R.id.imageView_control_landscape_more_menu) {
            boolean expand = programDetailLivePlayerControlExpandedMenu.getVisibility() != View.VISIBLE;
            programDetailLivePlayerControlExpandedMenu.setVisibility(expand ? View.VISIBLE : View.GONE);
            programDetailLivePlayerControllerDefaultMenu.setVisibility(expand ? View.GONE : View.VISIBLE);
        } else if (id == R.id.imageView_control_landscape_add_fav_channel_image) {
            toggleFavoriteChannel();
        } else if (id == R.id.imageView_control_landscape_play_image) {
            playPause();
        } else if (id == R.id.imageView_control_landscape_rw || id == R.id.imageView_control_landscape_fw) {
            seekSteps += id == R.id.imageView_control_landscape_fw ? 1 : -1;
            programDetailLivePlayerControllerFwText.setText(seekSteps > 0 ? String.format(Locale.getDefault(), "+%d sn.", seekSteps * 10) : "");
            programDetailLivePlayerControllerRwText.setText(seekSteps < 0 ? String.format(Locale.getDefault(), "%d sn.", seekSteps * 10) : "");
            seekHandler.removeCallbacksAndMessages(null);
            seekHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long target = currentPictureTime() + seekSteps * 10000L;
                    seekSteps = 0;
                    programDetailLivePlayerControllerFwText.setText("");
                    programDetailLivePlayerControllerRwText.setText("");
                    if (timeshiftAllowed) {
                        timeshiftTo(target, false);
                    }
                }
            }, 700);
        } else if (id == R.id.image_view_filter_calendar) {
            showDayFilter();
        }
    }

    private void record() {
        if (App.getIsGuestUser()) {
            showGuestUserDialog(getString(R.string.guest_user_ozellik_desc));
        } else if (currentProgram != null) {
            if (!pvrAllowed) {
                showToast("these_channel_contents_are_not_recordable");
            } else if (hasRecord(currentProgram.getProgramId())) {
                programDetailLivePresenter.deleteRecording(currentProgram.getProgramId());
            } else {
                programDetailLivePresenter.setRecording(channelId, currentProgram.getProgramId());
            }
        }
    }

    /** Adds the channel to the user's favourite channel lineup, or takes it out. */
    private void toggleFavoriteChannel() {
        if (App.getIsGuestUser()) {
            showGuestUserDialog(getString(R.string.guest_user_ozellik_desc));
            return;
        }
        final User user = App.getUserInfo().getCurrentUser();
        final ChannelLineup lineup = user.getChannelLineups();
        if (lineup == null) {
            showToast("an_error_occurred");
            return;
        }
        final List<ChannelLineupItem> items = new ArrayList<>();
        boolean removed = false;
        for (ChannelLineupItem item : lineup.getChannelLineupItemList()) {
            if (item.getLogicalChannelId().equalsIgnoreCase(channelId)) {
                removed = true;
            } else {
                items.add(item);
            }
        }
        if (!removed) {
            items.add(new ChannelLineupItem(channelId, true));
        }
        ChannelLineupUpdate update = new ChannelLineupUpdate();
        update.setLineupId(lineup.getLineupId());
        update.setLineupName(lineup.getLineupName());
        update.setEquipmentId(lineup.getEquipmentId());
        update.setChannelLineupItems(items);
        OBAApi.getInstance().updateChannelLineup(lineup.getLineupId(), update, new ChannelLineups.PostSingleListener() {
            @Override
            public void onSuccess() {
                lineup.setChannelLineupItemList(items);
                List<Channel> favoriteChannels = new ArrayList<>();
                for (ChannelLineupItem item : items) {
                    Channel channel = getChannel(item.getLogicalChannelId());
                    if (Boolean.TRUE.equals(item.getVisible()) && channel != null) {
                        favoriteChannels.add(channel);
                    }
                }
                user.setFavoriteChannelList(favoriteChannels);
                setLockedAndFavChannel(channelId);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                showToast("an_unexpected_error_has_occurred");
            }
        });
    }

    /** The next programmes of another day: today or one of the six days after it. */
    private void showDayFilter() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("tr", "TR"));
        List<String> days = new ArrayList<>();
        final List<Long> dayStarts = new ArrayList<>();
        Calendar calendar = startOfDay(System.currentTimeMillis());
        for (int i = 0; i < 7; i++) {
            days.add(i == 0 ? "Bugün" : dayFormat.format(calendar.getTime()));
            dayStarts.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        showFilterDialog(days, selectedDay, new FilterDialogListener() {
            @Override
            public void setFilter(String filter) {
                selectedDay = filter;
                textViewProgramShowDate.setText(filter);
                long start = dayStarts.get(days.indexOf(filter));
                if (filter.equals("Bugün")) {
                    start = System.currentTimeMillis();
                }
                programDetailLivePresenter.getChannelPrograms(channelId, String.valueOf(start), String.valueOf(dayStarts.get(days.indexOf(filter)) + 86399999L));
            }
        });
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private Channel getChannel(String id) {
        if (App.getGeneralInfo().getChannelList() != null) {
            for (Channel channel : App.getGeneralInfo().getChannelList()) {
                if (channel.getChannelId().equalsIgnoreCase(id)) {
                    return channel;
                }
            }
        }
        return null;
    }

    private List<String> getLockedChannels() {
        if (!App.getIsGuestUser() && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase(LOCKED_CHANNEL_LIST) && clientPreference.getValue() != null) {
                    return Arrays.asList(clientPreference.getValue().split("\\|"));
                }
            }
        }
        return new ArrayList<>();
    }

    /** Writes the subscriber's locked channel list and reloads the subscriber preferences. */
    private void setLockedChannels(List<String> lockedChannels) {
        StringBuilder value = new StringBuilder();
        for (String lockedChannel : lockedChannels) {
            if (!lockedChannel.isEmpty()) {
                value.append(value.length() == 0 ? "" : "|").append(lockedChannel);
            }
        }
        OBAApi.getInstance().setSubscriberPreference(LOCKED_CHANNEL_LIST, App.getUserInfo().getCurrentUser().getUserId(), new ClientPreferenceUpdate(value.toString()), new SubscriberPreferences.PostSingleListener() {
            @Override
            public void onSuccess() {
                OBAApi.getInstance().getSubscriberPreferences("com.ericsson.iptv.portal", new SubscriberPreferences.GetListener() {
                    @Override
                    public void onSuccess(List<ClientPreference> preferences) {
                        App.getGeneralInfo().setSubscriberPreferences(preferences);
                        setLockedAndFavChannel(channelId);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LoggerManager.getInstance().addBatchLog("ProgramDetailLiveActivity", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                showToast("an_unexpected_error_has_occurred");
            }
        });
    }

    /** The user's PIN opens a locked channel and takes it off the locked list; no PIN set, no question. */
    private void askPinToUnlock() {
        String pin = "";
        if (App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin") && clientPreference.getValue() != null) {
                    pin = clientPreference.getValue();
                    break;
                }
            }
        }
        final Runnable unlock = new Runnable() {
            @Override
            public void run() {
                List<String> lockedChannels = new ArrayList<>(getLockedChannels());
                lockedChannels.remove(channelId);
                setLockedChannels(lockedChannels);
                if (playingUrl != null && !playingUrl.isEmpty()) {
                    isForbiddenChannel(false, false, false, playingUrl);
                }
            }
        };
        if (pin.isEmpty()) {
            unlock.run();
            return;
        }
        final String finalPin = pin;
        final Dialog pinDialog = new Dialog(this);
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.dialog_old_pin);
        final EditText pinText = pinDialog.findViewById(R.id.editText_dialog_old_pin_old_pin);
        Button enter = pinDialog.findViewById(R.id.button_dialog_old_pin);
        enter.setOnClickListener(v -> {
            if (pinText.getText().toString().trim().equals(finalPin)) {
                pinDialog.dismiss();
                unlock.run();
            } else {
                showToast("entered_your_password_incorrectly");
            }
        });
        pinDialog.show();
    }

    // Player ----------------------------------------------------------------------------------

    @Override
    public void initializePlayer(String videoUrl, Integer serviceType, int bookmarkId) {
        releasePlayer();
        playingUrl = videoUrl;
        isTimeShift = false;
        voSurfaceView.getHolder().addCallback(this);
        voSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        sdkPlayer = new VOCommonPlayerImpl();
        sdkPlayer.setDeviceCapabilityByFile(getUserPath(this) + "/cap.xml");
        sdkPlayer.setRenderType(VOOSMPType.VO_OSMP_RENDER_TYPE.VO_OSMP_RENDER_TYPE_NATIVE_WINDOW);
        sdkPlayer.setLicenseContent(readAsset(this, "voVidDec.dat"));
        sdkPlayer.enableLowLatencyVideo(true);
        sdkPlayer.setInitialBufferingTime(1000);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_BA_START_FAST);
        sdkPlayer.setPreference(VOOSMPType.VO_OSMP_PREFERENCE.VO_OSMP_PREF_CONNECTION_IPV4_PRIOR);

        VOOSMPInitParam initParam = new VOOSMPInitParam();
        initParam.setContext(this);
        initParam.setLibraryPath(getApplicationInfo().nativeLibraryDir + "/");
        sdkPlayer.init(VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER, initParam);
        sdkPlayer.setView(voSurfaceView);
        sdkPlayer.setOnEventListener(this);
        openUrl(videoUrl);
        startRatingLog();
    }

    private void openUrl(String url) {
        if (!url.contains("UNENC")) {
            setupDRM(this, sdkPlayer, true);
        }
        VOOSMPOpenParam openParam = new VOOSMPOpenParam();
        openParam.setDecoderType(VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_VIDEO_SW.getValue() | VOOSMPType.VO_OSMP_DECODER_TYPE.VO_OSMP_DEC_AUDIO_SW.getValue());
        sdkPlayer.open(url, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC, VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT, openParam);
        sdkPlayer.setZoomMode(VOOSMPType.VO_OSMP_ZOOM_MODE.VO_OSMP_ZOOM_FITWINDOW, null);
    }

    /** Plays another address on the running player; paused, the picture waits at its first frame. */
    @Override
    public void changeChannel(String channelUrl, Boolean isPaused) {
        isPausedOnOpen = isPaused != null && isPaused;
        programDetailLiveIsForbiddenImage.setVisibility(View.GONE);
        programDetailLivePlayerControllerPlayImage.setImageResource(isPausedOnOpen ? R.drawable.ic_play_white : R.drawable.ic_pause);
        if (sdkPlayer == null) {
            boolean timeShifted = isTimeShift;
            initializePlayer(channelUrl, null, 0);
            isTimeShift = timeShifted;
        } else {
            playingUrl = channelUrl;
            sdkPlayer.stop();
            openUrl(channelUrl);
            startRatingLog();
        }
    }

    @Override
    public void releasePlayer() {
        if (sdkPlayer != null) {
            sdkPlayer.stop();
            sdkPlayer.close();
            sdkPlayer.destroy();
            sdkPlayer = null;
        }
        LoggerManager.getInstance().stopLoggingTimer();
    }

    private void startRatingLog() {
        if (!isTimeShift) {
            LoggerManager.getInstance().stopLoggingTimer();
            LoggerManager.getInstance().addChannelRatingList(channelId, channelName, System.currentTimeMillis());
        }
    }

    private void playPause() {
        if (sdkPlayer == null) {
            return;
        }
        if (sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            pausedAt = currentPictureTime();
            sdkPlayer.pause();
            programDetailLivePlayerControllerPlayImage.setImageResource(R.drawable.ic_play_white);
        } else if (pausedAt != 0 && timeshiftAllowed) {
            timeshiftTo(pausedAt, false);
            pausedAt = 0;
        } else {
            sdkPlayer.start();
            programDetailLivePlayerControllerPlayImage.setImageResource(R.drawable.ic_pause);
        }
    }

    /** The wall-clock time of the picture on screen. */
    private long currentPictureTime() {
        if (!isTimeShift) {
            return System.currentTimeMillis();
        }
        return timeshiftTime + (sdkPlayer != null ? sdkPlayer.getPosition() : 0);
    }

    /** Asks the timeshift address that starts at time; at or after now, goes back to live. */
    private void timeshiftTo(long time, boolean paused) {
        Channel channel = getChannel(channelId);
        if (time >= System.currentTimeMillis() && playingUrl != null) {
            String liveUrl = mainSource(channel);
            if (liveUrl != null) {
                isTimeShift = false;
                changeChannel(liveUrl, paused);
            }
            return;
        }
        timeshiftTime = time;
        programDetailLivePresenter.timeshift(time, channel != null ? channel.getTimeshiftECPs() : null, paused);
    }

    private static String mainSource(Channel channel) {
        if (channel != null && channel.getMainSources() != null) {
            for (ChannelPlaybackInfo channelPlaybackInfo : channel.getMainSources()) {
                if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                    return channelPlaybackInfo.getAddress();
                }
            }
        }
        return null;
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID id, int param1, int param2, Object obj) {
        if (sdkPlayer == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
        if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_OPEN_FINISHED) {
            if (!isPausedOnOpen) {
                sdkPlayer.start();
            }
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_ASPECT_RATIO) {
            sdkPlayer.setVideoAspectRatio(VOOSMPType.VO_OSMP_ASPECT_RATIO.valueOf(param1));
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_SIZE_CHANGED) {
            voSurfaceView.getHolder().setFixedSize(param1, param2);
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_RENDER_START
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_VIDEO_STOP_BUFFER) {
            dismissLoadingProgress();
        } else if (id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_ERROR
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_FAIL
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_CONNECTION_REJECTED
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DOWNLOAD_FAIL
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_PLAYLIST_PARSE_ERR
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_SRC_CB_DRM_FAIL
                || id == VOCommonPlayerListener.VO_OSMP_CB_EVENT_ID.VO_OSMP_CB_LICENSE_FAIL) {
            dismissLoadingProgress();
            Toast.makeText(this, getString(R.string.watch_error_message) + "\n" + id, Toast.LENGTH_LONG).show();
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VOCommonPlayerListener.VO_OSMP_CB_SYNC_EVENT_ID id, int param1, int param2, Object obj) {
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (sdkPlayer != null) {
            sdkPlayer.resume(voSurfaceView);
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

    /** Shows how far the programme on air has run, each second; at its end loads the next one. */
    @Override
    public void playCircle(final long programStartTime, final long programDuration) {
        removeHandler();
        long shown = currentPictureTime() - programStartTime;
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));
        programDetailLiveDuration.setMax((int) (programDuration / 1000));
        programDetailLiveDuration.setProgress((int) (shown / 1000));
        programDetailLivePlayerControllerDurationSeekBar.setMax((int) (programDuration / 1000));
        programDetailLivePlayerControllerDurationSeekBar.setProgress((int) (shown / 1000));
        programDetailLivePlayerControllerCurrentPosition.setText(timeFormat.format(new Date(currentPictureTime())));
        programDetailLivePlayerControllerDurationText.setText(timeFormat.format(new Date(programStartTime + programDuration)));
        if (!isTimeShift && System.currentTimeMillis() >= programStartTime + programDuration) {
            for (Program program : nextPrograms) {
                if (program.getStartTime() >= programStartTime + programDuration) {
                    programDetailLivePresenter.getNextProgramDetail(program.getProgramId());
                    return;
                }
            }
        }
        playCircleRunnable = new Runnable() {
            @Override
            public void run() {
                playCircle(programStartTime, programDuration);
            }
        };
        playCircleHandler.postDelayed(playCircleRunnable, 1000);
    }

    @Override
    public void removeHandler() {
        if (playCircleRunnable != null) {
            playCircleHandler.removeCallbacks(playCircleRunnable);
        }
    }

    // Screen ------------------------------------------------------------------------------------

    private void setFullScreen(boolean fullScreen) {
        setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        int portraitVisibility = landscape ? View.GONE : View.VISIBLE;
        constraintLayout_top.setVisibility(portraitVisibility);
        background.setVisibility(portraitVisibility);
        programDetailLivePlayerControllerPortrait.setVisibility(portraitVisibility);
        programDetailLiveRelativeLayoutForPlayer.getLayoutParams().height = landscape ? RelativeLayout.LayoutParams.MATCH_PARENT : (screenWidth * 9) / 16;
        programDetailLiveRelativeLayoutForPlayer.requestLayout();
        if (landscape) {
            showController();
        } else {
            closeController();
        }
    }

    private void showController() {
        programDetailLivePlayerControllerLandscape.setVisibility(View.VISIBLE);
        programDetailLiveEPGRecycler.setVisibility(View.VISIBLE);
        resetHideControllerTimer();
    }

    private void resetHideControllerTimer() {
        hideControllerHandler.removeCallbacks(hideControllerRunnable);
        hideControllerHandler.postDelayed(hideControllerRunnable, 8000);
    }

    @Override
    public void closeController() {
        hideControllerHandler.removeCallbacks(hideControllerRunnable);
        programDetailLivePlayerControllerLandscape.setVisibility(View.GONE);
        programDetailLivePlayerControllerChannelList.setVisibility(View.GONE);
        programDetailLivePlayerControllerPlaylistTabLayout.setVisibility(View.GONE);
        programDetailLiveEPGRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sdkPlayer != null) {
            sdkPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sdkPlayer != null && sdkPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED && pausedAt == 0) {
            sdkPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        removeHandler();
        seekHandler.removeCallbacksAndMessages(null);
        hideControllerHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        LoggerManager.getInstance().stopLoggingHandler();
        super.onDestroy();
    }

    // ProgramDetailLiveView -------------------------------------------------------------------

    /**
     * blocked: the channel is not in the subscriber's packages; locked: on the locked channel
     * list; parental: the programme is rated above the user's level. Any of them stops the
     * picture; with none, the given address plays.
     */
    @Override
    public void isForbiddenChannel(boolean isBlocked, boolean isLocked, boolean hasParentalControl, String playbackUrl) {
        nextProgramsAdapter.setForbiddenList(isBlocked, isLocked, hasParentalControl);
        if (isBlocked || isLocked || hasParentalControl) {
            releasePlayer();
            if (playbackUrl != null) {
                playingUrl = playbackUrl;
            }
            programDetailLiveIsForbiddenImage.setVisibility(View.VISIBLE);
            dismissLoadingProgress();
            if (isBlocked) {
                Toast.makeText(this, getString(R.string.dont_package), Toast.LENGTH_SHORT).show();
            }
        } else if (playbackUrl != null && !playbackUrl.isEmpty()) {
            isTimeShift = false;
            changeChannel(playbackUrl, false);
        }
    }

    /** A new channel is on: its lock and favourite state, what it allows, and the last tuned channel. */
    @Override
    public void setLockedAndFavChannel(String channelNumberStr) {
        if (channelNumberStr != null && !channelNumberStr.equalsIgnoreCase(channelId)) {
            isTimeShift = false;
            pausedAt = 0;
        }
        channelId = channelNumberStr;
        Channel channel = getChannel(channelNumberStr);
        if (channel != null) {
            channelName = channel.getName();
            isTimeshiftAllowed(channel.getTimeshift() != null && Boolean.TRUE.equals(channel.getTimeshift().getNetwork()));
            isPVRAllowed(channel.getPvr() != null && Boolean.TRUE.equals(channel.getPvr().getNetwork()));
        }
        programDetailLivePlayerControllerLockChannelImage.setAlpha(getLockedChannels().contains(channelNumberStr) ? 1.0f : 0.5f);
        boolean isFavChannel = false;
        if (!App.getIsGuestUser() && App.getUserInfo().getCurrentUser().getFavoriteChannelList() != null) {
            for (Channel favoriteChannel : App.getUserInfo().getCurrentUser().getFavoriteChannelList()) {
                if (favoriteChannel.getChannelId().equalsIgnoreCase(channelNumberStr)) {
                    isFavChannel = true;
                    break;
                }
            }
            programDetailLivePresenter.setLastTunedChannelId(channelNumberStr);
        }
        programDetailLivePlayerControllerFavChannelImage.setImageResource(isFavChannel ? R.drawable.add_fav_full_orange : R.drawable.add_fav_empty_orange);
    }

    @Override
    public void getEpgLists(String channelCode) {
        long now = System.currentTimeMillis();
        Calendar weekAgo = startOfDay(now);
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        programDetailLivePresenter.getEpgDatas(channelCode, String.valueOf(weekAgo.getTimeInMillis()), String.valueOf(now));
        selectedDay = "Bugün";
        textViewProgramShowDate.setText(selectedDay);
        programDetailLivePresenter.getChannelPrograms(channelCode, String.valueOf(now), String.valueOf(startOfDay(now).getTimeInMillis() + 86399999L));
    }

    @Override
    public void setFavoriteButton(String programId) {
        boolean onFav = programId != null && isOnFav(programId);
        programDetailLiveAddFavImage.setImageResource(onFav ? R.drawable.add_fav_full_orange : R.drawable.add_fav_empty_orange);
        programDetailLivePlayerControllerAddFavImage.setImageResource(onFav ? R.drawable.add_fav_full_orange : R.drawable.add_fav_empty_orange);
        programDetailLiveAddFavText.setText(getString(onFav ? R.string.remove_fav : R.string.add_fav));
        programDetailLiveAddFavText.setTextColor(getResources().getColor(onFav ? R.color.app_main_orange : R.color.white));
        programDetailLiveAddFavRelative.setContentDescription(getString(onFav ? R.string.remove_fav_lower_case : R.string.add_fav_lower_case));
    }

    @Override
    public void setRecordingButton(String programCode, String channelCode) {
        boolean recorded = programCode != null && hasRecord(programCode);
        programDetailLiveSaveText.setText(recorded ? "KAYDI SİL" : "KAYDET");
        programDetailLiveSaveRelative.setContentDescription(getString(recorded ? R.string.unrecord : R.string.record));
        programDetailLivePlayerControllerRecordImage.setImageResource(recorded ? R.mipmap.save_orange : R.mipmap.save_black);
    }

    @Override
    public void setCurrentProgram(ProgramDetailed program, String channelNumberStr) {
        currentProgram = program;
        if (channelNumberStr != null) {
            channelId = channelNumberStr;
        }
        programDetailLivePlayerControllerProgramName.setText(program != null ? program.getTitle() : "");
        if (program != null && !App.getIsGuestUser()) {
            programDetailLivePresenter.setBookmark(program.getProgramId());
        }
    }

    /** The EPG strip of the full-screen controller, newest first; its ended programmes also fill the past row. */
    @Override
    public void setEpgList(List<Program> epgList) {
        epgListAdapter.setData(epgList);
        List<Program> ended = new ArrayList<>();
        for (Program program : epgList) {
            if (program.getStartTime() + program.getDuration() < System.currentTimeMillis()) {
                ended.add(program);
            }
        }
        setOldProgramsData(ended);
    }

    @Override
    public void setNextProgramsData(List<Program> programs) {
        nextPrograms = programs != null ? programs : new ArrayList<>();
        nextProgramsAdapter.setData(nextPrograms);
    }

    @Override
    public void setOldProgramsData(List<Program> programs) {
        oldProgramsAdapter = new RecyclerViewProgramDetailOldProgramsAdapter(this, programs != null ? setParentalControl(programs) : new ArrayList<>(), screenWidth / 3);
        programDetailLiveOldProgramsRecyclerView.setAdapter(oldProgramsAdapter);
    }

    @Override
    public void setTitle(String title) {
        programDetailLiveProgramTitle.setText(title);
    }

    @Override
    public void setTime(String time) {
        programDetailLiveTimeText.setText(time);
    }

    @Override
    public void setRating(int rating) {
        if (rating == 0) {
            programDetailLiveRatingImage.setVisibility(View.GONE);
        } else {
            programDetailLiveRatingImage.setVisibility(View.VISIBLE);
            programDetailLiveRatingImage.setImageResource(rating);
        }
    }

    @Override
    public void setDescription(String description) {
        programDetailLiveProgramDescription.setText(description);
    }

    @Override
    public void setDirectors(String directors) {
        int visibility = directors == null || directors.isEmpty() ? View.GONE : View.VISIBLE;
        programDetailLiveDirectorTitle.setVisibility(visibility);
        programDetailLiveDirectorName.setVisibility(visibility);
        programDetailLiveDirectorName.setText(directors);
    }

    @Override
    public void setStarrings(String starrings) {
        int visibility = starrings == null || starrings.isEmpty() ? View.GONE : View.VISIBLE;
        programDetailLiveStarringTitle.setVisibility(visibility);
        programDetailLiveStarringName.setVisibility(visibility);
        programDetailLiveStarringName.setText(starrings);
    }

    @Override
    public void getProgramDetail(String programCode) {
        programDetailLivePresenter.getProgramDetail(programCode);
    }

    @Override
    public void notifyTvListData() {
        tvListAdapter.notifyDataSetChanged();
        landscapeTvListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDurationText(String duration) {
        programDetailLivePlayerControllerDuration.setText(duration);
    }

    @Override
    public void showLoadingProgress() {
        showLoadingProgressOrange();
    }

    @Override
    public void setEpgAdapter() {
        epgListAdapter = new RecyclerViewEPGListAdapter(this, screenWidth, this);
        programDetailLiveEPGRecycler.setAdapter(epgListAdapter);
    }

    @Override
    public void dismissLoadingProgress() {
        dismissDialog();
    }

    @Override
    public void setIsTimeShift(boolean isTimeShift) {
        this.isTimeShift = isTimeShift;
    }

    @Override
    public void setChannelProperties(String channelName, String channelLogo) {
        this.channelName = channelName;
        programDetailLivePlayerControllerChannelName.setText(channelName);
        programDetailLivePlayerControllerChannelImage.setContentDescription(channelName);
        Glide.with(this).load(channelLogo).into(programDetailLivePlayerControllerChannelImage);
    }

    @Override
    public void isTimeshiftAllowed(Boolean allowed) {
        timeshiftAllowed = allowed != null && allowed;
        float alpha = timeshiftAllowed ? 1.0f : 0.3f;
        programDetailLiveReplayRelative.setAlpha(alpha);
        programDetailLivePlayerControllerReplayImage.setAlpha(alpha);
        programDetailLivePlayerControllerRW.setAlpha(alpha);
        programDetailLivePlayerControllerFW.setAlpha(alpha);
    }

    @Override
    public void isPVRAllowed(Boolean allowed) {
        pvrAllowed = allowed != null && allowed;
        programDetailLiveSaveRelative.setAlpha(pvrAllowed ? 1.0f : 0.3f);
        programDetailLivePlayerControllerRecordImage.setAlpha(pvrAllowed ? 1.0f : 0.3f);
    }

    @Override
    public void updateRecyclerChannelList(List<Channel> channelList, String channelNumberStr) {
        List<Channel> channels = channelList != null ? channelList : App.getGeneralInfo().getChannelList();
        tvListAdapter.setChannelListData(channels, channelNumberStr);
        landscapeTvListAdapter.setChannelListData(channels, channelNumberStr);
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getChannelId().equalsIgnoreCase(channelNumberStr)) {
                    programDetailLiveChannelsRecyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    /** Leaves out the programmes rated above the user's parental level, when parental control is on. */
    @Override
    public List<Program> setParentalControl(List<Program> programs) {
        int userRatingLevel = 0;
        if (!App.getIsGuestUser() && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            boolean usingParentalControl = false;
            String ratingLevel = null;
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    usingParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                } else if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                    ratingLevel = clientPreference.getValue();
                }
            }
            if (usingParentalControl && ratingLevel != null) {
                userRatingLevel = Integer.parseInt(ratingLevel);
            }
        }
        if (userRatingLevel == 0) {
            return programs;
        }
        List<Program> allowed = new ArrayList<>();
        List<String> ratings = Arrays.asList("G", "7", "13", "18");
        for (Program program : programs) {
            int contentRatingLevel = 10 + 20 * ratings.indexOf(program.getRating());
            if (contentRatingLevel <= userRatingLevel) {
                allowed.add(program);
            }
        }
        return allowed;
    }

    @Override
    protected void updateRibbonPlayer() {
    }

    @Override
    protected void updateUserPreferences() {
        if (currentProgram != null) {
            setFavoriteButton(currentProgram.getProgramId());
        }
    }
}
