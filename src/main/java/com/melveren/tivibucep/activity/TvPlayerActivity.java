/*
 * Plays a live TV or radio channel stream, with a tab area under a 4:3 player in portrait and a
 * full-screen player with an optional horizontal channel icon strip in landscape. onCreate picks
 * the channel from the intent extra or falls back to the first channel, then selectChannel and
 * playChannel start the video view. While pendingStart is set, playChannel only remembers the
 * newest requested channel, and onPlaybackStarted or onPlaybackReady replays it. Orientation
 * changes go through handleOrientation, and taps and back requests flip orientation through the
 * fullscreen helper's canToggle/markToggled gate. Favorite toggling sends one cancelable add or
 * remove request at a time through the session's channel manager.
 */
package com.melveren.tivibucep.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evridex.core.net.player.Cancelable;
import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.prefs.Preferences;
import com.evridex.android.clientcommons.view.CustomVideoView;
import com.evridex.android.clientcommons.view.PlayerListener;
import com.evridex.android.clientcommons.view.SimpleRemoteImageView;
import com.evridex.webtv.commons.model.Channel;
import com.evridex.webtv.commons.model.PlaybackEvent;
import com.evridex.webtv.commons.model.StreamConfig;
import com.evridex.webtv.commons.util.DateFormats;
import com.evridex.webtv.commons.util.DisplayUtils;
import com.evridex.webtv.commons.util.FullscreenHelper;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.device.OrientationSensor;
import com.melveren.tivibucep.fragment.BaseTabFragment;
import com.melveren.tivibucep.fragment.ChannelListFragment;
import com.melveren.tivibucep.fragment.NowAiringFragment;
import com.melveren.tivibucep.request.ChannelEventListener;
import com.melveren.tivibucep.request.PlaybackRequest;
import com.melveren.tivibucep.request.PlaybackRequestImpl;
import com.melveren.tivibucep.view.ScrollableTabSwitcher;
import com.melveren.tivibucep.view.TabItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvPlayerActivity extends BaseActivity {
	
	private FullscreenHelper fullscreenController;
	
	/**
	 * Read from the "tv_channel_id" extra and may be null, in which case onCreate plays the first
	 * channel and getScreenTitle falls back to its fixed text.
	 */
	private String channelId;
	
	private RelativeLayout playerContainer;
	
	ImageView radioPosterOverlay;
	
	private ScrollableTabSwitcher tabSwitcher;
	
	private BaseTabFragment tabFragment;
	
	private TabMode tabMode;
	
	private HorizontalScrollView channelScroller;
	
	private LinearLayout channelIconsContainer;
	
	private CustomVideoView videoView;
	
	/**
	 * The selected channel, assigned in selectChannel; buildPlaybackInfo, the title bar and the
	 * favorite logic all read it, so it must be non-null once onCreate has finished.
	 */
	Channel currentChannel;
	
	private PlayerListener videoListener;
	
	Cancelable pendingRequest;
	
	private int iconSize;
	
	private int iconMargin;
	
	View loadingView;
	
	OrientationSensor orientationSensor;
	
	/**
	 * While true, playChannel does not touch the video view and only stores the request in
	 * pendingChannel; onStop and both playback callbacks reset it to false.
	 */
	boolean pendingStart;
	
	/**
	 * The newest channel requested while pendingStart was set; each new request overwrites the
	 * previous one, so only the last choice is replayed.
	 */
	private Channel pendingChannel;
	
	/**
	 * The channel last handed to the video view; the playback callbacks compare against it so the
	 * channel already playing is not restarted.
	 */
	private Channel playingChannel;
	
	private boolean favoriteMode;
	
	/**
	 * A "yyMMddHHmmss" timestamp taken at each channel selection and passed as the first argument
	 * of the playback request.
	 */
	private String programTime;
	
	private boolean loaded;
	
	/**
	 * While false, every switch to landscape clears and rebuilds the icon strip from the current
	 * channel list.
	 */
	private boolean iconsBuilt;
	
	/**
	 * The channel that was current when landscape was entered or the portrait tabs were last
	 * rebuilt; returning to portrait compares it with currentChannel.
	 */
	private Channel portraitChannel;
	
	private ChannelEventListener eventListener;
	
	private View.OnClickListener iconClickListener;
	
	/**
	 * The running radio poster load; it is cancelled before a new one starts, so only the newest
	 * channel's poster task is live.
	 */
	private AsyncTask posterTask;
	
	/**
	 * The listeners are built here with a reference to the activity, before any view exists, so
	 * they must not touch views until onCreate has run.
	 */
	public TvPlayerActivity() {
		super();
		
		this.videoListener = new VideoEventListener(this);
		this.pendingStart = false;
		this.loaded = true;
		this.fullscreenController = new FullscreenHelper();
		this.iconsBuilt = false;
		this.eventListener = new TvEventListener(this);
		this.iconClickListener = new IconClickListener(this);
	}
	
	public static Intent newIntent(Context context, String channelId) {
		// The extra key must match the one read in onCreate; a null channelId makes the activity
		// fall back to the first channel.
		Intent intent = new Intent(context, TvPlayerActivity.class);
		intent.putExtra("tv_channel_id", channelId);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// programTime must be set before any playback request can be built.
		updateProgramTime();
		
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        		
		// Converts dp to pixels for the landscape icons; at density 2, 64 dp gives 128 px and the
		// 5 dp margin gives 10 px.
		iconSize = DisplayUtils.dpToPx(64f, this);
		iconMargin = DisplayUtils.dpToPx(5f, this);
		
		this.favoriteMode = Preferences.getBoolean("fav_mode_str", this);
		
		channelId = getIntent().getStringExtra("tv_channel_id");
		
        setContentView(R.layout.activity_tv_player);
        
        playerContainer = (RelativeLayout) findViewById(R.id.cont_tv_player_content);
        radioPosterOverlay = (ImageView) findViewById(R.id.img_radio_poster_overlay);
        tabSwitcher = (ScrollableTabSwitcher) findViewById(R.id.tab_switcher_tv_player);
        loadingView = findViewById(R.id.cont_loading);
        channelIconsContainer = (LinearLayout) findViewById(R.id.cont_channel_icons);
        channelScroller = (HorizontalScrollView) findViewById(R.id.horscr_channel_icons);
        
		videoView = (CustomVideoView) findViewById(R.id.cvideo_view);
		videoView.setKeepScreenOn(true);
		videoView.setListener(videoListener);
		
		orientationSensor = new OrientationSensor(this);
		orientationSensor.setListener(new SensorListener(this));
		
		videoView.setOnTouchListener(new TouchListener(this));
		
        List<TabItem> tabs = new ArrayList<TabItem>();
        
        tabs.add(new TabItem("Şu anda"));
        tabs.add(new TabItem("Kanal Yayın Akışı"));
        
        tabSwitcher.setTabs(tabs);
        tabSwitcher.setTabSwitchListener(new TabListener(this));
        
        // The tab fragment has to exist before selectChannel calls updateTitle, which refreshes
        // it.
        switchTab(TabMode.NOW_AIRING);
        
        int currentOrientation = getResources().getConfiguration().orientation;
        
        // currentChannel is still null here, so in portrait both it and portraitChannel are null,
        // the change check fails, and updateTitle, which dereferences currentChannel, is skipped.
        handleOrientation(currentOrientation);
        
        currentChannel = null;
        
        if (channelId != null) 
        	currentChannel = App.getInstance().getSession().channelManager.findById(channelId);

        // A missing or unknown id falls back to the first channel; get(0) on an empty channel list
        // throws.
        if (currentChannel == null) {
        	currentChannel = App.getInstance().getSession().channelManager.getChannels().get(0);
        }
        
        selectChannel(currentChannel);
        
        // title and fav button
        getTitleBar().setTitle(currentChannel.getName());
        
        // The tag "add_or_remove_fav" is how updateFavoriteButton finds this button again.
        getTitleBar().addButton("add_or_remove_fav", R.drawable.ic_star_white_half_trans, getString(R.string.acs_remove_fav_button), new FavoriteClickListener(this));
        updateFavoriteButton();
        
        playChannel(currentChannel);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
    	// Channel events are only received between onStart and onStop.
    	App.getInstance().addChannelEventListener(eventListener);
	}
	
	@Override
	protected void onStop() {
		super.onStop();		
		App.getInstance().removeChannelEventListener(eventListener);
		
		// Dropping the queued channel on stop keeps a stale request from being replayed on the
		// next start callback.
		pendingStart = false;
		pendingChannel = null;
	}
	
	@Override
	protected final PageType getPlayerType() {
		return PageType.TV;
	}
	
	protected final boolean isVideoPlaying() {
		return (videoView != null) && (videoView.isPlaying());
	}
	
	
	/**
	 * The channel id must be numeric, or Integer.parseInt throws NumberFormatException; the
	 * request carries programTime and a second timestamp of the current time in "yyyy-MM-dd
	 * HH:mm:ss".
	 */
	protected final PlaybackRequest buildPlaybackInfo() {
		StreamConfig config = App.getInstance().getSession().streamConfig;
		Date now = App.getInstance().getTimeProvider().getCurrentDate();
		String nowStr = App.getInstance().getTimeProvider().format(now, DateFormats.DEFAULT, "yyyy-MM-dd HH:mm:ss");
		
		int id = Integer.parseInt(currentChannel.getId());
		
		return new PlaybackRequestImpl(programTime, config.userId, config.deviceId, nowStr, currentChannel.getName(), id, 0);
	}
	
	protected final void onPlaybackStarted() {
		// Cleared first so that the replayed playChannel really starts the stream instead of
		// queuing again. For example, if A starts and the user picks B, then C, pendingChannel is
		// C; C plays here because it differs from A.
		pendingStart = false;

		if ((pendingChannel != null) && (pendingChannel != playingChannel)) {
			Logger.debug(">>>>> Starting pending stream!!!" + pendingChannel.getName());
			playChannel(pendingChannel);
		}
		
		pendingChannel = null;
	}
	
	private void updateTitle() {
		getTitleBar().setTitle(currentChannel.getName());
		updateFavoriteButton();
		
		if (tabFragment != null) {
			tabFragment.refresh();
		}
	}
	
	protected final void onPlayerClicked() {
		Logger.debug("@@@ON PLAYER CLICKED!!");
		// In landscape, a tap returns to portrait; in portrait, it requests landscape, but only
		// when the fullscreen helper allows another toggle.
		if (isLandscape()) {
			
			exitFullscreen();
			
		} else {
			if (!isLandscape()) {
				// Switch to landscape
				
				if (fullscreenController.canToggle()) {
					fullscreenController.markToggled();
					
					// SCREEN_ORIENTATION_SENSOR_LANDSCAPE exists only from API 9, so older devices
					// get fixed landscape.
					if (Build.VERSION.SDK_INT >= 9) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);	
					} else {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
					}
				}
			}
		}
    }
	
	private boolean isLandscape() {
		return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
	}
	
	private void exitFullscreen() {
		if (isLandscape()) {
			if (fullscreenController.canToggle()) {
				fullscreenController.markToggled();
				// Portrait is forced and the helper is marked, so repeated back presses or taps
				// cannot toggle again until canToggle allows it.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
	
	/**
	 * The program time is refreshed before the channel switch, so later requests use the moment of
	 * selection; the icon is highlighted only while the strip is visible, because the icons have
	 * no layout otherwise.
	 */
	protected final void selectChannel(Channel c) {
				
		updateProgramTime();
		
		currentChannel = c;
		
		playChannel(currentChannel);
		
		boolean show = (channelScroller.getVisibility() == View.VISIBLE);
		
		if (show) {
			highlightChannelIcon(c);
		}
		
		Logger.debug("Set selected channel: " + c);
		
    	updateTitle();
	}
	
	protected final void switchTab(TabMode tab) {
    	tabMode = tab;
    	
    	tabFragment = ((tabMode == TabMode.NOW_AIRING) ? new NowAiringFragment() : new ChannelListFragment());
    	
    	FragmentManager fragmentManager = getSupportFragmentManager();
    	FragmentTransaction trans = fragmentManager.beginTransaction();
    	trans.replace(R.id.cont_tab_content, tabFragment);
    	trans.commit();
    }
	
	/**
	 * true steps forward and false steps back, wrapping at both ends. With 5 channels, forward
	 * from index 4 gives 0 and back from 0 gives 4. With one channel the new index equals the old
	 * one, so nothing happens. A channel missing from the list (index -1) steps forward to 0, or
	 * back to the last channel.
	 */
	protected final void stepChannel(boolean direction) {
		List<Channel> channels = getChannelList();
		
		int currentId = channels.indexOf(currentChannel);
		int size = channels.size();
		int newId = 0;
			
		if (direction) {
			newId = ((currentId + 1) < size) ? currentId + 1 : 0;
		} else {
			newId = ((currentId - 1) >= 0) ? currentId - 1 : (size - 1);
		}
		
		if (newId == currentId) {
			return;
		}
		
		if (newId >= channels.size()) {
			return;
		}
		
		selectChannel(channels.get(newId));
	}
	
	protected final void setChannelListVisible(boolean show) {
		boolean visible = (channelScroller.getVisibility() == View.VISIBLE);
		
		if (visible != show) {
			if (show) {
				if (isLandscape()) {
					
					// Leaves 84 dp under the player for the strip: at density 2 and a screen
					// height of 1080 px, the player gets 1080 - 168 = 912 px.
					int orientationTopSpace = DisplayUtils.dpToPx(84f, this);
					int playerHeight = getResources().getDisplayMetrics().heightPixels - orientationTopSpace;
					
					// adjust player height!
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							playerHeight);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	
					videoView.setLayoutParams(params);
					
					channelScroller.setVisibility(View.VISIBLE);
	
					// Posting defers the follow-up work until after the layout pass that the
					// visibility change triggers.
					new Handler().post(new OrientationRetryTask(this));
				} else {
					Logger.error("Show channellist called in portrait mode!!");
				}
			} else {
				if (isLandscape()) {
					// Hiding the strip in landscape gives the player the full screen back.
					resetVideoLayout();
				}
				channelScroller.setVisibility(View.GONE);
			}
		}
	}
	
	private void resetVideoLayout() {
		// Pins the player to all four parent edges so it fills the landscape screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            
		videoView.setLayoutParams(params);
	}
	
	private void handleOrientation(int orientation) {
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			getTitleBar().hide();
			
			// Records the channel at landscape entry, so the portrait branch can tell whether the
			// user switched channels in landscape.
			portraitChannel = currentChannel;
			
			resetVideoLayout();
			
			playerContainer.setVisibility(View.GONE);
		
			// channel mode!
			
			if (!iconsBuilt) {
		        channelIconsContainer.removeAllViews();
		        
		        List<Channel> channels = getChannelList();
		        int count = channels.size();
		        
		        for (int i=0; i<count; i++) {
		        	Channel c = channels.get(i);
		        	SimpleRemoteImageView icon = new SimpleRemoteImageView(this);
		        	icon.setChannel(c);
		        	icon.setBackgroundResource(R.drawable.bg_player_channel_icon);
		        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
		        	params.leftMargin = iconMargin;
		        	params.rightMargin = params.leftMargin;
		        	icon.setLayoutParams(params);
		        	icon.setOnClickListener(iconClickListener);
		        	// The tag holds the Channel itself; highlightChannelIcon and the click
		        	// listener match icons to channels through it.
		        	icon.setTag(c);
		        	channelIconsContainer.addView(icon);
		        }
			} 

	        
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				
			getTitleBar().show();
			
			// options mode!!!
			DisplayMetrics dm = getResources().getDisplayMetrics();
			
			int screenWidth = dm.widthPixels;
			// Keeps a 4:3 player: a 1080 px wide screen gives an 810 px tall player.
			int screenHeight = (int) ((float) screenWidth * 0.75f);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
			videoView.setLayoutParams(params);

			channelScroller.setVisibility(View.GONE);
			
			boolean change = (portraitChannel != currentChannel);
			
			// The tab fragment is rebuilt only when the channel changed while in landscape, so the
			// portrait tabs show the new channel.
			if (change) {
				portraitChannel = currentChannel;
				switchTab(tabMode);
				
				updateTitle();
			}
			
			playerContainer.setVisibility(View.VISIBLE);
		}
	}
	
	protected final void onPlaybackReady() {
		// Same handling as onPlaybackStarted: it unblocks playChannel and replays the newest
		// queued channel if it is not the one already playing.
		pendingStart = false;
		
		if ((pendingChannel != null) && (pendingChannel != playingChannel)) {
			Logger.debug(">>>>> Starting pending stream!!!" + pendingChannel.getName());
			playChannel(pendingChannel);
		}
		
		pendingChannel = null;
	}
	
	private List<Channel> getChannelList() {
		// favoriteMode is read once in onCreate, so stepping and the icon strip use the favorites
		// only when that preference was set at launch.
		return (favoriteMode ? App.getInstance().getSession().channelManager.getFavorites() : App.getInstance().getSession().channelManager.getChannels());
	}
	
	private void highlightChannelIcon(Channel c) {
		int count = channelIconsContainer.getChildCount();
		
    	for (int i=0; i<count; i++) {
    		View child = channelIconsContainer.getChildAt(i);

    		// Matches by identity, so c must be the same Channel instance that was stored as the
    		// icon's tag.
    		if (c == child.getTag()) {
    			
    			int cnt = channelIconsContainer.getChildCount();
    			
    			for (int j=0; j<cnt; j++) {
    				View vc = channelIconsContainer.getChildAt(j);
    				vc.setSelected( (vc == child) );
    				
    				if (vc == child) {
    					Logger.debug("Selected one!!!");
    				}
    			}
    			
    	    	// smooth scroll to show the child view
    			int childMidPos = (child.getLeft() + (child.getWidth() / 2));
    			DisplayMetrics dm = getResources().getDisplayMetrics();
    			
    			// Centers the icon on screen. For example, an icon at left 700 with width 128 has
    			// its middle at 764; on a 1920 px screen the scroll target is 764 - 960 = -196,
    			// and HorizontalScrollView clamps that to 0.
    			int scrollTo = childMidPos - (dm.widthPixels / 2);
    			channelScroller.smoothScrollTo(scrollTo, 0);
    			
    			break;
    		}
    	}
	}
	
	private void playChannel(Channel c) {
		// While a start is in progress the request is only queued and playingChannel stays
		// unchanged.
		if (pendingStart) {
			// record pending request!
			pendingChannel = c;
			Logger.debug(">>>> added pending: " + c.getName());
			return;
		}
		
		String url = App.getInstance().getStreamUrlProvider().getStreamUrl(c, App.getInstance());
		
		Logger.debug("@MediaPlayerActivity, stream url: ");
		Logger.debug(url);
		
		if (c.isRadio()) {
			Logger.debug("RADIO CHANNEL FOUND: " + c.getName());
			
			// The poster URL is the configured base URL followed by the channel's poster path,
			// with nothing between them.
			String posterUrl = App.getInstance().getConfig().getPosterBaseUrl() + c.getPosterPath();

			Logger.debug("----------> RADIO CHANNEL Poster URL: " + posterUrl);
			
			if (posterTask != null) {
				posterTask.cancel(true);
			}
			
			posterTask = new PosterLoadTask(this, posterUrl, c);
			posterTask.execute(new Void[0]);
			
		} else {
			// hide image anyway!
			radioPosterOverlay.setVisibility(View.GONE);
		}
		
    	videoView.setPendingUrl(c.getId());
        videoView.setStreamUrl(url);
        videoView.start();
        
        // Set only after the stream is started, so queued requests never change it.
        playingChannel = c;
	}
	
	private void updateProgramTime() {
		Date currentTime = App.getInstance().getTimeProvider().getCurrentDate();
    	
		programTime = App.getInstance().getTimeProvider().format(currentTime, DateFormats.DEFAULT, "yyMMddHHmmss");
	}
	
	protected final void toggleFavorite() {
		if (currentChannel == null) {
			return;
		}
		
		// Cancels any earlier favorite request, so only one add or remove is in flight.
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
		
		boolean isFav = App.getInstance().getSession().channelManager.isFavorite(currentChannel.getId());
		
		// The callback receives the favorite state from before the request, so it can tell whether
		// a remove or an add was sent.
		StreamCallback clb = new StreamCallback(this, isFav);
		showProgress(new PlaybackCallback(this));
		
		if (isFav) {
			pendingRequest = App.getInstance().getSession().channelManager.removeFavorite(currentChannel, clb);
		} else {
			pendingRequest = App.getInstance().getSession().channelManager.addFavorite(currentChannel, clb);
		}
	}
	
	@Override
	protected final String getScreenTitle() {
		// Uses the channel from the launch intent, not currentChannel, so the title keeps the
		// first channel's name after zapping; the "{name}" placeholder in the resource is replaced
		// with that name.
		if (channelId != null) {
			Channel c = App.getInstance().getSession().channelManager.findById(channelId);
			if (c != null) {
				return getString(R.string.acs_act_tv_player).replace("{name}", c.getName());
			}
		}
			
		return "tivi yayını";
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		Logger.debug("On config change!!!");
		
		Logger.debug("orientation: " + newConfig.orientation);
		
		// Layout for the new orientation is rebuilt in place, and the video view and its stream
		// are kept.
		handleOrientation(newConfig.orientation);
	}

	@Override
	protected final void onChannelChanged(PlaybackEvent event, Channel c) {
		// Channel events from elsewhere in the app go through the same path as a user selection.
		selectChannel(c);
	}
	
	
	protected final void updateFavoriteButton() {
		// Finds the button by the tag set in onCreate; if the title bar has no such button, or it
		// is not an ImageButton, nothing changes.
		View btn = getTitleBar().findViewByTag((Object) "add_or_remove_fav");
		
		if (btn != null) {
			boolean fav = App.getInstance().getSession().channelManager.isFavorite(currentChannel.getId());
		
			if (btn instanceof ImageButton) {
				((ImageButton) btn).setImageResource(fav ? R.drawable.ic_remove_fav_star_states : R.drawable.ic_add_fav_star_states);
				btn.setContentDescription(fav ? getString(R.string.acs_remove_fav_button) : getString(R.string.acs_add_fav_button));
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// In landscape, back returns to portrait instead of leaving the activity.
		if (isLandscape()) {
			exitFullscreen();
		} else {
			super.onBackPressed();
		}
	}

	public final Channel getCurrentChannel() {
		return currentChannel;
	}
}
