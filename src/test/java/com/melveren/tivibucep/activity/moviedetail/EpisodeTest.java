package com.melveren.tivibucep.activity.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EpisodeTest {

    @Test
    public void episodeListSurvivesTheIntentExtra() {
        Episode first = new Episode();
        first.setTitle("Bölüm 1");
        first.setDetail("detail");
        first.setVodId("vod1");
        Episode second = new Episode();
        second.setVodId("vod2");
        ArrayList<Episode> episodes = new ArrayList<>();
        episodes.add(first);
        episodes.add(second);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("episodeList", episodes);

        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle bundle = Bundle.CREATOR.createFromParcel(parcel);
        bundle.setClassLoader(Episode.class.getClassLoader());
        ArrayList<Episode> read = bundle.getParcelableArrayList("episodeList");

        assertEquals(2, read.size());
        assertEquals("Bölüm 1", read.get(0).getTitle());
        assertEquals("detail", read.get(0).getDetail());
        assertEquals("vod1", read.get(0).getVodId());
        assertNull(read.get(1).getTitle());
        assertEquals("vod2", read.get(1).getVodId());
    }
}
