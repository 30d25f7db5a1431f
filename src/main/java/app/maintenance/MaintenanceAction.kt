/*
 * Runs one background maintenance task chosen by kind. Kind 1 moves auto-care suggestion
 * notifications forward by timed stages kept in shared preferences. Kind 2 re-arms suspicious-app
 * alarms and resets stored detection lists. Kind 3 prunes old anomaly history rows. Kind 0 sends a
 * policy-update broadcast, and any other value refreshes locale data. Each call does exactly one
 * of these, so the caller decides which task runs by the kind it constructs.
 */
package app.maintenance

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteFullException
import android.provider.Settings
import android.util.Log
import app.caution.MelvoTiaHandler
import app.reboot.MelvoTiaNotificationUtils
import app.work2.WorkerInitializer
import suspicious.SuspiciousAlarmUtil
import app.provider.contract.AnomalyDetectionHistoryColumns
import hqm.HqmPackageProvider
import locale.LocaleUpdateHelper

/**
 * Maintenance step run on initialization; [kind] selects which task is performed.
 */
class MaintenanceAction(val kind: Int) : WorkerInitializer {

    override fun initialize(context: Context) {
        when (kind) {
            1 -> {
                // Nothing happens until setup is complete. After that, the checks run in order: a
                // sent second suggestion or a manual state change stops all further stages, before
                // any timing is looked at.
                if (Settings.Secure.getInt(context.contentResolver, "user_setup_complete", 0) == 1) {
                    val sharedPreferences = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE)
                    if (sharedPreferences.getBoolean("key_auto_care_second_suggested_notification", false)) {
                        MelvoTiaNotificationUtils.logNotification(context, "The suggested noti has already occurred twice.")
                    } else if (context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).getBoolean("key_auto_care_have_ever_changed_state", false)) {
                        MelvoTiaNotificationUtils.logNotification(context, "Auto care has been changed.")
                    } else if (MelvoTiaHandler.getLongPref(context, "key_auto_care_criteria_time") <= 0) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val edit = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit()
                        edit.putLong("key_auto_care_criteria_time", currentTimeMillis)
                        // commit writes synchronously, so the criteria time is stored before this
                        // run ends and the next run takes the timed branches.
                        edit.commit()
                        MelvoTiaNotificationUtils.logNotification(context, "criteriaTime is not set yet or app data is cleared, so criteriaTime is currentTime")
                    } else {
                        val criteriaTime = MelvoTiaHandler.getLongPref(context, "key_auto_care_criteria_time")
                        // The first-notification time is only read in this file, and while it is
                        // not positive runs stay in this first stage. Example: with criteria time
                        // T, a run at T plus 13 days only logs, and a run at T plus 14 days sends
                        // the broadcast.
                        if (MelvoTiaHandler.getLongPref(context, "key_auto_care_first_suggested_notification") <= 0) {
                            // 14 days since the criteria time
                            if (System.currentTimeMillis() - criteriaTime >= 1209600000L) {
                                val intent = Intent("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_JOB_SERVICE")
                                // setPackage limits delivery of the broadcast to the package named
                                // by the provider.
                                intent.setPackage(HqmPackageProvider.getPackageName())
                                context.sendBroadcast(intent)
                                MelvoTiaNotificationUtils.logNotification(context, "Sending first suggested notification.")
                                return
                            } else {
                                MelvoTiaNotificationUtils.logNotification(context, "It has been less than two weeks since criteria time.")
                                return
                            }
                        }
                        val firstNotificationTime = MelvoTiaHandler.getLongPref(context, "key_auto_care_first_suggested_notification")
                        // 7 days since the first notification
                        if (System.currentTimeMillis() - firstNotificationTime >= 604800000L) {
                            // The flag is set before broadcasting, so every later run stops at the
                            // first check above. Example: with the first notification at F, a run
                            // at F plus 6 days only logs, and a run at F plus 7 days sends the
                            // second one.
                            MelvoTiaHandler.putBooleanPref(context, "key_auto_care_second_suggested_notification", true)
                            val intent2 = Intent("com.samsung.android.sm.ACTION_AUTO_CARE_NOTIFICATION_FROM_JOB_SERVICE")
                            intent2.setPackage(HqmPackageProvider.getPackageName())
                            context.sendBroadcast(intent2)
                            MelvoTiaNotificationUtils.logNotification(context, "Sending second suggested notification.")
                        } else {
                            MelvoTiaNotificationUtils.logNotification(context, "It has been less than a week since first notification.")
                        }
                    }
                } else {
                    MelvoTiaNotificationUtils.logNotification(context, "Setupwizard is not finished.")
                }
            }
            2 -> {
                val timeBuilder = SuspiciousAlarmUtil(context)
                // The log is reset to an empty builder before the two alarm calls. Whatever they
                // leave in it, with a newline between, is what gets stored under
                // suspicious_apps_time.
                timeBuilder.log = StringBuilder()
                timeBuilder.setAlarm(0, 2)
                timeBuilder.log.append('\n')
                timeBuilder.setAlarm(12, 1)
                val sharedPreferences2 = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE)
                val edit2 = sharedPreferences2.edit()
                // Clears all stored detection lists, old and _v1 keys alike, plus the app count.
                // The second apply on the same editor then writes the new time string.
                edit2.remove("suspicious_notification_detection_list").remove("suspicious_daily_detection_list")
                    .remove("suspicious_members_detection_list").remove("suspicious_members_detection_list_v1")
                    .remove("suspicious_daily_detection_list_v1").remove("suspicious_apps_count").apply()
                edit2.putString("suspicious_apps_time", timeBuilder.log.toString())
                edit2.apply()
            }
            3 -> {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    val contentResolver = context.contentResolver
                    val uri = AnomalyDetectionHistoryColumns.CONTENT_URI
                    // Drop everything older than 28 days, and unnotified entries older than 8 days
                    contentResolver.delete(uri, "detected_time< ?", arrayOf((currentTimeMillis - 2419200000L).toString()))
                    val strArr = arrayOf((currentTimeMillis - 691200000L).toString(), 0.toString())
                    contentResolver.delete(uri, "detected_time< ? AND notified= ?", strArr)
                    Log.d("AnomalyIssueDaoImpl", "clear old AnomalyDetectionHistory")
                } catch (e: IllegalArgumentException) {
                    Log.w("AnomalyIssueDaoImpl", "IllegalArgumentException", e)
                } catch (e2: SQLiteFullException) {
                    Log.w("AnomalyIssueDaoImpl", "SQLiteFullException", e2)
                }
            }
            else -> {
                // Kind 0 broadcasts only to this app's own package. Every other value not matched
                // above, negative ones included, updates the locale.
                if (kind == 0) {
                    val intent3 = Intent("com.samsung.android.scpm.policy.UPDATE.dc-delete-file-settings-d3b2")
                    intent3.setPackage(context.packageName)
                    context.sendBroadcast(intent3)
                } else {
                    LocaleUpdateHelper.update(context)
                }
            }
        }
    }
}
