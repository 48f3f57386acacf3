package com.melveren.tivibucep.activity.onecikanlar;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.onecikanlar.view.OneCikanlarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class OneCikanlarActivityTest extends VodBrowse {

    /** The films' "Öne Çıkanlar" row opens the grid of the category's popular offerings, in the recommendation order. */
    @Test
    public void featuredListShowsTheCategorysPopularOfferings() {
        OneCikanlarActivity featured = VodBrowse.all(VodBrowse.category("Film"), "Öne Çıkanlar", OneCikanlarActivity.class);
        assertEquals(Arrays.asList("20001", "20002", "20003", "20004", "20005"),
                VodBrowse.opened((RecyclerView) featured.findViewById(R.id.recyclerView_all_list)));
    }
}
