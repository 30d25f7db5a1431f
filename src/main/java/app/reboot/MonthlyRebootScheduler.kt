/*
 * Decides at work initialization whether to suggest or start a reboot, based on how long the
 * device has run since its last boot or last auto reset. initialize checks two switches, then
 * calls isRebootDue with 30 days and, when that fails, with 29 days to start a notification
 * service. When 30 days are reached it records the event in reboot history, logs a status value
 * and starts the reboot service. Each early return and the notification case are written through
 * logReboot to a dump record and the system log.
 */
package app.reboot

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import app.worker.WorkInitializer
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.caution.MelvoTiaHandler
import app.util.RebootUtils
import app.request.queue.AlreToConfig
import app.logging2.SALogger
import app.powermode3.PowerModeHandler
import reboot.history.RebootHistorySharedPref

/**
 * Runs at work initialization and either suggests a reboot from 29 days on or starts the reboot
 * service once 30 days have passed. It does nothing while MelvoTia is off or the scheduled reboot
 * is on.
 */
class MonthlyRebootScheduler : WorkInitializer {
    override fun initialize(context: Context) {
        if (!MelvoTiaHandler.getBooleanPref(context, "key_auto_care_switch", false)) {
            logReboot(context, "MelvoTia is off")
            return
        }
        if (RebootUtils.isSilentAutoResetEnabled(context)) {
            logReboot(context, "Schedule reboot is on")
            return
        }
        // 30 days
        if (!isRebootDue(context, 2592000000L)) {
            logReboot(context, "It has been less than a month last reboot.")
            // Check if we should show notification (29 days have passed)
            if (isRebootDue(context, 2505600000L)) {
                logReboot(context, "Show notification")
                val showNotificationIntent = Intent("com.samsung.android.sm.ACTION_LONG_TERM_REBOOT_SHOW_SUGGESTED_NOTIFICATION")
                // Both services are addressed by action plus the package that AlreToConfig
                // resolves, not by class name.
                val packageName = AlreToConfig.resolveConfigPackageName()
                showNotificationIntent.setPackage(packageName)
                context.startService(showNotificationIntent)
            }
            return
        }

        // Monthly reboot is due, record in history
        val sharedPreferences = RebootHistorySharedPref(context)
        val prefsEditor = sharedPreferences.editor
        // The history flag is applied before the reboot service is started, so the write is queued
        // whether or not the service call succeeds.
        prefsEditor.putBoolean("key_record_30_days_reboot_event", true)
        prefsEditor.apply()

        // Insert status log
        SALogger.insertStatusLog(
            context.getString(R.string.statusId_Apex_Package_Size_Reboot),
            if (RebootUtils.hasActiveStagedSession(context)) "1" else "0"
        )

        // Start reboot service
        val rebootServiceIntent = Intent("com.samsung.android.sm.ACTION_KERNEL_REBOOT_FROM_JOB_SERVICE")
        val packageName = AlreToConfig.resolveConfigPackageName()
        rebootServiceIntent.setPackage(packageName)
        context.startService(rebootServiceIntent)
    }

    companion object {
        @JvmStatic
        fun isRebootDue(context: Context, durationMillis: Long): Boolean {
            // Picks which elapsed span to compare: time since the last auto reset, clamped to 0
            // when the stored time lies in the future, or uptime since boot.
            val elapsedRealTime = SystemClock.elapsedRealtime()
            val currentTimeMillis = System.currentTimeMillis()
            var lastRebootTime = currentTimeMillis - RebootHistorySharedPref(context).getAutoResetLastTime()

            if (lastRebootTime < 0) {
                lastRebootTime = 0
            }
            Log.i(
                "RebootEveryMonth",
                "cur : $currentTimeMillis upTime : $elapsedRealTime lastAuto : $lastRebootTime"
            )
            // Uses the smaller span unless it is 0: with uptime 31 days and a reset 10 days ago,
            // 10 < 31, so 10 days is compared and a 30-day check fails; with uptime 5 days and a
            // reset 40 days ago, the 5 days of uptime are compared.
            return if (lastRebootTime == 0L) {
                elapsedRealTime >= durationMillis
            } else if (lastRebootTime < elapsedRealTime) {
                lastRebootTime >= durationMillis
            } else {
                elapsedRealTime >= durationMillis
            }
        }

        @JvmStatic
        fun logReboot(context: Context, logMessage: String) {
            // Each call writes a dump record stamped with the current time as well as a log line,
            // both tagged RebootEveryMonth.
            val powerlogHelper = PowerModeHandler(context)
            powerlogHelper.insertDumpRecord("RebootEveryMonth", logMessage, System.currentTimeMillis())
            SemLog.i("RebootEveryMonth", logMessage)
        }
    }
}
