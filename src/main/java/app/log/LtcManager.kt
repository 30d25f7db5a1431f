/*
 * Decides which warning phase the current charge has reached, shows the matching notification and
 * stores the outcome under KEY in the map from LtcSettings.getResultMap. If that map already
 * carries a non-empty KEY, it is returned untouched apart from a log line. Otherwise the elapsed
 * time from a Settings.Global timestamp is tested against the second-phase threshold, then the
 * first-phase threshold, each also gated by elapsedRealtime. The soft count in LTC_PREF keeps the
 * first phase to a single showing.
 */
package app.log

import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import app.battery.JalviBexHelper
import app.battery.PowerSavingNudgeHelper
import app.compat.DcFeatureConfig
import app.logging2.SALogger
import app.log.LogUtil.logWithPrefix
import battery.ltc.LtcNotifier
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import ltc.LtcSettings

class LtcManager(
    private val context: Context,
    private val settings: LtcSettings,
    private val notifier: LtcNotifier
) {
    fun evaluate(): Map<String, Any?> {
        val param = settings.getResultMap(context)
        if ((param["KEY"] as CharSequence?).isNullOrEmpty()) {
            val item = JalviBexHelper.getThresholdSetting(context)
            // A missing timestamp leaves this at 0, so a phase is only reached if its threshold is
            // 0 or less.
            var diffTimeMinutes = 0
            var key = ""

            // Which timestamp the elapsed time is measured from depends on the protection
            // property.
            val key_t = if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                Settings.Global.getString(context.contentResolver, "ltc_highsoc_exceed_time")
            } else {
                Settings.Global.getString(context.contentResolver, "charger_connected_time")
            }
            key_t?.let { chargedTime ->
                SemLog.d(TAG, "Charged time is $chargedTime")
                val diffTime: Int = settings.getDiffTime(chargedTime)
                diffTimeMinutes = diffTime
            }
            logWithPrefix(diffTimeMinutes, "Diff time is ", TAG)
            // A threshold setting of 1 suppresses only the notifications; phase keys, preference
            // writes and logging still happen.
            val chargingStatus = item != 1
            // The second phase is tested first, so with thresholds of 60 and 120, a diff of 150
            // yields RESULT_SECOND_PHASE and a diff of 90 yields the first phase.
            if (diffTimeMinutes >= settings.getSecondPhaseThreshold() && SystemClock.elapsedRealtime() >= settings.getSecondPhaseTime()) {
                SemLog.i(TAG, "RESULT_SECOND_PHASE, should show notification ? : $chargingStatus")
                key = "RESULT_SECOND_PHASE"
                if (chargingStatus) {
                    notifier.showHardNotification()
                }
                settings.applySecondPhase(context)
            } else if (diffTimeMinutes >= settings.getFirstPhaseThreshold() && SystemClock.elapsedRealtime() >= settings.getFirstPhaseTime()) {
                val count = with(context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE)) {
                    getInt("PREF_KEY_SOFT_COUNT", 0)
                }
                // While the stored count stays 1, the soft notification is not shown again and the
                // result is RESULT_FIRST_PHASE_ALREADY_SHOWN_ONCE.
                if (count < 1) {
                    SemLog.i(TAG, "RESULT_FIRST_PHASE, should show notification ? : $chargingStatus")
                    key = "RESULT_FIRST_PHASE"
                    if (chargingStatus) {
                        notifier.showSoftNotification()
                    }
                    with(context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE).edit()) {
                        putInt("PREF_KEY_SOFT_COUNT", 1)
                        apply()
                    }
                    //인지신호알람 상태 플래그 세팅
                    PowerSavingNudgeHelper.setLtcState(context,1)
                    SALogger.insertEventLogWithDetail(
                        context.getString(R.string.screenID_LongTermChargeSoftNotification),
                        context.getString(R.string.eventID_LTC_Show_Notification),
                        JalviBexHelper.getThresholdSetting(context).toString()
                    )
                } else {
                    key = "RESULT_FIRST_PHASE_ALREADY_SHOWN_ONCE"
                    SemLog.i(TAG, "RESULT_FIRST_PHASE_ALREADY_SHOWN_ONCE")
                }
            } else {
                key = "RESULT_NO_PHASE"
                SemLog.i(TAG, "RESULT_NO_PHASE")
            }
            param["KEY"] = key
        }
        else {
            SemLog.i(TAG, param["KEY"].toString())
        }
        return param
    }

    private companion object {
        const val TAG = "LTC-Manager"
    }
}
