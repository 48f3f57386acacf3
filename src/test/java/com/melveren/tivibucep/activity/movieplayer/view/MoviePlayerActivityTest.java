package com.melveren.tivibucep.activity.movieplayer.view;

import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.open;
import static com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest.openEpisode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoviePlayerActivityTest {

    @Test
    public void playFromTheDetailOpensThePlayerAtTheBookmarkAndStopsOnTheLicence() {
        MovieDetailActivity detail = open("20002");
        detail.findViewById(R.id.relativeLayout_movie_detail_watch_now).performClick();
        Intent intent = started(detail);
        assertEquals("20002", intent.getStringExtra("vod_id"));
        assertEquals("Gölgeler", intent.getStringExtra("vod_title"));
        assertNull(intent.getParcelableArrayListExtra("episodeList"));

        ActivityController<MoviePlayerActivity> player = Robolectric.buildActivity(MoviePlayerActivity.class, intent);
        RuntimeException stop = assertThrows(RuntimeException.class, () -> {
            player.setup();
            for (int i = 0; i < 100; i++) {
                AppRun.idle();
            }
        });
        assertEquals("Could not load asset: voVidDec.dat", stop.getMessage());
        assertEquals(Long.valueOf(1200000), player.get().bookmark.getOffset());
    }

    @Test
    public void playingASeriesHandsThePlayerItsEpisodes() {
        MovieDetailActivity detail = openEpisode("21101");
        MovieDetailActivityTest.waitFor(() -> detail.findViewById(R.id.pb_expandable_list_view).getVisibility() == View.GONE);
        detail.findViewById(R.id.imageView_movie_detail_play_image).performClick();
        Intent intent = started(detail);
        assertEquals("21101", intent.getStringExtra("vod_id"));
        ArrayList<Episode> episodes = intent.getParcelableArrayListExtra("episodeList");
        assertEquals(6, episodes.size());
        assertEquals("21102", episodes.get(1).getVodId());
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
