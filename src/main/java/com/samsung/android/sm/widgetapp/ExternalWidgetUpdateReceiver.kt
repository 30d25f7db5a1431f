package com.samsung.android.sm.widgetapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.widget.SMWidgetUtils

/**
 * Broadcast receiver that handles external system events that require widget updates.
 * This receiver is dynamically enabled/disabled based on widget existence.
 */
class ExternalWidgetUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Log.i("SmWidget.Glance.ExternalWidgetUpdateReceiver", "onReceive: $action")

        // Time, wallpaper and theme changes all request a full glance widget refresh through the
        // widget service. Any other action is only logged.
        when (action) {
            Intent.ACTION_TIME_CHANGED,
            "com.sec.android.intent.action.WALLPAPER_CHANGED",
            "com.samsung.android.theme.themecenter.THEME_APPLY" -> {
                SMWidgetUtils.startWidgetService(context, "com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGETS")
            }
            else -> Log.w("SmWidget.Glance.ExternalWidgetUpdateReceiver", "Unknown action received: $action")
        }
    }
}
