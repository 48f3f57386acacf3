/*
 * Registers the FCM push provider with Obsalio at app startup, but only when Google Play services
 * report SUCCESS on the device; otherwise it only logs. Listing NMInitializer as a dependency
 * makes App Startup run the core SDK setup first, and RegistrationCallback receives the outcome of
 * the registration.
 */
package com.obsalio.nmfcm

import fcm.push.provider.FCMProvider
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.obsalio.NMInitializer
import com.obsalio.Obsalio

class NMFCMProviderInitializer : Initializer<Unit> {

    private fun isGmsAvailable(context: Context?): Boolean {
        // A null context gives false, and any status other than SUCCESS, such as missing or
        // outdated services, counts as unavailable.
        return context?.let { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) == ConnectionResult.SUCCESS }
            ?: false
    }

    override fun create(context: Context) {
        if (isGmsAvailable(context)) {
            Obsalio.registerProviderComponent(FCMProvider(context), RegistrationCallback())
        } else {
            Log.i(
                "NMProvider",
                "Obsalio FCM Component was NOT initialized. Reason :: GooglePlayServices are not available on device."
            )
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(NMInitializer::class.java)
    }

}
