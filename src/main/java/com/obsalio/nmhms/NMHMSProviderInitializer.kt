/*
 * Registers the Huawei push provider with Obsalio at app startup, but only when Huawei Mobile
 * Services report SUCCESS; otherwise it only logs. Depending on NMInitializer makes the core SDK
 * set up first, and NMHMSProviderRegistrationCallback logs the result of the registration.
 */
package com.obsalio.nmhms

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.obsalio.NMInitializer
import com.obsalio.Obsalio

class NMHMSProviderInitializer : Initializer<Unit> {

    private fun isHmsAvailable(context: Context?): Boolean {
        // A null context or any status other than SUCCESS makes the check false.
        return context?.let { HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(it) == ConnectionResult.SUCCESS }
            ?: false
    }

    override fun create(context: Context) {
        if (isHmsAvailable(context)) {
            Obsalio.registerProviderComponent(NMHMSProvider(context), NMHMSProviderRegistrationCallback())
        } else {
            Log.i(
                "NMProvider",
                "Obsalio HMS Component was NOT initialized. Reason :: HuaweiMobileServices are not available on device."
            )
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(NMInitializer::class.java)
    }

}
