/*
 * Handles a single broadcast action: when it arrives, the receiver cancels notification 2011,
 * turns Protect Battery off through its helper, writes 0 to the auto_on_protect_battery system
 * setting and records the event. Any other action is only logged as an error.
 */
package com.samsung.android.sm.scheduled.charge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import com.samsung.android.sm.battery.protection.ProtectBatteryHelper
import com.samsung.android.sm.common.notification.NotificationHelper

/**
 * A BroadcastReceiver class which listens to [ACTION_TURN_OFF_PROTECT_BATTERY_BY_LONG_TERM_TA] broadcast,
 * and if received, disables Protect Battery and cancels the related notification.
 */
class LongTermChargeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, which falls through to the else branch, so nothing is
        // changed.
        when(intent?.action){
            ACTION_TURN_OFF_PROTECT_BATTERY_BY_LONG_TERM_TA -> {
                // With a null context nothing is done, because every step below needs it.
                context?.let {
                    Log.d("LTC-ChargeReceiver", "Disable ProtectBattery Automatically")
                    NotificationHelper.cancelNotification(context, 2011)
                    ProtectBatteryHelper.setProtectBatteryEnabled(context, false)
                    Settings.System.putInt(context.contentResolver, "auto_on_protect_battery", 0)
                    ChargeEventRecorder(context).apply { record("Disable ProtectBattery Automatically") }
                }
            }
            else -> Log.e("LTC-ChargeReceiver", "No action to handle here")
        }
    }

    companion object {
        private const val ACTION_TURN_OFF_PROTECT_BATTERY_BY_LONG_TERM_TA = "com.samsung.android.sm.action.TURN_OFF_PROTECT_BATTERY_BY_LONG_TERM_TA"
    }
}
