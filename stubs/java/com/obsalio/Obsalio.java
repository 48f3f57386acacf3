// Stand-in for the Obsalio push and analytics SDK (not served by any registry): keeps the registered push provider and the popup switch, logs to logcat.
package com.obsalio;

import android.util.Log;

import com.obsalio.callbacks.NMProviderRegistrationCallback;

public class Obsalio {

    private static final ObsalioLogger LOGGER = new ObsalioLogger();
    private static NMProvider provider;
    private static boolean popupPresentationEnabled;

    public static ObsalioLogger logger() {
        return LOGGER;
    }

    public static void enablePopupPresentation() {
        popupPresentationEnabled = true;
    }

    /**
     * Registration needs the core (NMInitializer) first. A provider of the kind already registered
     * is reselected; any other replaces it.
     */
    public static void registerProviderComponent(NMProvider newProvider, NMProviderRegistrationCallback callback) {
        if (NMMainModule.getContext() == null) {
            callback.onFailure("Obsalio core is not initialized.");
            return;
        }
        boolean reselected = provider != null && provider.getClass() == newProvider.getClass();
        provider = newProvider;
        if (reselected) {
            callback.onSuccessBySwitch();
        } else {
            callback.onSuccess();
        }
    }

    public static class ObsalioLogger {
        public void d(String message, Object... args) {
            Log.d("Obsalio", args.length == 0 ? message : String.format(message, args));
        }
    }
}
