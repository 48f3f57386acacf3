/*
 * Plays a video URI on a SurfaceView through a MediaPlayer and exposes it to a MediaControllerView
 * through MediaPlayerControl. openVideo builds a new player only when both a URI and a surface
 * holder exist. It wires the player to the listener fields constructed with this view and starts
 * asynchronous preparation. currentState tracks what the player has done and targetState what
 * callers asked for. pause, start and seekTo act on the player only while isInPlaybackState holds;
 * otherwise they just record the request in targetState or seekWhenPrepared. Measuring keeps the
 * video's aspect ratio, and key, touch and trackball input show, hide or drive the controller.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.evridex.webtv.commons.util.Logger;

import java.io.IOException;
import java.util.Map;

/**
 * SurfaceView based video player that implements MediaPlayerControl.
 */
public class MockVideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	String tag = "VideoView";
	/**
	 * Codes used below: -1 after a failed open, 0 after init or release, 1 after prepareAsync, 3
	 * after start and 4 after pause; -1, 0 and 1 do not count as playback states.
	 */
	int currentState = 0;
	/**
	 * The state callers last asked for; start and pause set it even when the player cannot act
	 * yet.
	 */
	int targetState = 0;
	SurfaceHolder surfaceHolder = null;
	MediaPlayer mediaPlayer = null;

	private Uri videoUri;
	private int duration;
	int videoWidth;
	int videoHeight;

	int surfaceWidth;
	int surfaceHeight;

	MediaControllerView mediaController;
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnPreparedListener preparedListener;

	int bufferPercentage;
	/**
	 * Milliseconds to seek to later; seekTo fills it when the player is not ready, and setVideoUri
	 * resets it to 0.
	 */
	int seekWhenPrepared;

	MediaPlayer.OnErrorListener errorListener;
	private Map headers;

	boolean pausable;
	boolean seekForwardable;
	boolean seekBackwardable;

	public MockVideoView(Context context) {
		super(context);
		this.initVideoView();
	}

	public MockVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.initVideoView();
	}

	public MockVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initVideoView();
	}

	private void initVideoView() {
		this.videoWidth = 0;
		this.videoHeight = 0;

		// surfaceCallback is already assigned here because field initializers run before the
		// constructor body.
		this.getHolder().addCallback(this.surfaceCallback);
		this.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		this.currentState = 0;
		this.targetState = 0;
	}

	/**
	 * With false, targetState survives, so a start requested before a reopen still stands; with no
	 * player it does nothing.
	 */
	private void releaseResources(boolean targetStateFlag) {
		if (this.mediaPlayer != null) {
			this.mediaPlayer.reset();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
			this.currentState = 0;
			if (targetStateFlag) {
				this.targetState = 0;
			}
		}
	}

	private void openVideo() {
		// Without a surface holder nothing is opened, and setVideoUri only records the URI.
		if (this.videoUri != null && this.surfaceHolder != null) {
			// Ask the music service to pause playback
			Intent i = new Intent("com.android.music.musicservicecommand");
			i.putExtra("command", "pause");
			this.getContext().sendBroadcast(i);
			this.releaseResources(false);

			try {
				this.mediaPlayer = new MediaPlayer();
				this.mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
				this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeChangedListener);
				this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteListener);
				// -1 marks the duration as unknown until getDuration reads it from the prepared
				// player.
				this.duration = -1;
				this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
				this.mediaPlayer.setOnErrorListener(this.internalErrorListener);
				this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
				this.bufferPercentage = 0;
				this.mediaPlayer.setDataSource(this.getContext(), this.videoUri);
				this.mediaPlayer.setDisplay(this.surfaceHolder);
				this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				this.mediaPlayer.setScreenOnWhilePlaying(true);
				this.mediaPlayer.prepareAsync();
				// Set after prepareAsync returns; 1 is not a playback state, so start, pause and
				// seek requests are only recorded until the state changes.
				this.currentState = 1;
				this.attachMediaController();
			} catch (IOException e) {
				Log.w(this.tag, "Unable to open content: " + this.videoUri, e);
				// Both states go to -1 and the error listener field is invoked directly with the
				// player created above.
				this.currentState = -1;
				this.targetState = -1;
				this.internalErrorListener.onError(this.mediaPlayer, 1, 0);
			} catch (IllegalArgumentException e) {
				Log.w(this.tag, "Unable to open content: " + this.videoUri, e);
				this.currentState = -1;
				this.targetState = -1;
				this.internalErrorListener.onError(this.mediaPlayer, 1, 0);
			}

		}
	}

	/**
	 * Needs both a player and a controller; openVideo and setMediaController each call it, so
	 * whichever comes second makes the link. The controller is enabled only in a playback state,
	 * which leaves it disabled right after openVideo.
	 */
	private void attachMediaController() {
		if (this.mediaPlayer != null && this.mediaController != null) {
			this.mediaController.setPlayer(this);
			View anchorView = this.getParent() instanceof View?(View) this.getParent():null;
			this.mediaController.refresh();
			this.mediaController.setEnabled(this.isInPlaybackState());
		}

	}

	private void toggleMediaControllerPlayback() {
		if (this.mediaController.isShowing()) {
			this.mediaController.hide();
		} else {
			this.mediaController.show();
		}
	}

	private boolean isInPlaybackState() {
		return this.mediaPlayer != null && this.currentState != -1 && this.currentState != 0 && this.currentState != 1;
	}

	SurfaceHolder.Callback surfaceCallback = new ah(this);
	MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new ab(this);
	MediaPlayer.OnPreparedListener internalPreparedListener = new ac(this);
	private MediaPlayer.OnCompletionListener internalCompletionListener = new ad(this);
	private MediaPlayer.OnErrorListener internalErrorListener = new ae(this);
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new ag(this);
	MediaPlayer.OnSeekCompleteListener seekCompleteListener = new aa(this);

	public final void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		this.completionListener = l;
	}

	public final void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		this.errorListener = l;
	}

	public final void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		this.preparedListener = l;
	}

	/**
	 * Clears headers and any deferred seek, then opens the player and requests a new layout for
	 * the new video.
	 */
	public void setVideoUri(Uri uri) {
		this.videoUri = uri;
		this.headers = null;
		this.seekWhenPrepared = 0;
		this.openVideo();
		this.requestLayout();
		this.invalidate();
	}

	public final void setMediaController(MediaControllerView controller) {
		if (this.mediaController != null) {
			this.mediaController.hide();
		}

		this.mediaController = controller;
		this.attachMediaController();
	}

	public void setVideoPath(String path) {
		this.setVideoUri(Uri.parse(path));
	}

	@Override
	public boolean canPause() {
		return this.pausable;
	}

	@Override
	public boolean canSeekBackward() {
		return this.seekBackwardable;
	}

	@Override
	public boolean canSeekForward() {
		return this.seekForwardable;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getBufferPercentage() {
		return this.mediaPlayer != null?this.bufferPercentage:0;
	}

	@Override
	public int getCurrentPosition() {
		return this.isInPlaybackState()?this.mediaPlayer.getCurrentPosition():0;
	}

	/**
	 * Caches a positive duration. Example: the first call after preparation reads 90000 from the
	 * player and later calls return the cached value. A zero or negative reading is queried again
	 * on every call, and outside a playback state the cache resets to -1.
	 */
	@Override
	public int getDuration() {
		if (this.isInPlaybackState()) {
			if (this.duration > 0) {
				return this.duration;
			} else {
				this.duration = this.mediaPlayer.getDuration();
				return this.duration;
			}
		} else {
			this.duration = -1;
			return this.duration;
		}
	}

	@Override
	public boolean isPlaying() {
		return this.isInPlaybackState() && this.mediaPlayer.isPlaying();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Codes in this list are never handled here and go straight to the superclass.
		boolean isKeyCodeSupported = keyCode != 4 && keyCode != 24 && keyCode != 25 && keyCode != 164 && keyCode != 82 && keyCode != 5 && keyCode != 6;
		if (this.isInPlaybackState() && isKeyCodeSupported && this.mediaController != null) {
			// Two codes toggle between pause and start, one only starts, two only pause, and any
			// other supported code toggles the controller and is still passed to the superclass.
			if (keyCode != 79 && keyCode != 85) {
				if (keyCode == 126) {
					if (!this.mediaPlayer.isPlaying()) {
						this.start();
						this.mediaController.hide();
					}

					return true;
				}
				else if (keyCode != 86 && keyCode != 127) {
					this.toggleMediaControllerPlayback();
					return super.onKeyDown(keyCode, event);
				}
				else if (this.mediaPlayer.isPlaying()) {
					this.pause();
					this.mediaController.show();
				}

				return true;
			} else {
				if (this.mediaPlayer.isPlaying()) {
					this.pause();
					this.mediaController.show();
				} else {
					this.start();
					this.mediaController.hide();
				}

				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Starts from the video size fitted to the measure specs, then shrinks one side to keep
		// the video's aspect ratio.
		int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
		int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
		if (this.videoWidth > 0 && this.videoHeight > 0) {
			// Compares by cross-multiplying. Example: a 1920x1080 video in 1000x1000 gives 1920000
			// > 1080000, so height becomes 1080*1000/1920 = 562 after integer division.
			if (this.videoWidth * height > this.videoHeight * width) {
				height = this.videoHeight * width / this.videoWidth;
			} else if (this.videoWidth * height < this.videoHeight * width) {
				width = this.videoWidth * height / this.videoHeight;
			}
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.isInPlaybackState() && this.mediaController !=null) {
			this.toggleMediaControllerPlayback();
		}

		// Returns false in every case, so the touch is reported as not consumed.
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (this.isInPlaybackState() && this.mediaController != null) {
			this.toggleMediaControllerPlayback();
		}

		return false;
	}

	@Override
	public void pause() {
		// The player is paused only if it is playing; targetState records the request either way.
		if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
			this.mediaPlayer.pause();
			this.currentState = 4;
		}

		this.targetState = 4;
	}

	@Override
	public void seekTo(int msec) {
		if (this.isInPlaybackState()) {
			Logger.debug("@MockVideoView, actual seek: " + msec);
			this.mediaPlayer.seekTo(msec);
			this.seekWhenPrepared = 0;
		} else {
			// Example: seekTo(12000) during preparation stores 12000 here instead of seeking.
			this.seekWhenPrepared = msec;
		}

	}

	@Override
	public void start() {
		// Before preparation only targetState changes, recording that playback was requested.
		if (this.isInPlaybackState()) {
			this.mediaPlayer.start();
			this.currentState = 3;
		}

		this.targetState = 3;
	}

}
