package com.melveren.tivibucep.activity.movieplayer.view;

import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.open;
import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.openEpisode;
import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.server.LocalServer;
import com.visualon.OSMPPlayer.VOCommonPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerActivityTest {

    @Test
    public void playFromTheDetailResumesAtTheBookmarkBehindTheLicenceCheckAndBackStoresTheNewOne() {
        LocalServer server = LocalServer.shared();
        MovieDetailActivity detail = open("20002");
        detail.findViewById(R.id.relativeLayout_movie_detail_watch_now).performClick();
        Intent intent = started(detail);
        assertEquals("20002", intent.getStringExtra("vod_id"));
        assertEquals("Gölgeler", intent.getStringExtra("vod_title"));
        assertNull(intent.getParcelableArrayListExtra("episodeList"));

        ActivityController<MoviePlayerActivity> controller = Robolectric.buildActivity(MoviePlayerActivity.class, intent);
        AppRun.untilLicenceCheck(controller::setup);
        MoviePlayerActivity player = controller.get();
        VOCommonPlayer sdkPlayer = AppRun.handPlayer(player, stream(player));
        // Within a few seconds: the screen's animations move the test clock a little while it starts.
        assertEquals(1200000, sdkPlayer.getPosition(), 5000);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        long left = sdkPlayer.getPosition();
        assertEquals(1260000, left, 5000);
        player.findViewById(R.id.imageView_control_movie_back_image).performClick();
        waitFor(player::isFinishing);
        assertEquals(left, bookmarkOffset(server, "20002"), 1000);
    }

    @Test
    public void aSeriesPlaysTheNextEpisodeFromThePanelThatOpensNearTheEnd() {
        LocalServer server = LocalServer.shared();
        MovieDetailActivity detail = openEpisode("21101");
        waitFor(() -> detail.findViewById(R.id.pb_expandable_list_view).getVisibility() == View.GONE);
        detail.findViewById(R.id.imageView_movie_detail_play_image).performClick();
        Intent intent = started(detail);
        assertEquals("21101", intent.getStringExtra("vod_id"));
        ArrayList<Episode> episodes = intent.getParcelableArrayListExtra("episodeList");
        assertEquals(6, episodes.size());
        assertEquals("21102", episodes.get(1).getVodId());

        ActivityController<MoviePlayerActivity> controller = Robolectric.buildActivity(MoviePlayerActivity.class, intent);
        AppRun.untilLicenceCheck(controller::setup);
        MoviePlayerActivity player = controller.get();
        VOCommonPlayer sdkPlayer = AppRun.handPlayer(player, stream(player));
        View panel = player.findViewById(R.id.cl_next_movie);
        assertEquals(View.GONE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700000 - 10000));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(episodes.get(1).getTitle(), text(player, R.id.tv_next_movie_title));
        long left = sdkPlayer.getPosition();

        AppRun.untilLicenceCheck(player.findViewById(R.id.iv_next_video_movie_play)::performClick);
        assertEquals(server.baseUrl() + "/media/vod/21102/VIEW.m3u8", stream(player));
        assertEquals(episodes.get(1).getTitle(), text(player, R.id.textView_control_movie_program_name));
        // The episode left keeps where it was left, once the server has the bookmark the panel sent.
        waitFor(() -> server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject().getAsJsonArray("bookmarks").toString()
                .contains("\"offeringId\":\"21101\""));
        assertEquals(left, bookmarkOffset(server, "21101"), 1000);
    }

    /** The stream address the server gave the screen. */
    private static String stream(MoviePlayerActivity player) {
        return player.vodPlaybackInfoList.get(0).getSegments().get(0).getUrls().get(0);
    }

    private static String text(MoviePlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** The offset of the signed-in user's bookmark of an offering on the server. */
    private static long bookmarkOffset(LocalServer server, String offeringId) {
        for (JsonElement element : server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject().getAsJsonArray("bookmarks")) {
            JsonObject bookmark = element.getAsJsonObject();
            if (offeringId.equals(bookmark.get("offeringId").getAsString()) && "U1001".equals(bookmark.get("userId").getAsString())) {
                return bookmark.get("offset").getAsLong();
            }
        }
        throw new AssertionError("no bookmark of " + offeringId);
    }

    /** The activity the screen started, once the server has answered. */
    private static Intent started(MovieDetailActivity detail) {
        for (int i = 0; i < 100; i++) {
            AppRun.idle();
            Intent next = shadowOf(detail).getNextStartedActivity();
            if (next != null) {
                assertEquals(MoviePlayerActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
        }
        throw new AssertionError("nothing started");
    }
}
