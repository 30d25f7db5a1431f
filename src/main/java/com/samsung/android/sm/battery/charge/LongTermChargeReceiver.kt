/*
 * Handles two broadcasts about long-term charging: one restores battery protection to an earlier
 * setting and disables ChargeProtectionController, and the other only dismisses the soft
 * notification. Both paths reset the long-term charge notification state to 0, cancel their own
 * notification and record a status string in ChargeStateStore. Any other or missing action only
 * logs an error.
 */
package com.samsung.android.sm.battery.charge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import c5.ChargeProtectionController
import c5.ChargeStateStore
import com.samsung.android.lool.R
import com.samsung.android.sm.common.notification.NotificationHelper
import settings.JalviBexSettings
import q6.ChargeProtectionChecker
import com.samsung.android.sm.base.AnalyticsLogger

class LongTermChargeReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "LTC-ChargeReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent gives a null action, which falls to the else branch.
        when(intent?.action) {
            "com.samsung.android.sm.action.TURN_OFF_PROTECT_BATTERY_BY_LONG_TERM_TA" -> {
                // With a null context this action does nothing at all, not even logging.
                if (context != null) {
                    Log.d(TAG, "Restore Battery protection Automatically")
                    NotificationHelper.cancelNotification(context, 2011)
                    val screenId = context.getString(R.string.screenID_LongTermChargeHardNotification)
                    if (ChargeProtectionChecker.isProtectionModeSupported()) {
                        // Restore the saved protection mode, falling back to mode 3 when none was saved
                        val savedMode = JalviBexSettings.getSavedProtectionMode(context)
                        JalviBexSettings.setProtectionMode(context, if (savedMode < 0) 3 else savedMode, screenId)
                        JalviBexSettings.clearSavedProtectionMode(context)
                    } else {
                        // Without protection-mode support, nothing saved is restored, and both
                        // JalviBex and the protection mode are set to 0.
                        JalviBexSettings.setJalviBex(context, 0)
                        JalviBexSettings.setProtectionMode(context, 0, screenId)
                    }
                    JalviBexSettings.setLongTermChargeNotiState(context, 0)
                    ChargeProtectionController(context).setEnabled(false)
                    ChargeStateStore(context).updateLastRunStatus("Restore Battery protection Automatically")
                    // The protection mode is read back only after the settings above have been
                    // written, so the event carries the value as it stands after restoring.
                    AnalyticsLogger.logEvent(screenId, context.getString(R.string.eventID_LTC_Disabled_Automatically),
                            JalviBexSettings.getProtectionMode(context).toString())
                }
            }
            "com.samsung.android.sm.action.TURN_OFF_SOFT_NOTI_BY_LONG_TERM_TA" -> {
                if (context != null) {
                    Log.d(TAG, "Cancel LTC soft notification")
                    JalviBexSettings.setLongTermChargeNotiState(context, 0)
                    NotificationHelper.cancelNotification(context, 2010)
                    ChargeStateStore(context).updateLastRunStatus("Cancel LTC soft notification")
                }
            }
            else -> Log.e(TAG, "No action to handle here")
        }
    }

}
