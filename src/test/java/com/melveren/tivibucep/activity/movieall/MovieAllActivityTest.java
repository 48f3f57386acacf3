package com.melveren.tivibucep.activity.movieall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.category.view.CategoryActivity;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.subcategory.view.SubCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class MovieAllActivityTest extends VodBrowse {

    /** A sub-category row's "Tüm Liste" opens the four-column grid of all the category's offerings. */
    @Test
    public void seeAllShowsTheCategorysOfferings() {
        MovieAllActivity comedy = VodBrowse.all(VodBrowse.category("Film"), "Komedi", MovieAllActivity.class);
        assertEquals(Arrays.asList("20003", "20004"), VodBrowse.opened((RecyclerView) comedy.findViewById(R.id.recyclerView_all_list)));
    }

    /** The films' "Son Eklenenler" grid lists the new films; the filter dialog re-sorts it, here by year of release. */
    @Test
    public void newFilmsSortByTheFilterChosen() {
        MovieAllActivity newFilms = VodBrowse.all(VodBrowse.category("Film"), "Son Eklenenler", MovieAllActivity.class);
        RecyclerView grid = newFilms.findViewById(R.id.recyclerView_all_list);
        assertEquals(Arrays.asList("20003", "20004", "20005"), VodBrowse.opened(grid));

        newFilms.findViewById(R.id.imageView_all_list_filter_image).performClick();
        NumberPicker filters = ShadowDialog.getLatestDialog().findViewById(R.id.numberPicker_dialog_filter);
        assertEquals("Yapım Yılı", filters.getDisplayedValues()[2]);
        shadowOf(filters).getOnValueChangeListener().onValueChange(filters, 0, 2);
        VodBrowse.settle();
        assertEquals(Arrays.asList("20005", "20003", "20004"), VodBrowse.opened(grid));
    }

    /** A season row's "Tüm Liste" opens the grid of that season's episodes. */
    @Test
    public void seasonSeeAllShowsItsEpisodes() {
        SubCategoryActivity series = VodBrowse.all(VodBrowse.category("Diziler"), "Kuzey Yıldızı", SubCategoryActivity.class);
        MovieAllActivity season = VodBrowse.all(series, "Sezon 2", MovieAllActivity.class);
        assertEquals(Arrays.asList("21201", "21202", "21203"), VodBrowse.opened((RecyclerView) season.findViewById(R.id.recyclerView_all_list)));
    }

    /** A film genre tile opens the grid of the genre's offerings; a genre without any says so, and loads no more. */
    @Test
    public void genreTilesOpenTheirGrid() {
        CategoryActivity films = VodBrowse.category("Film");
        assertEquals(Arrays.asList("20005"), VodBrowse.opened((RecyclerView) genre(films, 1).findViewById(R.id.recyclerView_all_list)));

        MovieAllActivity sciFi = genre(films, 2);
        assertEquals(View.VISIBLE, sciFi.findViewById(R.id.textView_all_no_content).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static MovieAllActivity genre(CategoryActivity films, int tile) {
        RecyclerView tiles = VodBrowse.row(films, "Türler").findViewById(R.id.recyclerView_recycler_choose_series);
        tiles.getChildAt(tile).findViewById(R.id.imageView_recyclerview_movies_horizontal_image).performClick();
        MovieAllActivity grid = AppRun.follow(films, MovieAllActivity.class);
        VodBrowse.settle();
        return grid;
    }
}
