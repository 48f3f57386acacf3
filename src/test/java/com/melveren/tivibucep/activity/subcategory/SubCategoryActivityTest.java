package com.melveren.tivibucep.activity.subcategory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.subcategory.view.SubCategoryActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class SubCategoryActivityTest extends VodBrowse {

    /** A series row's "Kategori" link opens a row per season, each with that season's episodes. */
    @Test
    public void seriesShowsARowPerSeason() {
        SubCategoryActivity series = VodBrowse.all(VodBrowse.category("Diziler"), "Kuzey Yıldızı", SubCategoryActivity.class);
        assertEquals(Arrays.asList("21101", "21102", "21103"), VodBrowse.opened(VodBrowse.row(series, "Sezon 1")));
        assertEquals(Arrays.asList("21201", "21202", "21203"), VodBrowse.opened(VodBrowse.row(series, "Sezon 2")));
    }

    /** The ribbon plays on a catch-up programme last watched, as it does a film. */
    @Test
    public void ribbonPlaysACatchUpProgramme() {
        Activity dashboard = AppRun.signIn();
        Bookmark catchUp = new Bookmark();
        catchUp.setType("PROGRAM");
        catchUp.setApplicationType("CATCHUP_TV");
        catchUp.setProgramId("P203");
        catchUp.setCreationTime(System.currentTimeMillis());
        App.getUserInfo().getBookmarkList().add(catchUp);

        SubCategoryActivity series = VodBrowse.all(VodBrowse.category(dashboard, "Diziler"), "Kuzey Yıldızı", SubCategoryActivity.class);
        series.findViewById(R.id.relativeLayout_renkli_dunya).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("P203", player.getStringExtra("vod_id"));
    }
}
