package com.melveren.tivibucep.util;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {

    @Test
    public void dragUpwardsSetsProgressFromTheBottomAndReportsItsEnd() {
        VerticalSeekBar seekBar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
        seekBar.setMax(100);
        seekBar.layout(0, 0, 50, 200);
        final List<String> calls = new ArrayList<>();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                calls.add("start " + bar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                calls.add("stop " + bar.getProgress());
            }
        });

        long now = SystemClock.uptimeMillis();
        seekBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 25, 150, 0));
        seekBar.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 25, 50, 0));

        assertEquals("[start 0, stop 75]", calls.toString());
    }
}
