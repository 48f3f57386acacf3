package com.melveren.tivibucep.activity.base;

import static com.melveren.tivibucep.activity.base.NavigationDrawerMainFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.lastadded.view.LastAddedActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.activity.searchresult.view.SearchResultActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.BroadcastReminderCreation;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.reminder.Reminders;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.BroadcastReceiverBus;
import com.melveren.tivibucep.util.ReceiverToBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** No stored login of an earlier test. */
    @Before
    public void signedOut() {
        UserPreferences.getInstance().deleteAllSharedPrefs();
    }

    @Test
    public void searchSuggestsRemembersAndOpensTheResults() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        dashboard.findViewById(R.id.imageView_dashboard_search_image).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        EditText prefix = search.findViewById(R.id.editText_search_prefix);
        prefix.setText("Ku");
        search.findViewById(R.id.imageView_search_search_image).performClick();
        assertEquals("Lütfen en az 3 karakter giriniz.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).peekNextStartedActivity());

        prefix.setText("Kuz");
        ListView suggestions = search.findViewById(R.id.listView_search_search_result);
        waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() > 0);
        assertTrue(String.valueOf(suggestions.getAdapter().getItem(0)).startsWith("Kuz"));

        search.findViewById(R.id.imageView_search_search_image).performClick();
        Intent results = shadowOf(dashboard).peekNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Kuz", results.getStringExtra("search_prefix"));
        AppRun.follow(dashboard, SearchResultActivity.class);

        dashboard.showSearchDialog(null);
        ListView history = ShadowDialog.getLatestDialog().findViewById(R.id.listView_search_old_searches);
        assertEquals("Kuz", history.getAdapter().getItem(0));
    }

    @Test
    public void filterDialogOfAListReordersIt() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        RecyclerView rows = dashboard.findViewById(R.id.recyclerView_dashboard_one_cikanlar);
        rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.textView_recycler_choose_series_all).performClick();
        LastAddedActivity list = AppRun.follow(dashboard, LastAddedActivity.class);
        list.findViewById(R.id.imageView_all_list_filter_image).performClick();
        AppRun.idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        NumberPicker picker = filter.findViewById(R.id.numberPicker_dialog_filter);
        assertEquals("Alfabetik", picker.getDisplayedValues()[picker.getValue()]);

        // One step down the wheel, which turns as the dialog is drawn.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        View screen = filter.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        TextView chosen = list.findViewById(R.id.textView_all_list_filter_name);
        waitFor(() -> {
            screen.draw(canvas);
            return "Eklenme Tarihi".contentEquals(chosen.getText());
        });
    }

    @Test
    public void lostNetworkOffersToRetry() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        assertEquals("İnternet bağlantınız yok. Lütfen internet bağlantınızı kontrol ediniz.",
                ((TextView) offline.findViewById(R.id.textView_dialog_exit_text)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        offline.findViewById(R.id.button_dialog_exit_yes).performClick();
        assertTrue(dashboard.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderSetElsewhereAlarmsWithTheChannelNameAndIsShownOnce() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        // A reminder for CH1's programme in an hour, set as the programme screens set one.
        BroadcastReminderCreation creation = new BroadcastReminderCreation();
        creation.setProgramId("P107");
        creation.setTriggerTime(300000L);
        OBAApi.getInstance().setReminder("U1001", App.getUserInfo().getCurrentEquipment().getEquipmentId(), creation, new Reminders.PostListener() {
            @Override
            public void onSuccess(List<BroadcastReminder> broadcastReminder) {
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        ShadowAlarmManager alarms = shadowOf((AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        Intent alarm = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("Haber 24", alarm.getStringExtra("channel_name"));

        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        AppRun.idle();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("Haber 24 kanalındaki Sabah Haberleri programı birazdan başlayacaktır.",
                ((TextView) reminder.findViewById(R.id.transparent_desc)).getText().toString());
        assertNull(BroadcastReceiverBus.getBus().getStickyEvent(ReceiverToBase.class));

        reminder.findViewById(R.id.button_transparent_watch_now).performClick();
        Intent watch = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ProgramDetailLiveActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("P107", watch.getStringExtra("program_id"));
    }
}
