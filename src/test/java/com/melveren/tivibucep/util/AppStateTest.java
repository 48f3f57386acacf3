package com.melveren.tivibucep.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void backgroundUntilAnActivityStartsAndAfterTheLastStops() {
        assertTrue(AppState.get().isBackground());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(AppState.get().isForeground());
        // Moving to another screen starts it before the first one stops.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        first.stop();
        assertFalse(AppState.get().isBackground());

        second.stop();
        assertTrue(AppState.get().isBackground());
    }
}
