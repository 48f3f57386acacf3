/*
 * Adds playback bookmarks and listener callbacks for a stream on top of MockVideoView. Once
 * setStreamUrl marks a stream as present, start, pause and stopAndBookmark turn player actions
 * into Playing, Paused and Stopped bookmarks, each handed to a BookmarkTask, with a Playing
 * bookmark always sent first for each stream. The view registers itself as its own prepared
 * listener. On prepare it schedules StartCheckTask for 300 ms later and starts playback, and
 * readyNotified makes notifyStarted report onPlaybackStarted once per source. pause and
 * notifyStarted call the PlayerListener without a null check, so setListener must run first.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.evridex.api.client.model.entity.PlaybackState;
import com.evridex.webtv.commons.util.Logger;

public class CustomVideoView extends MockVideoView implements MediaPlayer.OnPreparedListener {
	/**
	 * Receives source, start, pause and resume callbacks; only setVideoUri and setVideoPath check
	 * it for null.
	 */
	PlayerListener listener;

	private boolean bookmarkEnabled;
	/**
	 * True once a Playing bookmark has been sent for the current stream; setStreamUrl clears it.
	 */
	private boolean playingSent;
	private Handler handler;
	private Runnable startCheckTask;
	private String pendingUrl;
	private boolean hasStream;
	/**
	 * Position read by the last start() that sent a Playing bookmark; it is -1 after setStreamUrl,
	 * so the first start always differs from the value it reads.
	 */
	private int lastPosition;
	String streamUrl;
	private boolean readyNotified;
	/**
	 * Set by pause and consumed by the next start to raise onResumed.
	 */
	private boolean resumePending;
	private boolean fullScreen;
	private double pendingSeekSeconds;

	/**
	 * All three constructors set the same defaults and register the listeners; keep them in step
	 * when adding state.
	 */
	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bookmarkEnabled = true;
		playingSent = false;
		handler = new Handler();
		pendingSeekSeconds = 0;
		startCheckTask = new StartCheckTask(this);
		lastPosition = -1;
		readyNotified = false;
		resumePending = false;
		initListeners();
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bookmarkEnabled = true;
		playingSent = false;
		handler = new Handler();
		pendingSeekSeconds = 0;
		startCheckTask = new StartCheckTask(this);
		lastPosition = -1;
		readyNotified = false;
		resumePending = false;
		initListeners();
	}

	public CustomVideoView(Context context) {
		super(context);
		bookmarkEnabled = true;
		playingSent = false;
		handler = new Handler();
		pendingSeekSeconds = 0;
		startCheckTask = new StartCheckTask(this);
		lastPosition = -1;
		readyNotified = false;
		resumePending = false;
		initListeners();
	}

	/**
	 * Recurses at most once, because the nested Playing call sets playingSent first. Example: with
	 * playingSent false, Paused at 42000 sends Playing 42000 and then Paused 42000, while Stopped
	 * at 0 sends only Playing 0 because the Stopped bookmark is skipped.
	 */
	private void sendBookmark(PlaybackState event, int position) {
		// A "Playing" bookmark is always sent before any other event
		if (event == PlaybackState.Playing) {
			playingSent = true;
		} else if (!playingSent) {
			sendBookmark(PlaybackState.Playing, position);
		}

		if (event == PlaybackState.Stopped && position == 0) {
			Logger.debug("Skipping invalid bookmark: " + event + " pos: " + position);
			return;
		}

		Logger.debug("Sending bookmark: " + event + " " + position);
		BookmarkTask task = new BookmarkTask(this, event, position);
		task.execute();
	}

	/**
	 * Sends only when a stream is set, bookmarking is on and value is true; the position is 0
	 * before the player reaches a playback state.
	 */
	private void sendBookmarkOnChange(PlaybackState event, boolean value) {
		if (canSendBookmark()) {
			if (value) {
				sendBookmark(event, getCurrentPosition());
			}
		}
	}

	final boolean canSendBookmark() {
		return hasStream && bookmarkEnabled;
	}

	private void initListeners() {
		// Each base-class setter replaces whatever listener was stored before, so calling them
		// again elsewhere would displace these.
		this.setOnPreparedListener(this);
		this.setOnCompletionListener(new PlayerEventHandler(this));
		this.setOnErrorListener(new PlayerErrorHandler(this));
	}

	protected final void notifyStarted() {
		if (!readyNotified) {
			readyNotified = true;
			listener.onPlaybackStarted();
		}
	}

	public final void setPendingSeekSeconds(double seekValue) {
		pendingSeekSeconds = seekValue;
	}

	@Override
	public final void setVideoUri(Uri uri) {
		// Reset so that the start of the new video is reported
		this.readyNotified = false;
		super.setVideoUri(uri);
		if (listener != null) {
			listener.onSourceChanged();
		}
	}

	public final void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	/**
	 * Clears hasStream, so no bookmarks are sent until setStreamUrl is called.
	 */
	public final void setPendingUrl(String pendingUrl) {
		this.pendingUrl = pendingUrl;
		hasStream = false;
	}

	public final void setBookmarkEnabled(boolean bookmarkEnabled) {
		this.bookmarkEnabled = bookmarkEnabled;
	}

	/**
	 * Example: 12.5 seconds seeks to 12500 ms and clears the value, while 3 seconds is neither
	 * applied nor cleared. If seekTo throws, the value is kept. The base seekTo only stores the
	 * target while the player is not in a playback state.
	 */
	protected final void applyPendingSeek() {
		// Only seek when the pending position is at least 5 seconds
		if (pendingSeekSeconds < 5) {
			return;
		}

		try {
			Logger.debug(">>>>>Seeking: " + pendingSeekSeconds);
			this.seekTo((int) (pendingSeekSeconds * 1000));
			pendingSeekSeconds = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-arms bookmarking for a new stream: resetting lastPosition and playingSent makes the next
	 * start send Playing again.
	 */
	public final void setStreamUrl(String url) {
		this.streamUrl = url;
		hasStream = true;
		lastPosition = -1;
		playingSent = false;
	}

	@Override
	public final void setVideoPath(String path) {
		// Reset so that the start of the new video is reported
		readyNotified = false;
		// super.setVideoPath calls setVideoUri, which dispatches to the override above, so
		// onSourceChanged fires from there and again below.
		super.setVideoPath(path);
		if (listener != null) {
			listener.onSourceChanged();
		}
	}

	public final boolean hasStreamUrl() {
		return hasStream;
	}

	/**
	 * getCurrentPosition returns 0 outside a playback state, so this is false before preparation.
	 */
	protected final boolean hasPlaybackStarted() {
		return getCurrentPosition() > 0;
	}

	protected final void startPlaybackCheck() {
		// We check for video started after on-prepared, see on prepared...
		readyNotified = false;
		// The task runs on this view's Handler after 300 ms; cancelStartCheck removes it if it is
		// still pending.
		handler.postDelayed(startCheckTask, 300);
	}

	protected final void cancelStartCheck() {
		handler.removeCallbacks(startCheckTask);
	}

	/**
	 * Cancels the pending start check, then sends a Stopped bookmark at the current position if
	 * bookmarking is allowed.
	 */
	public final void stopAndBookmark() {
		cancelStartCheck();
		sendBookmarkOnChange(PlaybackState.Stopped, true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Matches the surface buffer size to the new view size; exceptions from the holder are
		// ignored.
		if (changed) {
			try {
				getHolder().setFixedSize(getWidth(), getHeight());
			} catch (Exception e) {
				// Ignore, nothing to do...
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In full screen the view takes the display size and ignores the parent's measure specs.
		if (fullScreen) {
			DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
			setMeasuredDimension(displayMetrics.widthPixels, displayMetrics.heightPixels);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.debug("On Prepared!!/");
		PlayerListener currentListener = listener;
		Logger.debug("Starting check for video start!!!");
		// Posted before start(), so the check runs after playback has been requested.
		startPlaybackCheck();
		start();
	}

	@Override
	public void pause() {
		super.pause();
		// Sends Paused even when the base pause did nothing because the player was not playing.
		sendBookmarkOnChange(PlaybackState.Paused, true);
		resumePending = true;
		listener.onPaused();
	}

	@Override
	public void start() {
		super.start();
		// Example: after setStreamUrl, a start at 0 sends Playing (0 differs from -1) and records
		// 0; a second start still at 0 sends nothing; a start at 30000 sends again.
		int position = getCurrentPosition();
		boolean send = position != lastPosition;
		Logger.debug("send: " + send + " " + position + " - " + lastPosition);
		if (send) {
			lastPosition = position;
		}
		sendBookmarkOnChange(PlaybackState.Playing, send);
		if (resumePending) {
			resumePending = false;
			listener.onResumed();
		}
	}
}
