/*
 * Defines the contract that the notifiers implement, plus the shared posting code. Implementers
 * supply the two show methods and the target Intent. showNotification builds and posts under the
 * ID it is given. Each notification gets two PendingIntents to the same activity, kept apart by
 * request code and a from_ltc_noti extra. The companion's disableLtc clears both IDs and logs an
 * event only when the stored hard flag is true, then resets that flag. It then sets the nudge
 * helper state to 0.
 */
package battery.ltc

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.battery.JalviBexHelper
import app.battery.PowerSavingNudgeHelper
import app.logging2.SALogger
import app.notification.NotificationBuilder
import app.notification.NotificationHelper
import com.samsung.android.lool.R

interface LtcNotifier {
    fun showSoftNotification()
    fun showHardNotification()
    fun createIntent(context: Context): Intent

    fun showNotification(context: Context, id: Int, title: String?, contents: String?, ongoing: Boolean) {
        // Cancels first so that posting the same ID again starts from a fresh notification.
        NotificationHelper.cancelNotification(context, id)

        // The request codes differ because PendingIntent matching ignores extras. If both used one
        // code, FLAG_CANCEL_CURRENT on the button intent would cancel the content intent. For ID
        // 2010 the extras are "2010/notification" and "2010/button".
        val contentPi = createPendingIntent(context, "$id/notification", 2371)
        val buttonPi = createPendingIntent(context, "$id/button", 2372)

        val nHelper = NotificationBuilder(context, "BATTERY")
            .setContentTitle(title)
            .setContentText(contents)
            .setContentIntent(contentPi)
            .setBigTextStyle(title, contents)
            .addAction(
                NotificationCompat.Action.Builder(
                    0, context.getString(R.string.settings), buttonPi
                ).build()
            )
            .setOngoing(ongoing)

        val extras = Bundle().apply {
            putString("android.substName", context.getString(R.string.title_battery))
        }
        // builder may be null; then the extras are skipped, but the notification is still built
        // and posted.
        nHelper.builder?.addExtras(extras)

        nHelper.setSmallIcon(R.drawable.stat_notify_battery_protection)
            .setColor(0)
            .build()
            .post(context, id)
    }

    fun createPendingIntent(context: Context, from: String, reqCode: Int): PendingIntent {
        val intent = createIntent(context).apply {
            setPackage(context.packageName)
            // NEW_TASK lets the activity start from a non-activity context. CLEAR_TASK makes it
            // open in a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("from_ltc_noti", from)
        }
        // CANCEL_CURRENT replaces any earlier PendingIntent with this code, so the new extras take
        // effect. IMMUTABLE stops the sender from filling in the intent.
        return PendingIntent.getActivity(
            context,
            reqCode,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        @JvmStatic
        fun disableLtc(context: Context, screenId: String) {
            // These literals must match the notifiers' NOTIFICATION_ID_SOFT and
            // NOTIFICATION_ID_HARD.
            NotificationHelper.cancelNotification(context, 2010)
            NotificationHelper.cancelNotification(context, 2011)
            // The event is logged and the flag cleared only when the hard state was stored as
            // true. The current threshold setting goes in as the log detail.
            if (context.getSharedPreferences(
                    "LTC_PREF", Context.MODE_PRIVATE
                ).getBoolean("PREF_KEY_HARD_STATE", false)
            ) {
                SALogger.insertEventLogWithDetail(
                    screenId,
                    context.getString(R.string.eventID_LTC_Disabled_By_User),
                    JalviBexHelper.getThresholdSetting(context).toString()
                )
                context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("PREF_KEY_HARD_STATE", false)
                    .apply()
            }
            // Runs whatever the stored flag held.
            PowerSavingNudgeHelper.setLtcState(context, 0)
        }
    }
}
