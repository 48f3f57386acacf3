package com.melveren.tivibucep.activity.movieallseries;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.categoryseries.CategorySeriesActivityTest;
import com.melveren.tivibucep.activity.movieallseries.view.MovieAllSeriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class MovieAllSeriesActivityTest extends VodBrowse {

    /** A series row's "Tüm Liste" opens the grid with a poster per sub-category, each its newest offering. */
    @Test
    public void seriesGridShowsAPosterPerSubCategory() {
        MovieAllSeriesActivity grid = VodBrowse.all(CategorySeriesActivityTest.open(), "Kuzey Yıldızı", MovieAllSeriesActivity.class);
        assertEquals(Arrays.asList("21103", "21203"), VodBrowse.opened((RecyclerView) grid.findViewById(R.id.recyclerView_all_list)));
    }
}
