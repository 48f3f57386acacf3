package com.melveren.tivibucep.util;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Wraps a context so that lookups of the audio service go to the application context instead of
 * the wrapped one.
 */
public class AudioServiceActivityLeak extends ContextWrapper {
    AudioServiceActivityLeak( Context base ) {
        super(base);
    }

    /**
     * Wrap a context with this before passing it to anything that asks it for the audio service.
     */
    public static ContextWrapper preventLeakOf( Context base ) {
        return new AudioServiceActivityLeak(base);
    }

    @Override
    public Object getSystemService( String name ) {
        // Resolve the audio service from the application context so it does not hold the activity
        if ( Context.AUDIO_SERVICE.equalsIgnoreCase(name) ) {
            return getApplicationContext().getSystemService(name);
        }

        return super.getSystemService(name);
    }
}
