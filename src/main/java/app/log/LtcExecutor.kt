/*
 * Either clears or re-shows the hard notification state, depending on the battery protection
 * property. With the property on, it clears the hard-state flag in the LTC_PREF preferences. Then,
 * for each user from semGetUsers, it builds a context as that user, cancels notifications 2010 and
 * 2011 there and resets the nudge state to 0. With the property off, a hard-state flag that is
 * already set makes it show the hard notification again through BatteryLtcNotifier.
 */
package app.log

import android.app.NotificationManager
import android.content.Context
import android.os.UserManager
import android.util.Log
import app.battery.PowerSavingNudgeHelper
import app.compat.DcFeatureConfig
import app.compat.SmCompat
import battery.ltc.BatteryLtcNotifier
import com.samsung.android.compat.semGetUsers

class LtcExecutor(
    private val context: Context) {
    fun resetNotifications() {
        if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
            // if Hard Notification shown already ever, then change this flag as false and run following codes
            if (context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE).getBoolean("PREF_KEY_HARD_STATE", false)) {
                Log.i("LTC-Executor", "getHardNotificationShownState true, so change to false")
                // apply() saves asynchronously, but later reads in this process already see false
                // from memory.
                with(context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE).edit()) {
                    putBoolean("PREF_KEY_HARD_STATE", false)
                    apply()
                }
            }
            (context.getSystemService(Context.USER_SERVICE) as UserManager).let { userManager ->
                val userProfileList = userManager.semGetUsers()
                Log.i("LTC-Executor", "userProfileList : $userProfileList")
                with(userProfileList) {
                    forEach {
                        val userHandle = it.userHandle
                        // A context created as each user makes the cancel act on that user's
                        // notifications instead of only the current user's.
                        val userContext = SmCompat.createContextAsUser(context, context.packageName, userHandle)
                        val notificationManager
                                = userContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(2010)
                        notificationManager.cancel(2011)
                        PowerSavingNudgeHelper.setLtcState(context,0)
                    }
                }
            }
        } else {
            // if Hard Notification shown already ever
            if (context.getSharedPreferences("LTC_PREF", Context.MODE_PRIVATE).getBoolean("PREF_KEY_HARD_STATE", false)) {
                BatteryLtcNotifier(context).showHardNotification()
            }
        }
    }
}
