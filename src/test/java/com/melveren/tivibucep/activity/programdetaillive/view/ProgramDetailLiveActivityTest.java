package com.melveren.tivibucep.activity.programdetaillive.view;

import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.server.LocalServer;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOOSMPType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProgramDetailLiveActivityTest {

    /** A swipe to the left on the picture tunes the next channel on the same player, and the server keeps it as the last tuned. */
    @Test
    public void aSwipeOnThePictureTunesTheNextChannelWhichTheServerKeepsAsTheLastTuned() {
        LocalServer server = LocalServer.shared();
        AppRun.signIn();
        ActivityController<ProgramDetailLiveActivity> controller = Robolectric.buildActivity(ProgramDetailLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramDetailLiveActivity.class).putExtra("program_id", "P106"));
        AppRun.untilLicenceCheck(controller::setup);
        ProgramDetailLiveActivity live = controller.get();
        assertEquals(server.baseUrl() + "/media/live/CH1.m3u8", live.playingUrl);
        VOCommonPlayer player = AppRun.handPlayer(live, live.playingUrl);

        swipeLeft(live.findViewById(R.id.view_swipe_channel));
        waitFor(() -> "CH2".equals(lastTunedChannel(server)) && live.playingUrl.endsWith("/CH2.m3u8")
                && player.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        assertSame(player, live.sdkPlayer);
        assertEquals(server.baseUrl() + "/media/live/CH2.m3u8", live.playingUrl);
        assertEquals("Son Tren", ((TextView) live.findViewById(R.id.textView_program_detail_all_title)).getText().toString());
    }

    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 400, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 250, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The first profile's last tuned channel as the server keeps it. */
    private static String lastTunedChannel(LocalServer server) {
        JsonObject user = server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject();
        for (JsonElement preference : user.getAsJsonArray("preferences")) {
            if ("com.ericsson.iptv.portal.user.lastTunedChannelId".equals(preference.getAsJsonObject().get("name").getAsString())) {
                return preference.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }
}
