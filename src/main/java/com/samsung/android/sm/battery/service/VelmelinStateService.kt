/*
 * Responds to a velmelin state change: when sleep is off, it moves protection away from the value
 * 4 and clears the adaptive-protection suggestion flag. The current mode, the previous mode and
 * the saved LTC value are checked in that order, and only the first one equal to 4 is changed. The
 * current mode is changed by the screen-scoped setter plus a dialog, and the other two by direct
 * Settings.Global writes.
 */
package com.samsung.android.sm.battery.service

import android.content.Intent
import android.provider.Settings
import battery.BatteryProtectionSettings
import app.feature.JalviBexUtil
import app.velmelin.utils.VelmelinUtils
import base.NamedIntentService
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.protection.ChangeToBasicProtectionDialog
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler

/**
 * Reacts to velmelin state. When sleep is off, any stored 4 is moved back to 3.
 */
class VelmelinStateService : NamedIntentService("DC.VelmelinStateService") {
    override fun onHandleIntent(intent: Intent?) {
        // Any non-null intent is handled the same way; its action and extras are not read.
        if (intent == null) {
            SemLog.w(TAG, "Intent is null")
            return
        }

        val context = applicationContext
        if (VelmelinUtils.isVelmelinSleepOff(context)) {
            // All three values are read before anything is written, so setting the mode to 3 below
            // does not change which branch is taken.
            val modeValue = BatteryProtectionSettings.getMode(context)
            val prevProtectAuto = BatteryProtectionSettings.getPreviousMode(context)
            val prevProtectAutoLtc = BatteryProtectionSettings.getSavedValue(context)

            // Example: mode 3, previous 4 and saved LTC 4 give only prev_protect_battery = 3 on
            // this call, and the LTC value keeps 4.
            if (modeValue == 4) {
                // Switch to mode 3 and show the dialog to the user
                TestPreferenceHandler(context).saveDump(
                    TAG,
                    "Back to basic protection, show Dialog",
                    System.currentTimeMillis(),
                )
                SemLog.i(
                    TAG,
                    "Back to basic protection",
                )
                val screenId = context.getString(R.string.screenID_JalviBexVelmelin)
                BatteryProtectionSettings.setModeForScreen(
                    context,
                    3,
                    screenId,
                    false,
                )
                // The mode is already 3 when the dialog starts, so a failed startActivity is only
                // logged and the switch stays; NEW_TASK is required because the activity is
                // started from the application context, not from an activity.
                try {
                    val intent = Intent(context, ChangeToBasicProtectionDialog::class.java)
                    intent.flags =
                        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    SemLog.e(TAG, "Unable to start dialog activity", e)
                }
            } else if (prevProtectAuto == 4) {
                SemLog.i(
                    TAG,
                    "Change prev value to Basic protection",
                )
                TestPreferenceHandler(context).saveDump(
                    TAG,
                    "Change prev value to Basic protection",
                    System.currentTimeMillis(),
                )
                // The global is written only when the current protection is JalviBexUtil;
                // otherwise this branch only logs.
                if (BatteryProtectionSettings.getCurrentProtection() is JalviBexUtil) {
                    Settings.Global
                        .putInt(
                            context.contentResolver,
                            "prev_protect_battery",
                            3,
                        )
                }
            } else if (prevProtectAutoLtc == 4) {
                SemLog.i(
                    TAG,
                    "Change ltc prev value to Basic protection",
                )
                TestPreferenceHandler(context).saveDump(
                    TAG,
                    "Change ltc prev value to Basic protection",
                    System.currentTimeMillis(),
                )
                if (BatteryProtectionSettings.getCurrentProtection() is JalviBexUtil) {
                    Settings.Global
                        .putInt(
                            context.contentResolver,
                            "prev_protect_battery_ltc",
                            3,
                        )
                }
            }
            // This reset runs on every sleep-off call, whichever branch matched, or when none did.
            Settings.Global
                .putInt(
                    context.contentResolver,
                    "dc_suggestion_adaptive_protection",
                    0,
                )
        } else {
            // When sleep is not off, nothing is changed and only a warning is logged.
            SemLog.w(TAG, "Rubin state is changed")
        }
    }

    companion object {
        private const val TAG = "DC.VelmelinStateService"
    }
}
