package com.melveren.tivibucep.activity.dashboard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.lastadded.view.LastAddedActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.fragment.feedback.FeedBackDialogFragment;
import com.melveren.tivibucep.fragment.rate.RateDialogFragment;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.LocalRating;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.LocalDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /** No stored login of an earlier test. */
    @Before
    public void signedOut() {
        UserPreferences.getInstance().deleteAllSharedPrefs();
    }

    @Test
    public void featuredPagerShowsTheAdvertisedOfferingsAndOpensTheirDetails() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        ViewPager pager = dashboard.findViewById(R.id.viewPager_dashboard_movies);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // The ads with a VOD click action, in ad order; the channel ad is left out.
        assertEquals(2, pager.getAdapter().getCount());

        pager.getChildAt(0).findViewById(R.id.viewPager_movies_image).performClick();
        Intent details = shadowOf(dashboard).peekNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(Arrays.asList("20001", "20003").contains(details.getStringExtra("vod_id")));
    }

    @Test
    public void lastAddedRowShowsTheNewFilmsAndItsLinkOpensTheList() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        RecyclerView rows = dashboard.findViewById(R.id.recyclerView_dashboard_one_cikanlar);
        View lastAdded = rows.getLayoutManager().findViewByPosition(2);
        assertEquals("Son Eklenenler", ((TextView) lastAdded.findViewById(R.id.textView_recycler_choose_series_title)).getText().toString());
        RecyclerView films = lastAdded.findViewById(R.id.recyclerView_recycler_choose_series);
        // The new films of /Secizle/Film: 20003, 20004 and 20005.
        waitFor(() -> films.getAdapter() != null && films.getAdapter().getItemCount() == 3);

        lastAdded.findViewById(R.id.textView_recycler_choose_series_all).performClick();
        LastAddedActivity list = AppRun.follow(dashboard, LastAddedActivity.class);
        assertEquals("/Secizle/Film", list.getIntent().getStringExtra("category_id"));
    }

    @Test
    public void continueWatchingRibbonPlaysTheLastBookmarkUnlessParentalControlBlocksIt() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        TextView title = dashboard.findViewById(R.id.renkli_dunya);
        waitFor(() -> "Gölgeler".contentEquals(title.getText()));
        View ribbon = dashboard.findViewById(R.id.relativeLayout_renkli_dunya);

        ribbon.performClick();
        Intent player = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("20002", player.getStringExtra("vod_id"));
        assertTrue(player.getBooleanExtra("from_ribbon", false));

        // The user turns parental control on at level 30 (7+); the film is rated 18.
        for (ClientPreference preference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
            if (preference.getName().endsWith(".usingParentalControl")) {
                preference.setValue("true");
            } else if (preference.getName().endsWith(".ratingLevel")) {
                preference.setValue("30");
            }
        }
        ribbon.performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("Ebeveyn kontrolünden dolayı bu içeriği izlemeniz engellenmiştir.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.button_dialog_exit_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void ratingPromptComesAfterThreeDaysAndNoLeadsToFeedback() {
        AppRun.device();
        LocalRating seeded = new LocalRating();
        seeded.setAppVersionCode("");
        seeded.setDate(System.currentTimeMillis() / 1000 - 4 * 24 * 3600);
        LocalDataManager.getInstance().setRate(seeded);

        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        AppRun.idle();
        RateDialogFragment rate = (RateDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getSimpleName());
        rate.getView().findViewById(R.id.btNo).performClick();
        AppRun.idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag(FeedBackDialogFragment.class.getSimpleName()) instanceof FeedBackDialogFragment);
        assertTrue(LocalDataManager.getInstance().getRate().isState());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppRun.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
