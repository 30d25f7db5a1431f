/*
 * Ties a repeating alarm to the widget provider's lifecycle: onEnabled and every onUpdate schedule
 * it, and onDisabled cancels it. The alarm fires a service PendingIntent for the periodic
 * update-all action every half hour. Both paths build that intent with the same action, package
 * and request code 30, so the one cancelled matches the one scheduled.
 */
package com.samsung.android.sm.widgetapp

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import glancewidget.BaseGlanceProvider

class SMGlanceWidgetProvider : BaseGlanceProvider() {

    /**
     * Called when the first instance of this widget is added.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Log.i("SmWidget.Glance.Provider", "onEnabled")
        scheduleUpdates(context)
    }

    /**
     * Called when the last instance is removed; it rebuilds the same service PendingIntent as
     * scheduleUpdates to cancel the alarm.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val updateIntent = Intent("com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGET_PERIODICALLY").apply {
            `package` = context?.packageName
        }
        val pi = PendingIntent.getService(
            context, 30,
            updateIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        Log.i("SmWidget.Glance.Provider", "unregister update schedule")
        alarmManager.cancel(pi)
    }

    /**
     * Every update reschedules the alarm, starting from the current time.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i("SmWidget.Glance.Provider", "onUpdate")
        scheduleUpdates(context)
    }

    companion object {
        /**
         * Schedules periodic widget updates using AlarmManager.
         */
        @JvmStatic
        fun scheduleUpdates(context: Context?) {
            Log.i("SmWidget.Glance.Provider", "register update schedule")
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val triggerAtTime = System.currentTimeMillis()
            val alarmInterval = AlarmManager.INTERVAL_HALF_HOUR
            val updateIntent = Intent("com.samsung.android.sm.ACTION_UPDATE_ALL_GLANCE_WIDGET_PERIODICALLY").apply {
                `package` = context?.packageName
            }
            val pendingUpdateIntent =
                PendingIntent.getService(context, 30,
                    updateIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // RTC uses wall-clock time and does not wake the device. The first trigger is now,
            // then one every half hour, and on recent Android versions setRepeating delivery is
            // inexact.
            alarmManager.setRepeating(AlarmManager.RTC, triggerAtTime, alarmInterval, pendingUpdateIntent)
        }
    }
}
