package com.melveren.tivibucep.activity.categoryseries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.categoryseries.view.CategorySeriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class CategorySeriesActivityTest extends VodBrowse {

    /**
     * Started as the drawer starts a category (nothing in the app starts it): a slider of the ads'
     * offerings and a row per series with the newest episode of each season.
     */
    @Test
    public void seriesRowsShowTheNewestEpisodeOfEachSeason() {
        CategorySeriesActivity series = open();
        assertEquals(2, ((ViewPager) series.findViewById(R.id.viewPager_category_movies)).getAdapter().getCount());
        assertEquals(Arrays.asList("21103", "21203"), VodBrowse.opened(VodBrowse.row(series, "Kuzey Yıldızı")));
    }

    /** The series category screen with the server's series category. */
    public static CategorySeriesActivity open() {
        AppRun.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySeriesActivity.class);
        intent.putExtra("category_title", "Diziler");
        intent.putExtra("category_id", "/Secizle/Dizi");
        CategorySeriesActivity series = (CategorySeriesActivity) AppRun.start(intent);
        VodBrowse.settle();
        return series;
    }
}
