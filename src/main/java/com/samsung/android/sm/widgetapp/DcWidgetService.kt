package com.samsung.android.sm.widgetapp

import android.util.Log
import coroutine.CoroutineLauncher
import dispatch.FrameListenerTask
import frame.FrameListener
import glancewidget.DcWidgetUpdater
import glancewidget.WidgetServiceHost

/**
 * Widget service host that creates its DcWidgetUpdater once the service is created.
 */
class DcWidgetService : WidgetServiceHost("DcWidgetService") {

    lateinit var updater: DcWidgetUpdater

    override fun onCreate() {
        super.onCreate()
        updater = DcWidgetUpdater(applicationContext)
    }

    companion object {
        @JvmStatic
        fun runSuspendTask(frameListener: FrameListener) {
            // Launch failures are logged and swallowed, so the caller never sees an exception from
            // here.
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
