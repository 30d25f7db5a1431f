/*
 * Decides on each initialize call whether the device gets a reboot reminder, a reboot or neither.
 * The checks run in order: the auto care switch must be on and silent auto reset must be off. Then
 * isRebootDue is tried against the 30-day deadline and, if that fails, against the 29-day reminder
 * threshold. Each outcome is logged through logMessage, and the chosen action goes out as a
 * service intent limited to the package that HqmPackageProvider returns.
 */
package app.reboot

import analytics.SALogger
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import app.analytics.util.RebootUtils
import app.caution.MelvoTiaHandler
import app.work2.WorkerInitializer
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.util.SemLog
import debug.test.TestPreferenceHandler
import hqm.HqmPackageProvider
import reboot.history.RebootHistorySharedPref

/**
 * Runs the monthly reboot check. When MelvoTia is on and silent auto reset is off, it either asks
 * for a reminder notification or starts the reboot service.
 */
class RebootEveryMonthChecker : WorkerInitializer {
    override fun initialize(context: Context) {
        val isMelvoTiaEnable = MelvoTiaHandler.getBooleanPref(context, "key_auto_care_switch", false)
        if (!isMelvoTiaEnable) {
            logMessage(context, "MelvoTia is off")
        } else if (RebootUtils.isSilentAutoResetEnabled(context)) {
            logMessage(context, "Schedule reboot is on")
        } else if (!isRebootDue(context, REBOOT_DEADLINE)) {
            logMessage(context, "It has been less than a month last reboot.")
            if (isRebootDue(context, REBOOT_REMINDER_THRESHOLD)) {
                logMessage(context, "Show notification")
                val i = Intent(LONG_TERM_REBOOT_ACTION)
                i.setPackage(HqmPackageProvider.getPackageName())
                context.startService(i)
            }
        } else {
            val melvoTiaPrefs = RebootHistorySharedPref(context)
            val editor: SharedPreferences.Editor = melvoTiaPrefs.editor
            // Records the 30-day reboot event in the reboot history prefs before the
            // staged-session flag is reported and the reboot service starts.
            editor.putBoolean("key_record_30_days_reboot_event", true)
            editor.apply()
            // Telemetry before triggering the reboot
            SALogger.sendSettingValue(
                context.getString(R.string.statusId_Apex_Package_Size_Reboot),
                if (RebootUtils.hasStagedSessions(context)) "1" else "0"
            )
            val i = Intent(KERNEL_REBOOT_ACTION)
            i.setPackage(HqmPackageProvider.getPackageName())
            context.startService(i)
        }
    }

    companion object {
        // Thirty days; the reminder threshold is one day shorter.
        private const val REBOOT_DEADLINE: Long = 2592000000L
        private const val REBOOT_REMINDER_THRESHOLD: Long = 2505600000L
        private const val TAG: String = "RebootEveryMonth"
        private const val LONG_TERM_REBOOT_ACTION: String =
            "com.samsung.android.sm.ACTION_LONG_TERM_REBOOT_SHOW_SUGGESTED_NOTIFICATION"
        private const val KERNEL_REBOOT_ACTION: String =
            "com.samsung.android.sm.ACTION_KERNEL_REBOOT_FROM_JOB_SERVICE"

        /**
         * @param thresholdMillis minimum time that must have passed since the later of the
         * last boot and the last recorded reboot before this returns true.
         */
        @JvmStatic
        fun isRebootDue(context: Context, thresholdMillis: Long): Boolean {
            var isEnough = false
            // Time since boot, including time spent in deep sleep.
            val currentTime = SystemClock.elapsedRealtime()
            val now = System.currentTimeMillis()
            // Wall-clock time since the last recorded reset; a reset time in the future would make
            // this negative, so it is clamped to 0.
            var lastAuto = now - RebootHistorySharedPref(context).getMelvoTiaResetLastTime()
            if (lastAuto < 0) {
                lastAuto = 0
            }
            Log.i(
                TAG,
                a_2.o("cur : ", " upTime : ", now).append(currentTime)
                    .append(" lastAuto : ").append(lastAuto).toString()
            )
            // A value of 0 means there is no usable reset time, so only uptime counts. Otherwise
            // the shorter span decides: with 31 days of uptime and a reset 10 days ago, 10 days is
            // compared and the result is false; with a reset 40 days ago, the 31 days of uptime
            // are compared and the result is true.
            if (lastAuto == 0L) {
                isEnough = currentTime >= thresholdMillis
            } else if (lastAuto < currentTime) {
                isEnough = lastAuto >= thresholdMillis
            } else if (currentTime >= thresholdMillis) {
                isEnough = true
            }
            return isEnough
        }

        @JvmStatic
        fun logMessage(context: Context, msg: String) {
            // Each message is saved as a dump entry stamped with the current time and is also
            // written to the log.
            TestPreferenceHandler(context).saveDump(
                TAG,
                msg,
                System.currentTimeMillis()
            )
            SemLog.i(TAG, msg)
        }
    }
}
