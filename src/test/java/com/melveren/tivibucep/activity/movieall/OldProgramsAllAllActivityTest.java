package com.melveren.tivibucep.activity.movieall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.VodBrowse;
import com.melveren.tivibucep.activity.movieall.view.OldProgramsAllAllActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class OldProgramsAllAllActivityTest extends VodBrowse {

    /**
     * The grid of one channel's programmes of today, each opening its detail. Started with the extras
     * the live programme screen's "all" button sends: that screen stops at the player's licence check.
     */
    @Test
    public void showsTheChannelsProgrammesOfToday() {
        AppRun.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldProgramsAllAllActivity.class);
        intent.putExtra("channel_id", "CH2");
        intent.putExtra("channel_name", "Sinema Bir");
        OldProgramsAllAllActivity programmes = (OldProgramsAllAllActivity) AppRun.start(intent);
        VodBrowse.settle();
        assertEquals("Sinema Bir", ((TextView) programmes.findViewById(R.id.textView_now_on_tv_title)).getText().toString());

        RecyclerView grid = programmes.findViewById(R.id.recyclerView_now_on_tv_all);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).findViewById(R.id.imageView_recyclerview_movies_horizontal_image).performClick();
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ProgramDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("CH2", detail.getStringExtra("channel_id"));
            opened.add(detail.getStringExtra("program_id"));
        }
        assertTrue(opened.toString(), opened.contains("P204"));
    }
}
