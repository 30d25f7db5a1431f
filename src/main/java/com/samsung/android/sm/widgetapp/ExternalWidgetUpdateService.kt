/*
 * Works as a named intent service that turns ExternalWidgetUpdateReceiver on while any widget
 * exists and off when none does. onHandleIntent accepts one action, looks up all widget ids and
 * passes whether that list is non-empty to setReceiverEnabled. That method reads the component's
 * current state from the package manager and writes a new state only when it differs.
 */
package com.samsung.android.sm.widgetapp

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import app.glance2.WidgetUtils
import base.NamedIntentService

/**
 * Service that manages the ExternalWidgetUpdateReceiver's enabled/disabled state.
 */
class ExternalWidgetUpdateService : NamedIntentService("SmWidget.Glance.ExternalWidgetUpdateService") {

    /**
     * A null intent is logged and dropped, and so is any action other than the one handled below.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            Log.w("SmWidget.Glance.ExternalWidgetUpdateService", "empty intent")
            return
        }

        val action = intent.action
        Log.i("SmWidget.Glance.ExternalWidgetUpdateService", "Delivered: $action")

        when (action) {
            "com.samsung.android.sm.widget.ACTION_UPDATE_EXTERNAL_WIDGET_RECEIVER_ENABLED" -> {
                Log.i("SmWidget.Glance.ExternalWidgetUpdateService", "Ensuring ExternalWidgetUpdateReceiver state matches widget existence")
                if (WidgetUtils.getAllWidgetIds(applicationContext).isNotEmpty()) {
                    Log.i("SmWidget.Glance.ExternalWidgetUpdateService", "Widgets exist, ensuring ExternalWidgetUpdateReceiver is enabled")
                    setReceiverEnabled(true)
                } else {
                    Log.i("SmWidget.Glance.ExternalWidgetUpdateService", "No widgets exist, ensuring ExternalWidgetUpdateReceiver is disabled")
                    setReceiverEnabled(false)
                }
            }

            else -> Log.w("SmWidget.Glance.ExternalWidgetUpdateService", "Unknown action received: $action")
        }
    }

    /**
     * Enables or disables the ExternalWidgetUpdateReceiver, skipping when it is already in that state.
     */
    fun setReceiverEnabled(enabled: Boolean) {
        val component = ComponentName(applicationContext, ExternalWidgetUpdateReceiver::class.java)
        val packageManager = applicationContext.packageManager

        try {
            // Only an explicit ENABLED state counts as enabled. From the DEFAULT state, an enable
            // request writes ENABLED, while a disable request is skipped and the manifest value
            // stays.
            val currentState = packageManager.getComponentEnabledSetting(component)
            val isCurrentlyEnabled = currentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

            if (enabled != isCurrentlyEnabled) {
                val newState =
                    if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

                // DONT_KILL_APP keeps the app process alive while the component state changes.
                packageManager.setComponentEnabledSetting(
                    component,
                    newState,
                    PackageManager.DONT_KILL_APP
                )
                Log.i(
                    "SmWidget.Glance.ExternalWidgetUpdateService",
                    "ExternalWidgetUpdateReceiver ${if (enabled) "enabled" else "disabled"}"
                )
            } else {
                Log.d(
                    "SmWidget.Glance.ExternalWidgetUpdateService",
                    "ExternalWidgetUpdateReceiver already ${if (enabled) "enabled" else "disabled"}, skipping"
                )
            }
        } catch (e: Exception) {
            // Package manager failures are logged and not rethrown, so the receiver keeps whatever
            // state it had.
            Log.e(
                "SmWidget.Glance.ExternalWidgetUpdateService",
                "Failed to ${if (enabled) "enable" else "disable"} ExternalWidgetUpdateReceiver",
                e
            )
        }
    }
}
