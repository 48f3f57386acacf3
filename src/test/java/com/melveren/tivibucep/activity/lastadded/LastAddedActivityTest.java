package com.melveren.tivibucep.activity.lastadded;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.lastadded.view.LastAddedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class LastAddedActivityTest extends VodBrowse {

    /** The dashboard's "Son Eklenenler" row opens the grid of the films marked new. */
    @Test
    public void lastAddedShowsTheNewFilms() {
        Activity dashboard = AppRun.signIn();
        VodBrowse.settle();
        LastAddedActivity lastAdded = VodBrowse.all(dashboard, "Son Eklenenler", LastAddedActivity.class);
        assertEquals(Arrays.asList("20003", "20004", "20005"), VodBrowse.opened((RecyclerView) lastAdded.findViewById(R.id.recyclerView_all_list)));
    }

    /** Started with vod ids, the grid lists those items and not the user's watched ones (20002). */
    @Test
    public void givenVodIdsAreListed() {
        Activity dashboard = AppRun.signIn();
        VodBrowse.settle();
        LastAddedActivity lastAdded = (LastAddedActivity) AppRun.start(new Intent(dashboard, LastAddedActivity.class)
                .putExtra("category_title", "Tekrar İzle").putExtra("vod_ids", "[\"22002\"]"));
        VodBrowse.settle();
        assertEquals(Arrays.asList("22002"), VodBrowse.opened((RecyclerView) lastAdded.findViewById(R.id.recyclerView_all_list)));
    }
}
