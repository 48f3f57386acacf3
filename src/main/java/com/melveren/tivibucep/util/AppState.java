package com.melveren.tivibucep.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether any of the app's activities is started. The application registers it with
 * registerActivityLifecycleCallbacks(AppState.get()); until an activity starts, the app counts as
 * in the background.
 */
public class AppState implements Application.ActivityLifecycleCallbacks {

    private static final AppState instance = new AppState();
    private int startedActivities = 0;

    public static AppState get() {
        return instance;
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
