package com.melveren.tivibucep.activity.searchresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.category.view.CategoryActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.activity.searchresult.view.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class SearchResultActivityTest extends VodBrowse {

    /** The search from a category screen lists the offerings the text finds: subscription ones, then the rentable ones the phone may play. */
    @Test
    public void searchListsTheOfferingsFound() {
        SearchResultActivity results = search("filminin");
        assertEquals(Arrays.asList("20002", "20003", "20005", "20001", "20004"),
                VodBrowse.opened((RecyclerView) results.findViewById(R.id.recyclerView_search_result_movies_recycler)));
    }

    /** A text that finds only a rentable title shows it, and no "no content" text. */
    @Test
    public void rentableTitlesAloneAreContent() {
        SearchResultActivity results = search("Tatili");
        assertEquals(Arrays.asList("20004"), VodBrowse.opened((RecyclerView) results.findViewById(R.id.recyclerView_search_result_movies_recycler)));
        assertEquals(View.GONE, results.findViewById(R.id.textView_search_result_no_content).getVisibility());
    }

    /** Channels whose name holds the text, in any case, are listed and open their programme on air. */
    @Test
    public void channelsFoundOpenWhatIsOnAir() {
        SearchResultActivity results = search("sinema");
        RecyclerView channels = results.findViewById(R.id.recyclerView_search_result_channel_recycler);
        assertEquals(1, channels.getChildCount());
        channels.getChildAt(0).performClick();
        VodBrowse.settle();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProgramDetailLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("P204", live.getStringExtra("program_id"));
    }

    private static SearchResultActivity search(String text) {
        CategoryActivity films = VodBrowse.category("Film");
        films.findViewById(R.id.imageView_sub_category_search_image).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.editText_search_prefix)).setText(text);
        search.findViewById(R.id.imageView_search_search_image).performClick();
        SearchResultActivity results = AppRun.follow(films, SearchResultActivity.class);
        VodBrowse.settle();
        return results;
    }
}
