/*
 * Hosts the widget service, building its GlanceWidgetManager in onCreate, and offers static entry
 * points that run widget work off the main thread. launch and launchWidgetUpdate both run a
 * GlanceWidgetUpdateCoroutine on a new Default-dispatcher scope. runSuspendTask wraps a
 * FrameListener in a FrameListenerTask for CoroutineLauncher and logs any exception instead of
 * rethrowing it.
 */
package com.samsung.android.sm.widgetapp

import android.util.Log
import coroutine.CoroutineLauncher
import dispatch.FrameListenerTask
import frame.FrameListener
import app.continuation.GlanceWidgetManager
import app.continuation.GlanceWidgetService
import app.continuation.GlanceWidgetUpdateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Widget service host that creates its GlanceWidgetManager once the service is created.
 */
class DcWidgetService : GlanceWidgetService("DcWidgetService") {

    /**
     * Assigned in onCreate; reading it or glanceWidgetManager before then throws.
     */
    lateinit var updater: GlanceWidgetManager

    /** The updater, under the name the update tasks use. */
    val glanceWidgetManager: GlanceWidgetManager
        get() = updater

    override fun onCreate() {
        super.onCreate()
        updater = GlanceWidgetManager(applicationContext)
    }

    companion object {
        /** Runs a widget update task of the service in the background. */
        @JvmStatic
        fun launch(request: GlanceWidgetUpdateCoroutine) {
            // Each call creates a new scope, so the coroutine is not tied to the service's
            // lifecycle.
            CoroutineScope(Dispatchers.Default).launch { request.run() }
        }

        @JvmStatic
        fun launchWidgetUpdate(request: GlanceWidgetUpdateCoroutine) = launch(request)

        @JvmStatic
        fun runSuspendTask(frameListener: FrameListener) {
            try {
                Log.i(
                    "SmWidget.Glance.Service.DcWidgetService",
                    "runSuspendTask called from thread: " + Thread.currentThread().name
                )
                CoroutineLauncher.launch(FrameListenerTask(frameListener, null))
            } catch (e: Exception) {
                Log.e("SmWidget.Glance.Service.DcWidgetService", "runSuspendTask error: " + e.message, e)
            }
        }
    }
}
