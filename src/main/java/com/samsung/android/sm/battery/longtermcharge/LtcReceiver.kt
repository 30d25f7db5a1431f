/*
 * Handles two long-term-charge broadcasts. One restores battery protection after a long charge and
 * clears the hard notification, the preference flag and the notification state. The other only
 * dismisses the soft notification. Each path writes its settings first and then records a
 * reboot-event dump, and the protect path ends by sending an analytics event with the mode read
 * back after those writes.
 */
package com.samsung.android.sm.battery.longtermcharge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import battery.BatteryProtectionSettings
import app.compat.DcFeatureConfig
import notification.NotificationCanceller
import app.powermode.RebootEventLogger
import settings.JalviBexSettings
import analytics.SALogger
import com.samsung.android.lool.R

class LtcReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // A null intent falls into the else branch and is only logged; a null context makes either
        // action return before any setting is touched.
        when (intent?.action) {
            "com.samsung.android.sm.action.TURN_OFF_PROTECT_BATTERY_BY_LONG_TERM_TA" -> {
                if (context == null) return
                Log.d("LTC-ChargeReceiver", "Restore Battery protection Automatically")
                NotificationCanceller.cancel(context, 2011)

                val screenId = context.getString(R.string.screenID_LongTermChargeHardNotification)
                if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                    // With the feature on, the saved value is restored: for example a saved 4 is
                    // set back as 4, while a saved -1 becomes 3; refresh runs only after that
                    // write.
                    val prevMode = BatteryProtectionSettings.getSavedValue(context)
                    // fall back to 3 when no previous mode was saved
                    BatteryProtectionSettings.setModeForScreen(
                        context,
                        if (prevMode < 0) 3 else prevMode,
                        screenId,
                        false,
                    )
                    BatteryProtectionSettings.refresh(context)
                } else {
                    // Without the feature, the LTC value and the mode are both forced to 0 instead
                    // of restoring anything.
                    JalviBexSettings.setLtcValue(context, 0)
                    BatteryProtectionSettings.setModeForScreen(context, 0, screenId, false)
                }
                JalviBexSettings.setLtcNotificationState(context, 0)
                // The hard-state flag in LTC_PREF is cleared on both branches, after the
                // notification state is reset.
                val preferences = context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE)
                preferences.edit {
                    putBoolean("PREF_KEY_HARD_STATE", false)
                }
                RebootEventLogger(context, 2)
                    .saveDump("LTC-Dump", "Restore Battery protection Automatically", System.currentTimeMillis())
                SALogger.sendEventWithDetailOnly(
                    screenId,
                    context.getString(R.string.eventID_LTC_Disabled_Automatically),
                    BatteryProtectionSettings.getMode(context).toString(),
                )
            }

            "com.samsung.android.sm.action.TURN_OFF_SOFT_NOTI_BY_LONG_TERM_TA" -> {
                if (context == null) return
                Log.d("LTC-ChargeReceiver", "Cancel LTC soft notification")
                JalviBexSettings.setLtcNotificationState(context, 0)
                NotificationCanceller.cancel(context, 2010)
                RebootEventLogger(context, 2)
                    .saveDump("LTC-Dump", "Cancel LTC soft notification", System.currentTimeMillis())
            }

            else -> {
                Log.e("LTC-ChargeReceiver", "No action to handle here")
            }
        }
    }
}
