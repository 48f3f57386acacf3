package com.melveren.tivibucep.activity.programdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.server.LocalServer;
import com.melveren.tivibucep.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The programme page, opened as the search results open it (program_id, channel_id): its other
 * callers in this area sit on the live page, which stops at the player's licence.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailActivityTest {

    private static LocalServer server;

    @Test
    public void recordingAProgrammeIsListedByTheServer() {
        ProgramDetailActivity page = open("P107", "CH1");
        page.findViewById(R.id.relativeLayout_program_detail_save).performClick();
        await(() -> serverList("recordings").contains("P107"));
        await(() -> text(page, R.id.textView_program_detail_save_text).equals("KAYDI İPTAL ET"));
    }

    @Test
    public void recordingASeriesRecordsEachEpisodeNotYetEnded() {
        ProgramDetailActivity page = open("P108", "CH1");
        page.findViewById(R.id.relativeLayout_program_detail_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_dialog_exit_yes).performClick();
        await(() -> serverList("recordings").contains("P108") && serverList("recordings").contains("P114"));
        assertTrue(serverList("recordingSets").contains("Gün Ortası"));

        await(() -> page.hasRecordingSet("Gün Ortası"));
        page.findViewById(R.id.relativeLayout_program_detail_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();
        await(() -> !serverList("recordingSets").contains("Gün Ortası"));
        assertFalse(serverList("recordings").contains("P108") || serverList("recordings").contains("P114"));
    }

    @Test
    public void aRecordingOverTheNetworkQuotaIsRefused() {
        ProgramDetailActivity page = open("P107", "CH1");
        page.findViewById(R.id.relativeLayout_program_detail_save).performClick();
        await(() -> serverList("recordings").contains("P107"));
        ProgramDetailActivity over = (ProgramDetailActivity) AppRun.start(new Intent(page, ProgramDetailActivity.class)
                .putExtra("program_id", "P113").putExtra("channel_id", "CH1"));
        await(() -> text(over, R.id.textView_program_detail_title).length() > 0);
        over.findViewById(R.id.relativeLayout_program_detail_save).performClick();
        await(() -> over.getString(R.string.your_registration_quota_is_full).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverList("recordings").contains("P113"));
    }

    @Test
    public void aReminderSetsAnAlarmFiveMinutesBeforeTheStartThatNotifiesInTheBackground() {
        ProgramDetailActivity page = open("P107", "CH1");
        page.findViewById(R.id.relativeLayout_program_detail_watch).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) page.getSystemService(Context.ALARM_SERVICE));
        await(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(startTime("P107") - 300000L, alarm.getTriggerAtMs());
        assertTrue(serverList("reminders").contains("P107"));

        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        while (AppState.get().isForeground()) {
            AppState.get().onActivityStopped(page);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
        AppRun.idle();
        NotificationManager notifications = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Haber 24 kanalındaki Sabah Haberleri adlı içerik başlamak üzere.",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void watchOpensTheLivePageOnAirAndTheCatchUpPlayerAfterTheEnd() {
        ProgramDetailActivity onAir = open("P106", "CH1");
        onAir.findViewById(R.id.relativeLayout_program_detail_watch).performClick();
        Intent live = shadowOf(onAir).getNextStartedActivity();
        assertEquals(ProgramDetailLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("P106", live.getStringExtra("program_id"));

        ProgramDetailActivity past = (ProgramDetailActivity) AppRun.start(new Intent(onAir, ProgramDetailActivity.class)
                .putExtra("program_id", "P105").putExtra("channel_id", "CH1"));
        await(() -> text(past, R.id.textView_program_detail_title).length() > 0);
        assertEquals("HEMEN İZLE", text(past, R.id.textView_program_detail_watch_text));
        past.findViewById(R.id.relativeLayout_program_detail_watch).performClick();
        Intent catchUp = shadowOf(past).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), catchUp.getComponent().getClassName());
        assertEquals("P105", catchUp.getStringExtra("vod_id"));
        assertEquals("CH1", catchUp.getStringExtra("channel_id"));
    }

    @Test
    public void watchOpensTheCatchUpPlayerForAPastProgrammeWithoutGenre() {
        ProgramDetailActivity past = open("P105", "CH1");
        past.programDetail.getGenre().clear();
        past.findViewById(R.id.relativeLayout_program_detail_watch).performClick();
        Intent catchUp = shadowOf(past).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), catchUp.getComponent().getClassName());
        assertEquals("genre", catchUp.getStringExtra("genre"));
    }

    @Test
    public void aFavouriteIsStoredInTheUsersCollection() {
        ProgramDetailActivity page = open("P107", "CH1");
        page.findViewById(R.id.relativeLayout_program_detail_add_fav).performClick();
        await(() -> text(page, R.id.textView_program_detail_add_fav_text).equals(page.getString(R.string.remove_fav)));
        assertTrue(server.data().getAsJsonArray("subscribers").get(0).getAsJsonObject().getAsJsonArray("users").get(0)
                .toString().contains("{\\\"id\\\":\\\"P107\\\",\\\"type\\\":\\\"epgItem\\\""));
    }

    private static ProgramDetailActivity open(String programId, String channelId) {
        server = LocalServer.shared();
        AppRun.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailActivity.class)
                .putExtra("program_id", programId).putExtra("channel_id", channelId);
        ProgramDetailActivity page = (ProgramDetailActivity) AppRun.start(intent);
        await(() -> text(page, R.id.textView_program_detail_title).length() > 0);
        return page;
    }

    /** The programme ids (and names) in the signed-in subscriber's list on the server. */
    private static String serverList(String name) {
        List<String> values = new ArrayList<>();
        for (JsonElement subscriber : server.data().getAsJsonArray("subscribers")) {
            if (subscriber.getAsJsonObject().get("subscriberId").getAsString().equals("S1001")) {
                for (JsonElement item : subscriber.getAsJsonObject().getAsJsonArray(name)) {
                    JsonObject object = item.getAsJsonObject();
                    for (String field : new String[]{"mainProgramId", "programId", "name"}) {
                        if (object.has(field)) {
                            values.add(object.get(field).getAsString());
                        }
                    }
                }
            }
        }
        return values.toString();
    }

    private static long startTime(String programId) {
        for (JsonElement element : server.data().getAsJsonArray("programs")) {
            if (element.getAsJsonObject().get("programId").getAsString().equals(programId)) {
                return element.getAsJsonObject().get("startTime").getAsLong();
            }
        }
        throw new AssertionError(programId);
    }

    private static String text(ProgramDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppRun.idle();
        }
    }
}
