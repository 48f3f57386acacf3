/*
 * Shows playback controls for a MediaPlayerControl: play/pause and extra buttons, a 0–1000 seek
 * bar with buffered progress, time labels, and a tooltip that follows the thumb. initViews must
 * run before the other methods, since it builds the views, the seek bar scale and the time
 * formatter. show and hide change visibility and post or clear numbered ControllerHandler
 * messages, with message 1 posted after the timeout. Seeking takes two steps: scheduleSeek stores
 * a target and posts message 3 after 200 ms, and markSeekStart sends the target to the player.
 * updateProgress keeps showing the target until the position is seen to move or a timeout passes.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evridex.webtv.R;
import com.evridex.webtv.commons.log.Logger;

import java.util.Formatter;
import java.util.Locale;

public class VodMediaController extends FrameLayout implements MediaControllerView {

	/**
	 * Set through setMediaPlayer; updatePlayIcon, togglePlayPause and key handling call it without
	 * a null check, so it must be set before they run.
	 */
	MediaController.MediaPlayerControl player;
	private Context context;
	boolean showing;
	private SeekBar seekBar;
	private TextView totalTimeText;
	TextView currentTimeText;
	private ImageButton playPauseButton;
	private ImageButton auxButton;
	StringBuilder formatBuilder;
	Formatter formatter;
	private boolean keepVisible;
	private View controlView;
	/**
	 * Position in milliseconds to seek to; shown on the bar while a seek is pending or
	 * unconfirmed.
	 */
	private int seekTarget = 0;
	/**
	 * Set from scheduleSeek's first argument; updateProgress treats the seek as landed once the
	 * player's position is more than 1000 ms away from it.
	 */
	private int lastPosition = 0;
	/**
	 * The progress bar waits for a requested seek to show up in the player
	 * position, but only up to this delay.
	 */
	private static final int SEEK_WAIT_TIMEOUT = 5000;
	/**
	 * Within this many ms of markSeekStart, a position jump is not yet accepted as the seek
	 * result, and the target stays on the bar.
	 */
	private static final int SEEK_MIN_DELAY = 1000;

	/**
	 * Since there is no feedback for the seek in the MediaPlayer, this boolean
	 * is used to determine if we are awaiting confirmation that the
	 * {@link #seekTarget} was honored yet or not.
	 */
	private boolean awaitingSeekResult;

	/**
	 * Wall-clock time of the last markSeekStart, measured against both delays.
	 */
	private long seekStartTime = 0;
	TextView timeTooltip;

	/**
	 * true while a seek is scheduled but not yet sent to the player; the
	 * progress bar then shows {@link #seekTarget}.
	 */
	boolean isSeeking;

	private Drawable thumb;
	VisibilityListener visibilityListener;
	/**
	 * While true, updateProgress leaves every view untouched and returns 0.
	 */
	boolean suppressUpdate;
	ControllerHandler handler;

	public VodMediaController(Context context) {
		super(context);
		this.context = context;
		this.handler = new ControllerHandler(this);
		initFocus();
	}

	public VodMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.handler = new ControllerHandler(this);
		initFocus();
	}

	public VodMediaController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.handler = new ControllerHandler(this);
		initFocus();
	}

	final void moveTooltip(int progress) {
		if (timeTooltip != null) {
			// The usable track starts half a thumb in from the left padding and is shortened by a
			// whole thumb, both corrected by the thumb offset. progress over max gives the
			// fraction along it, and half the tooltip width centers the tooltip over the thumb;
			// 500 of 1000 puts it mid-track. The tooltip's layout params must be RelativeLayout
			// ones.
			int spaceOnEachSide = seekBar.getThumbOffset();
			int thumbWidth = thumb.getIntrinsicWidth() / 2;
			int seekBarStartX = seekBar.getLeft() + seekBar.getPaddingLeft() + thumbWidth - spaceOnEachSide;
			int seekBarEndX = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight() - thumbWidth * 2 + spaceOnEachSide * 2;

			float tooltipX = seekBarStartX + seekBarEndX * ((float) progress / seekBar.getMax());
			tooltipX -= timeTooltip.getWidth() / 2;

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeTooltip.getLayoutParams();
			if (params != null) {
				params.leftMargin = (int) tooltipX;
				timeTooltip.setLayoutParams(params);
			}
		}
	}

	final String formatTime(int timeMs) {
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		// The formatter appends into formatBuilder, so it is emptied first. 3,725,000 ms gives
		// 1:02:05 and 65,000 ms gives 01:05; the hour part is never wrapped.
		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
	}

	private void initFocus() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	private void updatePauseState() {
		try {
			// The button is only ever disabled here, never re-enabled, and a caught error leaves
			// it as it was.
			if (playPauseButton != null && !player.canPause()) {
				playPauseButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError e) {
		}
	}

	final int updateProgress() {
		int position = 0;
		if (player == null || suppressUpdate) {
			position = 0;
		} else {
			position = player.getCurrentPosition();
			int duration = player.getDuration();

			if (seekBar != null) {
				if (duration > 0) {
					// use long to avoid overflow
					if (isSeeking == false) {
						// Right after markSeekStart the player may still report the old position,
						// so for up to SEEK_WAIT_TIMEOUT the target is shown instead. A move of
						// more than 1000 ms from lastPosition ends the wait only once
						// SEEK_MIN_DELAY has passed; the timeout ends it regardless.
						if (awaitingSeekResult) {
							long timeElapsed = System.currentTimeMillis() - seekStartTime;
							if (timeElapsed > SEEK_WAIT_TIMEOUT) {
								awaitingSeekResult = false;
								Logger.log("CC1 max delay: " + timeElapsed);
							} else {
								if (Math.abs(lastPosition - position) > 1000) {
									if (timeElapsed < SEEK_MIN_DELAY) {
										position = seekTarget;
										Logger.log("CC1 min delay");
									} else {
										awaitingSeekResult = false;
										Logger.log("CC3");
									}
								} else {
									//waiting for new position to sync
									position = seekTarget;
									Logger.log("CC4 delta is small");
								}
							}
						}
					} else {
						// A scheduled seek not yet sent always shows its target.
						position = seekTarget;
					}
					// E.g. 30,000 ms into a 120,000 ms stream gives 1000 * 30,000 / 120,000 = 250.
					long pos = 1000L * position / duration;
					seekBar.setProgress((int) pos);
				}
				int percent = player.getBufferPercentage();
				// Buffer percent times 10 puts it on the same 0–1000 scale as the progress.
				seekBar.setSecondaryProgress(percent * 10);
			}

			if (totalTimeText != null) {
				totalTimeText.setText(formatTime(duration));
			}
			if (currentTimeText != null) {
				currentTimeText.setText(formatTime(position));
			}

			if (timeTooltip != null) {
				timeTooltip.setText(formatTime(position));
			}
			moveTooltip(seekBar.getProgress());
		}

		// Returns the value displayed, so during a seek this is the target rather than the
		// player's position.
		return position;
	}

	final void updatePlayIcon() {
		if (controlView != null && playPauseButton != null) {
			if (player.isPlaying()) {
				playPauseButton.setImageResource(R.drawable.ic_pause);
			} else {
				playPauseButton.setImageResource(R.drawable.ic_play);
			}
		}
	}

	/**
	 * Toggle the playing state on and off
	 */
	final void togglePlayPause() {
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
		updatePlayIcon();
	}

	private OnTouchListener touchListener = new ControllerTouchListener(this);
	private OnClickListener clickListener = new ControllerClickListener(this);

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);

	@Override
	public final void initViews() {
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Removing all views first makes repeat calls replace the controls rather than stack them.
		removeAllViews();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		controlView = inflater.inflate(R.layout.vod_media_controller, null);
		View v = controlView;
		playPauseButton = (ImageButton) v.findViewById(R.id.play_pause_button);
		if (playPauseButton != null) {
			playPauseButton.requestFocus();
			playPauseButton.setOnClickListener(clickListener);
		}

		timeTooltip = (TextView) v.findViewById(R.id.time_tooltip);

		auxButton = (ImageButton) v.findViewById(R.id.aux_button);
		auxButton.setOnClickListener(new AuxButtonClickListener(this));

		seekBar = (SeekBar) v.findViewById(R.id.seek_bar);
		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(seekListener);

			// A max of 1000 matches the scale used by updateProgress and moveTooltip.
			seekBar.setMax(1000);
		}

		thumb = getContext().getResources().getDrawable(R.drawable.seek_thumb);

		totalTimeText = (TextView) v.findViewById(R.id.total_time);
		currentTimeText = (TextView) v.findViewById(R.id.current_time);
		formatBuilder = new StringBuilder();
		// The default locale decides how formatTime renders digits.
		formatter = new Formatter(formatBuilder, Locale.getDefault());
		v.setOnTouchListener(touchListener);

		addView(controlView, frameParams);
	}

	@Override
	public final void show(final int timeout) {
		Logger.log(" -- -Already showing!!! " + showing);
		// Progress and pause state refresh only when going from hidden to shown; the icon and
		// message 2 refresh on every call.
		if (!showing) {
			updateProgress();
			if (playPauseButton != null) {
				playPauseButton.requestFocus();
			}
			updatePauseState();

			setVisibility(VISIBLE);
			showing = true;
			if (visibilityListener != null) {
				VisibilityListener listener = visibilityListener;
			}
		}

		updatePlayIcon();
		handler.sendEmptyMessage(2);

		Message msg = handler.obtainMessage(1);
		// With a timeout of 0, any message 1 already queued stays and none is added; otherwise the
		// queued one is replaced, so the timer restarts from now.
		if (timeout != 0) {
			handler.removeMessages(1);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	protected final void scheduleSeek(final int deltaX, final long newProgress) {
		handler.removeMessages(3);
		// Each call cancels the queued message 3 and posts a new one 200 ms out, so only the last
		// of a quick series leads to it; newProgress is narrowed to int.
		seekTarget = (int) newProgress;
		isSeeking = true;
		lastPosition = deltaX;
		handler.sendEmptyMessageDelayed(3, 200);
	}

	@Override
	public final void setMediaPlayer(MediaController.MediaPlayerControl player) {
		this.player = player;
		updatePlayIcon();
	}

	/**
	 * Set the visibility listener of the controls.
	 * 
	 * @param listener
	 *            The listener to store.
	 */
	public final void setVisibilityListener(VisibilityListener listener) {
		this.visibilityListener = listener;
	}

	@Override
	public final void hide() {
		Logger.log("  * * ** Hide called!!");
		// keepVisible, set by lockVisible, makes hide do nothing; message 2 is dropped before
		// hiding.
		if (showing && !keepVisible) {
			try {
				handler.removeMessages(2);
				setVisibility(GONE);
			} catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
			showing = false;
			if (visibilityListener != null) {
				VisibilityListener listener = visibilityListener;
			}
		}
	}

	/**
	 * Show the controller on screen with a timeout of 3 seconds.
	 */
	@Override
	public final void showDefault() {
		show(3000);
	}

	@Override
	public final boolean isShowing() {
		return showing;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Play/pause toggles only on the first down event of a press, so key repeats and the up
		// event do not toggle it back.
		final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;

		boolean handled = true;

		if (uniqueDown && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_SPACE)) {
			togglePlayPause();
			show(3000);
			if (playPauseButton != null) {
				playPauseButton.requestFocus();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			if (player.isPlaying()) {
				player.pause();
				updatePlayIcon();
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			handled = super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			hide();
		} else {
			show(3000);
			handled = super.dispatchKeyEvent(event);
		}

		return handled;
	}

	/**
	 * Sends the pending {@link #seekTarget} to the player and starts waiting for
	 * the seek result; clears {@link #isSeeking}.
	 */
	public final void markSeekStart() {
		handler.removeMessages(3);
		// The start time is recorded before seekTo, so updateProgress measures its delays from the
		// request.
		seekStartTime = System.currentTimeMillis();
		isSeeking = false;
		awaitingSeekResult = true;
		if (player != null) {
			player.seekTo(seekTarget);
		}
	}

	public final void lockVisible() {
		keepVisible = true;
		// show(0) queues no hide message, and keepVisible blocks hide until unlockVisible, which
		// does not hide by itself.
		show(0);
	}

	public final void unlockVisible() {
		keepVisible = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch reaching this view restarts the 3 second timer and is consumed; trackball
		// events restart it too but are not consumed.
		show(3000);
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show(3000);
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (playPauseButton != null) {
			playPauseButton.setEnabled(enabled);
		}

		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}
		// Called after the buttons are enabled, so a player that cannot pause keeps the button
		// disabled.
		updatePauseState();

		super.setEnabled(enabled);
	}

}
