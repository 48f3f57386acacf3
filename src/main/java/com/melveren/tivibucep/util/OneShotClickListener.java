/*
 * Drops clicks that come too soon after the last click on the same view and passes the rest to the
 * subclass's onOneShotClick. Timestamps come from SystemClock.uptimeMillis and are kept for each
 * view in a weak map.
 */
package com.melveren.tivibucep.util;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class OneShotClickListener implements View.OnClickListener {
    private final long minimumInterval;
    private Map<View, Long> lastClickMap;

    public OneShotClickListener(long minimumInterval) {
        this.minimumInterval = minimumInterval;
        this.lastClickMap = new WeakHashMap<>();
    }

    public OneShotClickListener(long minimumInterval, Context context) {
        this.minimumInterval = minimumInterval;
        this.lastClickMap = new WeakHashMap<>();
    }

    public abstract void onOneShotClick(View v);

    @Override
    public void onClick(View clickedView) {
        Long previousClickTimestamp = this.lastClickMap.get(clickedView);
        long currentTimestamp = SystemClock.uptimeMillis();

        this.lastClickMap.put(clickedView, currentTimestamp);
        // The new time is stored before this test, so each dropped tap also pushes the window
        // forward. With a 500 ms interval, taps at 0, 400 and 800 ms fire only the first, and a
        // gap of exactly 500 ms does not fire.
        if(previousClickTimestamp == null || (currentTimestamp - previousClickTimestamp > minimumInterval)) {
            onOneShotClick(clickedView);
        }
    }
}
