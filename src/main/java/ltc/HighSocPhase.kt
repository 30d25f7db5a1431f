/*
 * Phase behaviour for a high battery level: checkConditions returns an empty map when a
 * notification should be shown, or a KEY with the reason when not. start records the hard state,
 * sets the LTC state to 2, logs an event, saves the previous protect battery mode and applies
 * threshold 2.
 */
package ltc

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.battery.JalviBexHelper
import app.battery.PowerSavingNudgeHelper
import app.feature.JalviBexUtil
import app.logging2.SALogger
import app.util.BatteryIntentUtils
import com.samsung.android.lool.R

interface HighSocPhase : LtcSettings {

    override fun checkConditions(context: Context): LinkedHashMap<String, String> {
        val result: LinkedHashMap<String, String> = LinkedHashMap()
        val thresholdSettings = JalviBexHelper.getThresholdSetting(context)
        val batPercentage = BatteryIntentUtils.batteryPercentage(context)

        // The threshold defaults to 95 when the global setting is absent; at 94 percent with that
        // default the method returns early, so the check below is skipped.
        val socThreshold = Settings.Global.getInt(context.contentResolver, "ltc_highsoc_threshold", 95)
        if (batPercentage < socThreshold) {
            Log.d("LTC-WorkPhase", "Battery level is " + batPercentage + ", Do not need to show notification")
            result["KEY"] = "RESULT_NO_PHASE_NOT_ENOUGH_BATTERY"
            return result
        }
        // Reached only at or above the threshold; 2 is the same value start passes to
        // applyThreshold.
        if (thresholdSettings == 2) {
            Log.d("LTC-WorkPhase", "Maximum protection is on by LTC, Do not need to show notification")
            result["KEY"] = "RESULT_MAXIMUM_PROTECTION_ALREADY_ON_BY_LTC"
        }

        return result
    }

    /**
     * Unlike HardPhase.start, no auto-on flag is set, and threshold 2 is applied only after the
     * previous mode is saved.
     */
    override fun start(context: Context) {
        // 1. Set hard state
        val mPref = context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE)
        val mPrefEdit = mPref.edit()
        mPrefEdit.putBoolean("PREF_KEY_HARD_STATE", true)
        mPrefEdit.apply()
        // 2. Update Ltc state
        PowerSavingNudgeHelper.setLtcState(context, 2)
        // 3. Insert Log
        SALogger.insertEventLog(context.getString(R.string.screenID_LongTermChargeHardNotification), context.getString(R.string.eventID_LTC_Show_Notification))
        // 4. Turn on max protection
        // remember the previous protect battery value
        val mProtectBattery = JalviBexHelper.createPolicy()
        // The current value must be read before applyThreshold below overwrites it. It is recorded
        // only when the policy is a JalviBexUtil; otherwise nothing is written.
        if (mProtectBattery is JalviBexUtil) {
            val protectBatteryValue = mProtectBattery.getMode(context)
            Settings.Global.putInt(context.contentResolver, "prev_protect_battery_ltc", protectBatteryValue)
        }
        // enable MaximumProtections
        JalviBexHelper.applyThreshold(context, 2, context.getString(R.string.screenID_LongTermChargeHardNotification), false)
    }

}
