package com.melveren.tivibucep.activity.movieall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.movieall.view.WatchListMovieAllActivity;
import com.melveren.tivibucep.activity.mywatchlist.view.MyWatchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class WatchListMovieAllActivityTest extends VodBrowse {

    /** The watch list's "rented" all link opens the grid of the user's running rentals, each opening its detail. */
    @Test
    public void rentedSeeAllShowsTheRentals() {
        Activity dashboard = AppRun.signIn();
        VodBrowse.drawer(dashboard, 4);
        MyWatchListActivity watchList = AppRun.follow(dashboard, MyWatchListActivity.class);
        VodBrowse.settle();
        watchList.findViewById(R.id.textView_my_watch_list_rented_all).performClick();
        WatchListMovieAllActivity rented = AppRun.follow(watchList, WatchListMovieAllActivity.class);
        VodBrowse.settle();
        assertEquals(Arrays.asList("20004"), VodBrowse.opened((RecyclerView) rented.findViewById(R.id.recyclerView_all_list)));
    }
}
