/*
 * Turns a coroutine result into two plain callbacks. Passed as a Continuation, it resumes on
 * Dispatchers.Main and sends a successful, possibly null map to onRemoteConfigFetched and any
 * failure to onRemoteConfigError.
 */
package com.obsalio.callbacks

import com.obsalio.RemoteConfigEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

abstract class NMRemoteConfigCallback : Continuation<HashMap<String, RemoteConfigEntry>?> {

    override val context: CoroutineContext
        get() = Dispatchers.Main

    override fun resumeWith(result: Result<HashMap<String, RemoteConfigEntry>?>) {
        result.apply {
            if (isSuccess)
                onRemoteConfigFetched(getOrNull())
            else onRemoteConfigError("${exceptionOrNull()}")
        }
    }


    abstract fun onRemoteConfigFetched(data: HashMap<String, RemoteConfigEntry>?)
    abstract fun onRemoteConfigError(msg: String)
}
