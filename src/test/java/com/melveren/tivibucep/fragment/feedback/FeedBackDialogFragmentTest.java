package com.melveren.tivibucep.fragment.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.gson.JsonObject;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.base.AlertDialogFragment;
import com.melveren.tivibucep.fragment.feedback.addFeedback.AddFeedBackDialogFragment;
import com.melveren.tivibucep.server.LocalServer;
import com.melveren.tivibucep.storage.user.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackDialogFragmentTest {

    @Test
    public void proposalFromTheDrawerReachesTheServer() {
        UserPreferences.getInstance().deleteAllSharedPrefs();
        LocalServer server = AppRun.device();
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        FragmentManager fragments = dashboard.getSupportFragmentManager();
        dashboard.findViewById(R.id.ivFeedBack).performClick();
        AppRun.idle();
        DialogFragment choice = (DialogFragment) fragments.findFragmentByTag(FeedBackDialogFragment.class.getSimpleName());
        choice.getView().findViewById(R.id.btProposal).performClick();
        AppRun.idle();
        DialogFragment add = (DialogFragment) fragments.findFragmentByTag(AddFeedBackDialogFragment.class.getSimpleName());
        EditText text = add.getView().findViewById(R.id.etMessage);
        // A message must be longer than 20 characters.
        text.setText("Arama olsun lütfen.");
        add.getView().findViewById(R.id.btSend).performClick();
        AppRun.idle();
        assertEquals("Mesajınız minimum 20 karakter içermelidir.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());

        String message = "Kanal listesinde arama olsun lütfen.";
        text.setText(message);
        add.getView().findViewById(R.id.btSend).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (fragments.findFragmentByTag(AlertDialogFragment.class.getSimpleName()) == null && System.currentTimeMillis() < end) {
            AppRun.idle();
        }

        List<JsonObject> feedback = server.feedback();
        assertEquals(1, feedback.size());
        assertEquals(message, feedback.get(0).get("message").getAsString());
        assertEquals(dashboard.getString(R.string.propostal_message_title), feedback.get(0).get("type").getAsString());
        assertTrue(fragments.findFragmentByTag(AlertDialogFragment.class.getSimpleName()) instanceof AlertDialogFragment);
    }

    /** The proposal form, turned with the phone, comes back with its proposal heading. */
    @Test
    public void proposalFormSurvivesTurningThePhone() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        dashboard.findViewById(R.id.ivFeedBack).performClick();
        AppRun.idle();
        DialogFragment choice = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(FeedBackDialogFragment.class.getSimpleName());
        choice.getView().findViewById(R.id.btProposal).performClick();
        AppRun.idle();
        dashboard.recreate();
        AppRun.idle();
        DashboardActivity turned = null;
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (resumed instanceof DashboardActivity && resumed != dashboard) turned = (DashboardActivity) resumed;
        }
        DialogFragment add = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag(AddFeedBackDialogFragment.class.getSimpleName());
        assertEquals("Öneriniz Nedir?", ((TextView) add.getView().findViewById(R.id.tvMainTitle)).getText().toString());
    }
}
