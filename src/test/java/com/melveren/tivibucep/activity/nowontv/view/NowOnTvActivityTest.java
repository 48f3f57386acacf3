package com.melveren.tivibucep.activity.nowontv.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class NowOnTvActivityTest {

    @Test
    public void theDashboardRowOpensWhatIsOnNowOnEveryChannel() {
        LocalServer server = LocalServer.shared();
        Activity dashboard = AppRun.signIn();
        RecyclerView rows = dashboard.findViewById(R.id.recyclerView_dashboard_one_cikanlar);
        rows.getChildAt(0).findViewById(R.id.textView_recycler_choose_series_all).performClick();
        NowOnTvActivity nowOnTv = AppRun.follow(dashboard, NowOnTvActivity.class);
        RecyclerView list = nowOnTv.findViewById(R.id.recyclerView_now_on_tv_all);

        Map<String, String> onAir = new TreeMap<>();
        long now = System.currentTimeMillis();
        for (JsonElement element : server.data().getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject();
            long start = program.get("startTime").getAsLong();
            if (start < now && now < start + program.get("duration").getAsLong()) {
                onAir.put(program.get("title").getAsString(), program.get("programId").getAsString());
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (list.getChildCount() < onAir.size() && System.currentTimeMillis() < end) {
            AppRun.idle();
        }
        Map<String, Integer> shown = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.put(((TextView) list.getChildAt(i).findViewById(R.id.textView_recyclerview_programs_horizontal_title)).getText().toString(), i);
        }
        assertEquals(onAir.keySet(), shown.keySet());

        String title = onAir.keySet().iterator().next();
        list.getChildAt(shown.get(title)).findViewById(R.id.imageView_recyclerview_movies_horizontal_image).performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ProgramDetailLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(onAir.get(title), live.getStringExtra("program_id"));
    }
}
