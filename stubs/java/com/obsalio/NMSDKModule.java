// Stand-in for the Obsalio push and analytics SDK (not served by any registry): a lifecycle observer that counts the app's started activities.
package com.obsalio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class NMSDKModule {

    private static final LifeCycleManager LIFE_CYCLE_MANAGER = new LifeCycleManager();

    public static Application.ActivityLifecycleCallbacks getLifeCycleManager() {
        return LIFE_CYCLE_MANAGER;
    }

    static class LifeCycleManager implements Application.ActivityLifecycleCallbacks {
        private int startedActivities;

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                Obsalio.logger().d("App came to the foreground.");
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                Obsalio.logger().d("App went to the background.");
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
}
