/*
 * Starts DcWidgetService in the caller's own package with the refresh-clicked action when
 * attached, leaving the refresh work to that service.
 */
package com.samsung.android.sm.widgetapp

import app.glance.actions.AttachListener
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class GlanceRefreshAction : AttachListener {
    override fun attach(context: Context) {
        val intent = Intent().apply {
            action = "com.samsung.android.sm.ACTION_REFRESH_CLICKED_GLANCE_WIDGET"
            // The component name uses context.packageName, so the service class must be in the
            // same package as the calling context.
            component = ComponentName(context.packageName, "com.samsung.android.sm.widgetapp.DcWidgetService")
        }
        context.startService(intent)
    }
}
