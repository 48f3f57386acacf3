package com.melveren.tivibucep.activity.foryou;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.foryou.view.ForYouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class ForYouActivityTest extends VodBrowse {

    /** The films' "Size Özel" row opens the grid of the offerings recommended to the user in that category. */
    @Test
    public void forYouShowsTheRecommendationsOfTheCategory() {
        ForYouActivity forYou = VodBrowse.all(VodBrowse.category("Film"), "Size Özel", ForYouActivity.class);
        assertEquals(Arrays.asList("20001", "20002", "20003", "20004", "20005"),
                VodBrowse.opened((RecyclerView) forYou.findViewById(R.id.recyclerView_all_list)));
    }
}
