package net.lanralor.mwguard.service;

import android.annotation.SuppressLint;
import android.content.Context;

// MWGService
//////////////////////////////////////////////////////////////////////////////////////////

public class MWGService extends MwgCommunication {
    @SuppressLint({ "StaticFieldLeak" })
    public static Context context;



    /**
     * Keeps the first context passed, and later calls do nothing. The reference lives as long as
     * the process.
     */
    public static void create(Context ctx) {
        if (MWGService.context != null) {
            return;
        }
        MWGService.context = ctx;
    }

    public static Context getApplicationContext() {
        return MWGService.context;
    }
}
