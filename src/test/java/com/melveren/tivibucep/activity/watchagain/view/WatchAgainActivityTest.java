package com.melveren.tivibucep.activity.watchagain.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchAgainActivityTest {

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
