/*
 * Bootstraps the core SDK through AndroidX App Startup. create makes sure WorkManager exists, sets
 * up dependency injection from the application context, and then registers the lifecycle manager
 * from NMSDKModule as activity lifecycle callbacks on the main thread. The provider initializers
 * list this class as a dependency, so it runs before them. initializeComponents lets code start it
 * by hand.
 */
package com.obsalio

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import kotlin.jvm.JvmStatic

class NMInitializer : Initializer<Unit> {

    companion object {

        private const val TAG = "NMInitializer"

        @JvmStatic
        fun initializeComponents(context: Context) {
            // App Startup runs create at most once per process, so a second call does not run the
            // setup again.
            AppInitializer.getInstance(context)
                    .initializeComponent(NMInitializer::class.java);
        }
    }

    private fun initLifeCycleObservers(context: Context) {
        val lifeCycleManager = NMSDKModule.getLifeCycleManager()
        // The registration is posted to the main looper when this runs off the main thread, so the
        // log line below can print before the callbacks are registered.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifeCycleManager)
        } else {
            Handler(context.mainLooper).post {
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifeCycleManager)
            }
        }
        Log.i(TAG, "ObsalioCore was initialized.")
    }

    override fun create(context: Context) {

        try {
            // getInstance throws when WorkManager has not been initialized, for example when its
            // default initializer is turned off. The catch then initializes it with a default
            // Configuration.
            WorkManager.getInstance(context);
        } catch (ex: Exception) {
            val config = Configuration
                    .Builder()
                    .build()
            WorkManager.initialize(context, config)
        }

        NMMainModule.initializeDI(context.applicationContext)


        initLifeCycleObservers(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list means this initializer waits on no other startup component.
        return listOf()
    }
}
