package com.melveren.tivibucep.activity.nowontv.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.server.LocalServer;
import com.melveren.tivibucep.util.FinalString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class NowOnTvActivityTest {

    @Test
    public void theDashboardRowOpensWhatIsOnNowOnEveryChannel() {
        NowOnTvActivity nowOnTv = open();
        RecyclerView list = nowOnTv.findViewById(R.id.recyclerView_now_on_tv_all);
        Map<String, String> onAir = onAir(null);
        Map<String, Integer> shown = shown(list, onAir.size());
        assertEquals(onAir.keySet(), shown.keySet());

        String title = onAir.keySet().iterator().next();
        list.getChildAt(shown.get(title)).findViewById(R.id.imageView_recyclerview_movies_horizontal_image).performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ProgramDetailLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(onAir.get(title), live.getStringExtra("program_id"));
    }

    /** The filter lists the genres of the server's preference after the app's own, and shows the chosen one's programmes. */
    @Test
    public void theFilterShowsTheProgrammesOfTheChosenGenre() {
        NowOnTvActivity nowOnTv = open();
        RecyclerView list = nowOnTv.findViewById(R.id.recyclerView_now_on_tv_all);
        shown(list, onAir(null).size());
        nowOnTv.findViewById(R.id.imageView_now_on_tv_filter_image).performClick();
        NumberPicker filters = ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker_dialog_filter);
        int haber = Arrays.asList(filters.getDisplayedValues()).indexOf("Haber");
        assertEquals(Arrays.asList("Haber", "Çocuk"), Arrays.asList(filters.getDisplayedValues()).subList(haber, haber + 2));
        shadowOf(filters).getOnValueChangeListener().onValueChange(filters, 0, haber);
        AppRun.idle();
        assertEquals("Haber", ((TextView) nowOnTv.findViewById(R.id.textView_now_on_tv_filter_name)).getText().toString());
        assertEquals(onAir("Haber").keySet(), shown(list, 0).keySet());
    }

    /** An empty genre preference leaves the filter with the app's own genres. */
    @Test
    public void anEmptyGenrePreferenceLeavesTheAppsOwnFilters() {
        NowOnTvActivity nowOnTv = open();
        for (ClientPreference preference : App.getGeneralInfo().getGeneralPreferences()) {
            if (preference.getName().equals(FinalString.BROADCAST_GENRE)) {
                preference.setValue("");
            }
        }
        nowOnTv.findViewById(R.id.imageView_now_on_tv_filter_image).performClick();
        NumberPicker filters = ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker_dialog_filter);
        assertEquals(Arrays.asList("Tüm Liste", "Eğlence", "Yaşam & Hobi", "Spor", "Haber & Aktüalite", "Film", "Dizi", "Futbol"),
                Arrays.asList(filters.getDisplayedValues()));
    }

    private static NowOnTvActivity open() {
        Activity dashboard = AppRun.signIn();
        RecyclerView rows = dashboard.findViewById(R.id.recyclerView_dashboard_one_cikanlar);
        rows.getChildAt(0).findViewById(R.id.textView_recycler_choose_series_all).performClick();
        return AppRun.follow(dashboard, NowOnTvActivity.class);
    }

    /** The titles and ids of the server's programmes on air now, of one genre or (null) all. */
    private static Map<String, String> onAir(String genre) {
        Map<String, String> onAir = new TreeMap<>();
        long now = System.currentTimeMillis();
        for (JsonElement element : LocalServer.running().data().getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject();
            long start = program.get("startTime").getAsLong();
            if (start < now && now < start + program.get("duration").getAsLong()
                    && (genre == null || program.getAsJsonArray("genre").toString().contains("\"" + genre + "\""))) {
                onAir.put(program.get("title").getAsString(), program.get("programId").getAsString());
            }
        }
        return onAir;
    }

    /** The titles the list shows and their rows, once it shows at least {@code count}. */
    private static Map<String, Integer> shown(RecyclerView list, int count) {
        long end = System.currentTimeMillis() + 10000;
        while (list.getChildCount() < count && System.currentTimeMillis() < end) {
            AppRun.idle();
        }
        Map<String, Integer> shown = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.put(((TextView) list.getChildAt(i).findViewById(R.id.textView_recyclerview_programs_horizontal_title)).getText().toString(), i);
        }
        return shown;
    }
}
