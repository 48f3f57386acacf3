package com.melveren.tivibucep.activity.watchagain.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchAgainActivityTest {

    /** Leaves the app as a user does: the screens still resumed are paused, and so leave the event bus. */
    @After
    public void leave() {
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        }
    }

    @Test
    public void catchUpHomeShowsARowPerChannelCatalogueWithItsProgrammes() {
        Activity dashboard = AppRun.signIn();
        ExpandableListView menu = dashboard.findViewById(R.id.expandableListView_sub_menu);
        menu.performItemClick(menu.getChildAt(3), 3, menu.getItemIdAtPosition(3));
        WatchAgainActivity watchAgain = AppRun.follow(dashboard, WatchAgainActivity.class);
        RecyclerView rows = watchAgain.findViewById(R.id.recyclerView_watch_again_one_cikanlar);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView_watch_again_channel_name)).getText().toString());
        }
        assertEquals("[Öne Çıkanlar, Haber 24, Sinema Bir, Minikler]", titles.toString());

        RecyclerView haber24 = rows.getChildAt(1).findViewById(R.id.recyclerView_watch_again_channel);
        long end = System.currentTimeMillis() + 10000;
        while ((haber24.getAdapter() == null || haber24.getChildCount() == 0
                || haber24.getChildAt(0).findViewById(R.id.imageView_recyclerview_movies_horizontal_image) == null)
                && System.currentTimeMillis() < end) {
            AppRun.idle();
        }
        assertEquals("Ana Haber", haber24.getChildAt(0).findViewById(R.id.imageView_recyclerview_movies_horizontal_image).getContentDescription());
    }
}
