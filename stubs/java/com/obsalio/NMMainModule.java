// Stand-in for the Obsalio push and analytics SDK (not served by any registry): holds the application context the SDK runs with.
package com.obsalio;

import android.content.Context;

public class NMMainModule {

    private static Context context;

    public static void initializeDI(Context applicationContext) {
        context = applicationContext;
    }

    static Context getContext() {
        return context;
    }
}
