/*
 * Default phase behaviour: checkConditions returns an empty map, or a KEY naming the reason when
 * protect battery is already active. start records the hard state, sets the LTC state to 2, logs
 * an event and turns protect battery on.
 */
package ltc

import android.content.Context
import android.util.Log
import app.battery.JalviBexHelper
import app.battery.PowerSavingNudgeHelper
import app.logging2.SALogger
import com.samsung.android.lool.R

interface HardPhase : LtcSettings {

    /**
     * An empty result means no blocking condition was found.
     */
    override fun checkConditions(context: Context): LinkedHashMap<String, String> {
        val result: LinkedHashMap<String, String> = LinkedHashMap()
        if(JalviBexHelper.isJalviBexActive(context)) {
            Log.d("LTC-WorkPhase", "Protect battery is on, Do not need to show notification")
            result["KEY"] = "RESULT_PROTECT_BATTERY_ALREADY_ON"
        }

        return result
    }

    override fun start(context: Context) {
        // 1. Change phase to HardPhase
        val mPref = context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE)
        val mPrefEdit = mPref.edit()
        mPrefEdit.putBoolean("PREF_KEY_HARD_STATE", true)
        mPrefEdit.apply()
        // 2. Update Ltc state
        PowerSavingNudgeHelper.setLtcState(context, 2)
        // 3. Insert Log
        SALogger.insertEventLog(context.getString(R.string.screenID_LongTermChargeHardNotification), context.getString(R.string.eventID_LTC_Show_Notification))
        // 4. Turn on protect battery
        val screenID = context.getString(R.string.screenID_LongTermChargeHardNotification)
        // Applies threshold 1 and then sets the auto-on flag, whereas HighSocPhase applies
        // threshold 2.
        JalviBexHelper.applyThreshold(context, 1, screenID, false)
        PowerSavingNudgeHelper.setAutoOnProtectBattery(context, 1)
    }

}
