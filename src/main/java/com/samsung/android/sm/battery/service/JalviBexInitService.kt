/*
 * Initializes the battery protection mode for the owner user when the service receives the init
 * action. A FOTA-flagged intent may record 4 as the previous mode and apply mode 1 if the current
 * mode is 0. Otherwise, on SDK versions above 35, a current mode of 3 is replaced by 4 through the
 * screen-scoped setter. Both paths require velmelin sleep not to be off, and both log to the test
 * dump and SemLog before writing.
 */
package com.samsung.android.sm.battery.service

import android.content.Intent
import android.provider.Settings
import android.util.Log
import battery.BatteryProtectionSettings
import device.scpm.PrefsStore
import app.device.DeviceVersion
import app.compat.DcFeatureConfig
import app.feature.JalviBexUtil
import app.velmelin.utils.VelmelinUtils
import base.NamedIntentService
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler

class JalviBexInitService : NamedIntentService("DC.JalviBexInitService") {
    override fun onHandleIntent(intent: Intent?) {
        // The intent must be non-null and carry exactly the init action, and the battery
        // protection property must be enabled; if any of these fails, the service only logs a
        // warning.
        if (intent == null || "com.samsung.android.sm.service.action.ACTION_BATTERY_PROTECTION_INIT_SERVICE" != intent.action || !DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
            Log.w(TAG, "Invalid intent or feature not supported.")
            return
        }

        // Non-owner users get no changes at all.
        if (DcFeatureConfig.isPropertyEnabled("user.owner")) {
            val context = applicationContext
            // The extra defaults to false, so an intent without it takes the SDK-version branch.
            val fotaFromBlowBos = intent.getBooleanExtra("fota_from_blow_bos", false)
            if (fotaFromBlowBos) {
                // After a FOTA update, set the previous mode to 4 and apply mode 1 when protection
                // is off and was never turned on.
                val isTurnAutoProtectionOffToBasic =
                    BatteryProtectionSettings.getCurrentProtection() is JalviBexUtil
                // All three must hold: adaptive protection is current, protection was never turned
                // on per PrefsStore, and velmelin sleep is not off.
                if (isTurnAutoProtectionOffToBasic &&
                    !PrefsStore.getInstance(context)
                        .getBoolean("key_have_ever_turn_on_battery_protection") &&
                    !VelmelinUtils.isVelmelinSleepOff(context)
                ) {
                    // Only a current mode of 0 is migrated; any other mode leaves the settings
                    // untouched even when the three checks above pass.
                    if (BatteryProtectionSettings.getMode(context) == 0) {
                        TestPreferenceHandler(context).saveDump(
                            TAG,
                            "init previous JalviBexToAdaptive to Adaptive",
                            System.currentTimeMillis(),
                        )
                        SemLog.i(
                            TAG,
                            "init previous JalviBexToAdaptive to Adaptive",
                        )
                        // The previous-mode global is written before applyMode, so it already
                        // holds 4 when mode 1 is applied.
                        if (BatteryProtectionSettings.getCurrentProtection() is JalviBexUtil) {
                            Settings.Global
                                .putInt(
                                    context.contentResolver,
                                    "prev_protect_battery",
                                    4,
                                )
                        }
                        if (BatteryProtectionSettings.getCurrentProtection() is JalviBexUtil) {
                            JalviBexUtil.applyMode(
                                context,
                                1,
                            )
                        }
                    }
                }
            } else if (DeviceVersion.getSdkVersion() > 35 || fotaFromBlowBos) {
                // This branch is reached only without the FOTA extra, so the SDK version decides;
                // on SDK 35 or lower nothing changes.
                if (!VelmelinUtils.isVelmelinSleepOff(context)) {
                    if (BatteryProtectionSettings.getMode(context) == 3) {
                        TestPreferenceHandler(context).saveDump(
                            TAG,
                            "Init battery protection value to Adaptive",
                            System.currentTimeMillis(),
                        )
                        SemLog.i(
                            TAG,
                            "Init battery protection value to Adaptive",
                        )
                        val entryValue = 4
                        val screenId = context.getString(R.string.screenID_JalviBexInitService)
                        // Unlike the FOTA path, the value 4 goes through setModeValueForScreen
                        // with this service's screen ID, and applyMode(1) follows only when the
                        // current protection is JalviBexUtil.
                        BatteryProtectionSettings.setModeValueForScreen(context, screenId, entryValue)
                        if (BatteryProtectionSettings.getCurrentProtection() is JalviBexUtil) {
                            JalviBexUtil.applyMode(
                                context,
                                1,
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = "DC.JalviBexInitService"
    }
}
