/*
 * Runs one of several background maintenance tasks, picked by an integer type code, when the work
 * framework calls initialize. Most tasks are a single call or broadcast. The auto care task reads
 * flags and timestamps from preferences to decide whether to broadcast a first or second
 * suggestion, and it records every outcome. The cleanup tasks drop aged suspicious-app preference
 * entries and anomaly history rows. Each task uses only the context passed in and keeps no state
 * in the object between calls.
 */
package app.brimevia.parser

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteFullException
import android.os.SystemClock
import android.provider.Settings
import android.text.format.DateUtils
import android.util.Log
import app.caution.MelvoTiaHandler
import app.logging2.SALogger
import app.notification.NotificationChannels
import app.provider.contract.AnomalyDetectionHistoryColumns
import app.reboot.MelvoTiaNotifier
import app.request.queue.AlreToConfig
import app.restart.RestartAlarmUtils
import suspicious.SuspiciousAlarmUtil
import app.worker.WorkInitializer
import com.samsung.android.lool.R

/**
 * type is fixed at construction; values 0 to 5 match the companion constants, and every other
 * value, negative or larger, falls through to registering the restart alarm.
 */
class BackgroundJob(val type: Int) : WorkInitializer {
    override fun initialize(context: Context) {
        when (type) {
            TYPE_UPDATE_JSON -> updateJson(context)
            TYPE_AUTO_CARE_NOTIFICATION -> sendMelvoTiaNotification(context)
            TYPE_SYSTEM_ELAPSED_REALTIME_LOGGING -> systemElapsedRealtimeLogging(context)
            TYPE_UPDATE_SUSPICIOUS_APPS -> updateSuspiciousApps(context)
            TYPE_ANOMALY_DETECTION_HISTORY_REMOVAL -> removeOldAnomalyDetectionHistory(context)
            TYPE_DELETE_NOTIFICATION_CHANNELS -> deleteNotificationChannels(context)
            else -> registerRestartAlarm(context)
        }
    }

    private fun registerRestartAlarm(context: Context) {
        RestartAlarmUtils(context).registerRestartAlarm()
    }

    private fun updateJson(context: Context) {
        // The broadcast is limited to this app's own package, so only its own receivers get the
        // fixed action.
        val intent = Intent("com.samsung.android.scpm.policy.UPDATE.dc-delete-file-settings-d3b2").apply {
            `package` = context.packageName
        }
        context.sendBroadcast(intent)
    }

    private fun sendMelvoTiaNotification(context: Context) {
        // A missing setting reads as 0, so the task treats setup as unfinished and only records
        // that outcome.
        val setupcomplete = Settings.Secure.getInt(context.contentResolver, "user_setup_complete", 0) == 1
        if (setupcomplete) {
            val boolPref1 = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).getBoolean(
                "key_auto_care_second_suggested_notification",
                false
            )

            // The checks run in a fixed order: a second suggestion already sent, or any manual
            // change of auto care, ends the flow before any timestamp is read.
            if (boolPref1) {
                MelvoTiaNotifier.recordNotification(context, "The suggested noti has already occurred twice.")
                return;
            }

            val boolPref2 = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).getBoolean(
                "key_auto_care_have_ever_changed_state",
                false
            )
            if (boolPref2) {
                MelvoTiaNotifier.recordNotification(context, "Auto care has been changed.")
                return;
            }

            // A criteria time of zero or below counts as unset and falls through to storing the
            // current time below.
            val longPref1 = MelvoTiaHandler.getLongPref(context, "key_auto_care_criteria_time")
            if (longPref1 > 0) {
                val criteriaTime = MelvoTiaHandler.getLongPref(context, "key_auto_care_criteria_time")
                if (MelvoTiaHandler.getLongPref(context, "key_auto_care_first_suggested_notification") > 0) {
                    val firstSuggested = MelvoTiaHandler.getLongPref(context, "key_auto_care_first_suggested_notification")
                    // 604800000 ms is 7 × 24 × 3600 × 1000, one week; a first suggestion six days
                    // ago only records the wait, and one eight days ago sends the second
                    // suggestion.
                    if (System.currentTimeMillis() - firstSuggested >= 604800000) {
                        // The flag is set before the broadcast, so the next run stops at the first
                        // flag check.
                        MelvoTiaHandler.putBooleanPref(context, "key_auto_care_second_suggested_notification", true)
                        val popupIntent = Intent("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_JOB_SERVICE").apply {
                            `package` = AlreToConfig.resolveConfigPackageName()
                        }
                        context.sendBroadcast(popupIntent)
                        MelvoTiaNotifier.recordNotification(context, "Sending second suggested notification.")
                        return
                    } else {
                        MelvoTiaNotifier.recordNotification(context, "It has been less than a week since first notification.")
                        return
                    }
                } else {
                    // This method only reads the first-suggestion timestamp, so this branch is
                    // taken on every run until that value is positive.
                    val currentTime = System.currentTimeMillis()
                    // 1209600000 ms is two weeks; with a criteria time set on day 0, the first
                    // broadcast goes out on any run from day 14 on.
                    if (currentTime - criteriaTime >= 1209600000) {
                        val popupIntent2 = Intent("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_JOB_SERVICE").apply {
                            `package` = AlreToConfig.resolveConfigPackageName()
                        }
                        context.sendBroadcast(popupIntent2)
                        MelvoTiaNotifier.recordNotification(context, "Sending first suggested notification.")
                        return
                    }
                    MelvoTiaNotifier.recordNotification(context, "It has been less than two weeks since criteria time.")
                    return
                }
            }

            val currentTime2 = System.currentTimeMillis()
            // commit writes pref_auto_care synchronously, so the new criteria time is stored
            // before the outcome is recorded.
            val mEditor = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit()
            mEditor.run {
                putLong("key_auto_care_criteria_time", currentTime2).commit()
            }
            MelvoTiaNotifier.recordNotification(context, "criteriaTime is not set yet or app data is cleared, so criteriaTime is currentTime")
            return;
        }
        MelvoTiaNotifier.recordNotification(context, "Setupwizard is not finished.")
    }

    private fun systemElapsedRealtimeLogging(context: Context) {
        // Integer division by 86,400,000 ms keeps whole days since boot, so 90,000,000 ms logs "1"
        // and anything under a day logs "0".
        val elapsedRealtime = (SystemClock.elapsedRealtime() / (1000 * 60 * 60 * 24)).toString()
        SALogger.insertEventLogWithDetail(
            context.getString(R.string.screenID_bg_daily),
            context.getString(R.string.eventID_bg_system_elapsed_realtime),
            elapsedRealtime
        )
    }

    private fun updateSuspiciousApps(context: Context) {

        val alarmUtil = SuspiciousAlarmUtil(context)
        // A fresh builder is set before either setAlarm call, so the stored text holds only what
        // this run appends, with a newline between the two calls' output.
        alarmUtil.log = StringBuilder()
        alarmUtil.setAlarm(0, 2)
        alarmUtil.log.append('\n')
        alarmUtil.setAlarm(12, 1)

        // The first apply queues the six removals; the same editor is then reused for the log
        // text, which the second apply persists.
        context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE).edit()
            .run {
                remove("suspicious_notification_detection_list")
                remove("suspicious_daily_detection_list")
                remove("suspicious_members_detection_list")
                remove("suspicious_members_detection_list_v1")
                remove("suspicious_daily_detection_list_v1")
                remove("suspicious_apps_count")
                apply()
                putString("suspicious_apps_time", alarmUtil.log.toString())
                apply()
            }
    }

    private fun removeOldAnomalyDetectionHistory(context: Context) {
        val detectedTimeSelection: String = "detected_time< ?"
        val detectedTimeSelection2: String = "detected_time< ? AND notified= ?"
        try {
            val currentTime = System.currentTimeMillis()
            // DAY_IN_MILLIS × 28 is 2,419,200,000 ms, so every row detected more than four weeks
            // ago is deleted, whatever its notified value.
            val fourWeeksBefore = (currentTime - (DateUtils.DAY_IN_MILLIS * 7 * 4)).toString()
            context.contentResolver.delete(
                AnomalyDetectionHistoryColumns.CONTENT_URI,
                detectedTimeSelection,
                arrayOf(fourWeeksBefore)
            )
            // Rows with notified equal to 0 go sooner, after eight days; a row detected ten days
            // ago is kept if notified is 1 and deleted if it is 0.
            val eightDaysBefore = (currentTime - (DateUtils.DAY_IN_MILLIS * 8)).toString()
            context.contentResolver.delete(
                AnomalyDetectionHistoryColumns.CONTENT_URI,
                detectedTimeSelection2,
                arrayOf(eightDaysBefore, 0.toString())
            )
            Log.d("AnomalyIssueDaoImpl", "clear old AnomalyDetectionHistory")
        } catch (e: IllegalArgumentException) {
            Log.w("AnomalyIssueDaoImpl", "IllegalArgumentException", e)
        } catch (e: SQLiteFullException) {
            Log.w("AnomalyIssueDaoImpl", "SQLiteFullException", e)
        }


    }

    private fun deleteNotificationChannels(context: Context) {
        NotificationChannels.deleteChannels(context)
    }

    companion object {
        private const val TYPE_UPDATE_JSON = 0
        private const val TYPE_AUTO_CARE_NOTIFICATION = 1
        private const val TYPE_SYSTEM_ELAPSED_REALTIME_LOGGING = 2
        private const val TYPE_UPDATE_SUSPICIOUS_APPS = 3
        private const val TYPE_ANOMALY_DETECTION_HISTORY_REMOVAL = 4
        private const val TYPE_DELETE_NOTIFICATION_CHANNELS = 5
    }
}
