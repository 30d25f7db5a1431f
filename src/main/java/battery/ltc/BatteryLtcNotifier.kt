/*
 * Builds the two stages of notification for this notifier on top of the shared showNotification
 * path. The soft one can be dismissed. The hard one is ongoing and first cancels the soft one.
 * Both open BatteryActivity. The text comes from tablet or phone plural resources, chosen by a
 * feature property.
 */
package battery.ltc

import android.content.Context
import android.content.Intent
import app.compat.DcFeatureConfig
import app.notification.NotificationHelper
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.BatteryActivity
import com.samsung.android.util.SemLog

/**
 * These IDs must stay equal to the literals cancelled in LtcNotifier.disableLtc, or disableLtc
 * stops clearing these notifications.
 */
private const val NOTIFICATION_ID_SOFT = 2010
private const val NOTIFICATION_ID_HARD = 2011

class BatteryLtcNotifier(val appContext: Context) : LtcNotifier {
    override fun showSoftNotification() {
        SemLog.i("LTC-Manager", "createSoftNotification")
        showNotification(
            appContext,
            NOTIFICATION_ID_SOFT,
            appContext.resources.getString(R.string.protect_battery_ltc_noti_title_1st),
            appContext.resources.getQuantityString(
                when {
                    // The count 2 is passed twice: first to pick the plural form, then as the
                    // format argument placed in the text.
                    DcFeatureConfig.isPropertyEnabled("screen.res.tablet") -> R.plurals.protect_battery_ltc_noti_soft_content_tablet
                    else -> R.plurals.protect_battery_ltc_noti_soft_content
                }, 2, 2
            ),
            false
        )
    }

    override fun showHardNotification() {
        SemLog.i("LTC-Manager", "createHardNotification")
        // Removes the soft notification so that the hard one replaces it instead of appearing
        // beside it.
        NotificationHelper.cancelNotification(appContext, NOTIFICATION_ID_SOFT)
        showNotification(
            appContext,
            NOTIFICATION_ID_HARD,
            appContext.resources.getString(R.string.protect_battery_ltc_noti_title_2nd),
            appContext.resources.getQuantityString(
                when {
                    // As in the soft stage, 15 both selects the plural form and fills the text.
                    DcFeatureConfig.isPropertyEnabled("screen.res.tablet") -> R.plurals.protect_battery_ltc_noti_hard_content_tablet
                    else -> R.plurals.protect_battery_ltc_noti_hard_content
                }, 15, 15
            ),
            true
        )
    }

    override fun createIntent(context: Context): Intent = Intent(context, BatteryActivity::class.java)
}
