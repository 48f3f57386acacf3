package com.melveren.tivibucep.activity.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.view.CategoryActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.VodCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class CategoryActivityTest extends VodBrowse {

    /**
     * The drawer's "Film" opens a slider of the ads' offerings and rows of its sub-categories, each with the
     * server's offerings of that category, newest first.
     */
    @Test
    public void filmsShowTheOfferingsOfEachSubCategory() {
        CategoryActivity films = VodBrowse.category("Film");
        assertEquals(2, ((ViewPager) films.findViewById(R.id.viewPager_category_movies)).getAdapter().getCount());
        assertEquals(Arrays.asList("20003", "20004"), VodBrowse.opened(VodBrowse.row(films, "Komedi")));
        assertEquals(Arrays.asList("20002", "20001"), VodBrowse.opened(VodBrowse.row(films, "Aksiyon ve Macera")));
    }

    /** The ribbon names the title last watched and plays it on from the bookmark. */
    @Test
    public void ribbonPlaysTheLastWatchedTitle() {
        CategoryActivity films = VodBrowse.category("Film");
        films.findViewById(R.id.relativeLayout_renkli_dunya).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("20002", player.getStringExtra("vod_id"));
        assertEquals("Gölgeler", player.getStringExtra("vod_title"));
        assertTrue(player.getBooleanExtra("from_ribbon", false));
    }

    /** The sub-category rows go by their categories' positions, highest first, one without a position last. */
    @Test
    public void rowsFollowTheCategoriesPositions() {
        Activity dashboard = AppRun.signIn();
        VodCategory films = App.getGeneralInfo().getCategories().getSubCategories().get(0).getSubCategories().get(0);
        assertEquals("/Secizle/Film", films.getId());
        // Lowest position first: Animasyon 1, Kırmızı Halı 2 (sent here without its position), Komedi 3, Aksiyon 4.
        Collections.reverse(films.getSubCategories());
        films.getSubCategories().get(1).getCustomData().clear();

        RecyclerView rows = VodBrowse.category(dashboard, "Film").findViewById(R.id.recyclerView_category);
        List<String> titles = new ArrayList<>();
        for (int i = 4; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView_recycler_choose_series_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Aksiyon ve Macera", "Komedi", "Animasyon", "Kırmızı Halı"), titles);
    }
}
