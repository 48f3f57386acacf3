package com.melveren.tivibucep.activity.subcategory;

import static org.junit.Assert.assertEquals;

import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.subcategory.view.SubCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class SubCategoryActivityTest {

    /** A series row's "Kategori" link opens a row per season, each with that season's episodes. */
    @Test
    public void seriesShowsARowPerSeason() {
        SubCategoryActivity series = VodBrowse.all(VodBrowse.category("Diziler"), "Kuzey Yıldızı", SubCategoryActivity.class);
        assertEquals(Arrays.asList("21101", "21102", "21103"), VodBrowse.opened(VodBrowse.row(series, "Sezon 1")));
        assertEquals(Arrays.asList("21201", "21202", "21203"), VodBrowse.opened(VodBrowse.row(series, "Sezon 2")));
    }
}
