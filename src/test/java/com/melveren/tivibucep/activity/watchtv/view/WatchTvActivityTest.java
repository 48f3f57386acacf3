package com.melveren.tivibucep.activity.watchtv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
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

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WatchTvActivityTest {

    @Test
    public void channelListShowsTheChannelsWithTheirProgrammeOnAirAndOpensTheLivePage() {
        LocalServer server = LocalServer.shared();
        Activity dashboard = AppRun.signIn();
        ExpandableListView menu = dashboard.findViewById(R.id.expandableListView_sub_menu);
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        WatchTvActivity watchTv = AppRun.follow(dashboard, WatchTvActivity.class);
        RecyclerView list = watchTv.findViewById(R.id.recyclerView_watch_tv_tv_list);
        Map<String, String> onAir = onAir(server);
        awaitRows(list, onAir.size());

        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.put(((TextView) row.findViewById(R.id.textView_tv_list_channel_text)).getText().toString(),
                    ((TextView) row.findViewById(R.id.textView_tv_list_program_text)).getText().toString());
        }
        assertEquals(onAir.toString(), shown.toString());

        list.getChildAt(0).performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ProgramDetailLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(programOnAir(server, "CH1"), live.getStringExtra("program_id"));
        try {
            AppRun.follow(watchTv, ProgramDetailLiveActivity.class);
            fail("the live player started without its licence");
        } catch (RuntimeException e) {
            assertEquals("Could not load asset: voVidDec.dat", e.getMessage());
        }
        // The page's other requests are answered while the user is still signed in.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            AppRun.idle();
        }
    }

    /** Channel name to the title of the programme it airs now, in the server's channel order. */
    static Map<String, String> onAir(LocalServer server) {
        Map<String, String> onAir = new LinkedHashMap<>();
        for (JsonElement channel : server.data().getAsJsonArray("channels")) {
            String id = channel.getAsJsonObject().get("channelId").getAsString();
            onAir.put(channel.getAsJsonObject().get("name").getAsString(), title(server, programOnAir(server, id)));
        }
        return onAir;
    }

    static String programOnAir(LocalServer server, String channelId) {
        long now = System.currentTimeMillis();
        for (JsonElement element : server.data().getAsJsonArray("programs")) {
            JsonObject program = element.getAsJsonObject();
            long start = program.get("startTime").getAsLong();
            if (program.get("channelId").getAsString().equals(channelId) && start < now && now < start + program.get("duration").getAsLong()) {
                return program.get("programId").getAsString();
            }
        }
        throw new AssertionError("nothing on air on " + channelId);
    }

    private static String title(LocalServer server, String programId) {
        for (JsonElement element : server.data().getAsJsonArray("programs")) {
            if (element.getAsJsonObject().get("programId").getAsString().equals(programId)) {
                return element.getAsJsonObject().get("title").getAsString();
            }
        }
        return null;
    }

    private static void awaitRows(RecyclerView list, int count) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            AppRun.idle();
            if (list.getChildCount() == count) {
                TextView last = list.getChildAt(count - 1).findViewById(R.id.textView_tv_list_program_text);
                if (last != null && last.getText().length() > 0) {
                    return;
                }
            }
        }
        assertNotNull("rows not filled", null);
    }
}
