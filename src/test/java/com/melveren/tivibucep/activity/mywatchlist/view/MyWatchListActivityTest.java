package com.melveren.tivibucep.activity.mywatchlist.view;

import static com.melveren.tivibucep.activity.settings.view.SettingsTest.subscriber;
import static com.melveren.tivibucep.activity.settings.view.SettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieall.view.WatchListMovieAllActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.activity.settings.view.SettingsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The watch list as the drawer opens it, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class MyWatchListActivityTest {

    @Before
    public void server() {
        SettingsTest.useTheServer();
    }

    @Test
    public void rowsShowTheServersFavouritesBookmarksRecordingsAndRentals() {
        Activity watchList = openWatchList();
        waitFor(() -> items(watchList, R.id.recyclerView_my_watch_list_my_favorites, R.id.imageView_recyclerview_movies_horizontal_image).contains("Son Görev")
                && items(watchList, R.id.recyclerView_my_watch_list_rented, R.id.imageView_recyclerview_movies_horizontal_image).contains("Yaz Tatili")
                && items(watchList, R.id.recyclerView_my_watch_list_watched_before, R.id.imageView_recyclerview_movies_horizontal_image).contains("Gölgeler")
                && !items(watchList, R.id.recyclerView_my_watch_list_recordings, R.id.imageView_recyclerview_movies_horizontal_image).isEmpty());
        List<String> recordings = items(watchList, R.id.recyclerView_my_watch_list_recordings, R.id.imageView_recyclerview_movies_horizontal_image);
        assertTrue(recordings.toString(), recordings.contains("Uzak Yollar"));
        assertTrue(recordings.contains("Çizgi Dünya"));
        assertEquals(2, recordings.size());
    }

    @Test
    public void recordingDeletedFromItsSeriesListLeavesTheServer() {
        WatchListMovieAllActivity series = openSeriesRecordings();
        RecyclerView list = series.findViewById(R.id.recyclerView_all_list);
        list.getChildAt(0).findViewById(R.id.delete_recording_linear_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();

        waitFor(() -> items(series, R.id.recyclerView_all_list, R.id.program_name_text_view).size() == 1);
        assertFalse(recordingIds().contains("R1002"));
        assertTrue(recordingIds().contains("R1003"));
    }

    /** Deleting both rows of a series, the second before the first answer comes, empties the list. */
    @Test
    public void secondRowDeletedWhileTheFirstIsPendingEmptiesTheList() {
        WatchListMovieAllActivity series = openSeriesRecordings();
        RecyclerView list = series.findViewById(R.id.recyclerView_all_list);
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).findViewById(R.id.delete_recording_linear_layout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();
        }

        waitFor(() -> !recordingIds().contains("R1002") && !recordingIds().contains("R1003"));
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void rentalsFullListShowsTheServersRentals() {
        Activity watchList = openWatchList();
        waitFor(() -> items(watchList, R.id.recyclerView_my_watch_list_rented, R.id.imageView_recyclerview_movies_horizontal_image).contains("Yaz Tatili"));
        watchList.findViewById(R.id.textView_my_watch_list_rented_all).performClick();
        WatchListMovieAllActivity all = AppRun.follow(watchList, WatchListMovieAllActivity.class);
        waitFor(() -> items(all, R.id.recyclerView_all_list, R.id.imageView_recyclerview_movies_horizontal_image).contains("Yaz Tatili"));
        assertEquals("Kiraladıklarım", ((TextView) all.findViewById(R.id.textView_all_list_title)).getText().toString());
    }

    /** A reminder set on a programme's page shows that programme's title in the watch list's row. */
    @Test
    public void remindersShowTheirProgrammesTitles() {
        Activity dashboard = AppRun.signIn();
        Activity page = AppRun.start(new Intent(dashboard, ProgramDetailActivity.class).putExtra("program_id", "P107").putExtra("channel_id", "CH1"));
        waitFor(() -> ((TextView) page.findViewById(R.id.textView_program_detail_title)).length() > 0);
        page.findViewById(R.id.relativeLayout_program_detail_watch).performClick();
        waitFor(() -> subscriber().getAsJsonArray("reminders").toString().contains("P107"));
        Activity watchList = openWatchList(dashboard);
        waitFor(() -> items(watchList, R.id.recyclerView_my_watch_list_reminder, R.id.textView_recyclerview_programs_horizontal_title).contains("Sabah Haberleri"));
    }

    /** The recordings of the two-episode series, opened from the watch list's recordings. */
    private static WatchListMovieAllActivity openSeriesRecordings() {
        Activity watchList = openWatchList();
        watchList.findViewById(R.id.textView_my_watch_list_recordings_all).performClick();
        WatchListMovieAllActivity all = AppRun.follow(watchList, WatchListMovieAllActivity.class);
        waitFor(() -> items(all, R.id.recyclerView_all_list, R.id.imageView_recyclerview_movies_horizontal_image).contains("Çizgi Dünya"));
        item(all, R.id.recyclerView_all_list, R.id.imageView_recyclerview_movies_horizontal_image, "Çizgi Dünya").performClick();

        WatchListMovieAllActivity series = AppRun.follow(all, WatchListMovieAllActivity.class);
        waitFor(() -> items(series, R.id.recyclerView_all_list, R.id.program_name_text_view).size() == 2);
        return series;
    }

    /** Signs in, and opens the watch list with the drawer's fifth menu group. */
    private static Activity openWatchList() {
        return openWatchList(AppRun.signIn());
    }

    private static Activity openWatchList(Activity dashboard) {
        ExpandableListView menu = dashboard.findViewById(R.id.expandableListView_sub_menu);
        menu.performItemClick(menu.getChildAt(4), 4, menu.getItemIdAtPosition(4));
        return AppRun.follow(dashboard, MyWatchListActivity.class);
    }

    private static View item(Activity activity, int listId, int viewId, String text) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            if (view != null && text.contentEquals(view.getContentDescription())) {
                return view;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The content descriptions (or, for text views, the texts) of the list's items. */
    private static List<String> items(Activity activity, int listId, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(viewId);
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view == null ? null : view.getContentDescription();
            if (text != null) {
                texts.add(text.toString());
            }
        }
        return texts;
    }

    private static List<String> recordingIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement recording : subscriber().getAsJsonArray("recordings")) {
            ids.add(recording.getAsJsonObject().get("recordingId").getAsString());
        }
        return ids;
    }
}
