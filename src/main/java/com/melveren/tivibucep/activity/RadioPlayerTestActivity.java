/*
 * Plays a channel's audio stream on a bare test screen. It resolves the stream URL for the channel
 * id given in the intent, hands the URL to a MediaPlayer, and starts playback once asynchronous
 * preparation finishes.
 */
package com.melveren.tivibucep.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evridex.webtv.commons.model.Channel;
import com.evridex.webtv.commons.util.Logger;
import com.melveren.tivibucep.App;

import java.io.IOException;

public class RadioPlayerTestActivity extends FragmentActivity {
	/**
	 * Created in onCreate; onDestroy releases it and clears the field.
	 */
	private MediaPlayer player;

	@Override
	protected void onDestroy() {
		if (player != null) {
			// Release frees the player's resources; clearing the field stops a second release.
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText("Radio test!");
		setContentView(view);
		String channelId = getIntent().getStringExtra("tv_channel_id");
		Channel channel = App.getInstance().getContentManager().channelManager.getChannel(channelId);
		String path = App.getInstance().getStreamResolver().getStreamUrl(channel, App.getInstance());
		Logger.d("Channel: " + channel.getName() + " path: " + path);
		player = new MediaPlayer();
		player.setAudioStreamType(3);
		try {
			// setDataSource can throw IOException or IllegalArgumentException for a bad path;
			// every caught exception is only printed, leaving the player created but never
			// prepared.
			player.setDataSource(path);
			Logger.d("----1");
			// prepareAsync() returns at once; playback starts when the stream is ready.
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					Logger.d("----3");
				}
			});
			player.prepareAsync();
			Logger.d("----2");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
