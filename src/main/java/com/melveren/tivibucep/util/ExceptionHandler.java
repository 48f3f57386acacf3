package com.melveren.tivibucep.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception with the screen it happened on, then hands it to the platform's own
 * handler, which ends the process as usual.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public ExceptionHandler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Every screen installs a new handler, so keep the platform's handler rather than a chain.
        this.defaultHandler = current instanceof ExceptionHandler ? ((ExceptionHandler) current).defaultHandler : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("ExceptionHandler", "Uncaught exception on " + context.getClass().getSimpleName(), throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
