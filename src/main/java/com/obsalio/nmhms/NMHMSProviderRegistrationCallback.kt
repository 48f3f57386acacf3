/*
 * Logs, under the NMProvider tag, the outcome of registering the Huawei provider: a failure with
 * its reason, a plain success, or a success by switch, which the message marks as unexpected.
 */
package com.obsalio.nmhms

import android.util.Log
import com.obsalio.callbacks.NMProviderRegistrationCallback

internal class NMHMSProviderRegistrationCallback : NMProviderRegistrationCallback {
    override fun onFailure(error: String?) {
        // A null error is printed as the text "null".
        Log.i(
            "NMProvider",
            "Obsalio HMS Component was NOT initialized. Reason :: $error"
        )
    }

    override fun onSuccess() {
        Log.i(
            "NMProvider",
            "Obsalio HMS Component was initialized."
        )
    }

    override fun onSuccessBySwitch() {
        Log.i(
            "NMProvider",
            "Obsalio HMS Component was reselected as NMProvider. This should not happen! Please inform Obsalio Support!!"
        )
    }

}
