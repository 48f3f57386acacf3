package com.obsalio.nmfcm

import android.util.Log
import com.obsalio.callbacks.NMProviderRegistrationCallback

/**
 * These callbacks only log; none changes state or retries registration.
 */
internal class RegistrationCallback : NMProviderRegistrationCallback {
    override fun onFailure(error: String?) {
        Log.i(
            "NMProvider",
            "Obsalio FCM Component was NOT initialized. Reason :: $error"
        )
    }

    override fun onSuccess() {
        Log.i(
            "NMProvider",
            "Obsalio FCM Component was initialized."
        )
    }

    override fun onSuccessBySwitch() {
        Log.i(
            "NMProvider",
            "Obsalio FCM Component was reselected as NMProvider."
        )
    }

}
