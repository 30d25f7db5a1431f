/*
 * A notifier whose texts also carry threshold numbers. The soft text reads the global setting
 * ltc_highsoc_threshold and the maximum from JalviBexHelper. The hard text repeats that maximum.
 * As in BatteryLtcNotifier, the hard stage cancels the soft one and both go through
 * LtcNotifier.showNotification. Taps open JalviBexActivity here.
 */
package battery.ltc

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.battery.JalviBexHelper
import app.compat.DcFeatureConfig
import app.notification.NotificationHelper
import com.samsung.android.lool.R
import com.samsung.android.sm.battery.ui.protection.JalviBexActivity
import com.samsung.android.util.SemLog

/**
 * These are the same IDs BatteryLtcNotifier uses, so either variant's stage replaces the other's
 * stage with the same ID, because showNotification cancels and reposts by ID.
 */
private const val NOTIFICATION_ID_SOFT = 2010
private const val NOTIFICATION_ID_HARD = 2011

class JalviBexLtcNotifier(val appContext: Context) : LtcNotifier {

    override fun showSoftNotification() {
        SemLog.i("LTC-Manager", "createSoftNotification")
        // Falls back to 95 when the global setting is absent or is not a valid integer.
        val softHigh: Int = Settings.Global.getInt(
            appContext.contentResolver, "ltc_highsoc_threshold", 95
        )
        // This is read on each call, so the text shows the maximum at the moment of posting.
        val maxSupported = JalviBexHelper.getMaxThreshold()

        showNotification(
            appContext,
            NOTIFICATION_ID_SOFT,
            appContext.resources.getString(R.string.battery_protection_ltc_soft_noti_title),
            appContext.resources.getString(
                when {
                    // This uses plain getString with format arguments, so the resource must take
                    // three placeholders in this order: 2, the soft threshold, then the maximum.
                    DcFeatureConfig.isPropertyEnabled("screen.res.tablet") -> R.string.battery_protection_ltc_soft_noti_content_tablet
                    else -> R.string.battery_protection_ltc_soft_noti_content
                }, 2, softHigh, maxSupported
            ),
            false
        )
    }

    override fun showHardNotification() {
        SemLog.i("LTC-Manager", "createHardNotification")
        NotificationHelper.cancelNotification(appContext, NOTIFICATION_ID_SOFT)
        val maxSupported = JalviBexHelper.getMaxThreshold()
        showNotification(
            appContext,
            NOTIFICATION_ID_HARD,
            appContext.resources.getString(R.string.battery_protection_ltc_noti_title),
            appContext.resources.getString(
                when {
                    // The maximum fills both the second and third placeholders after the fixed 7.
                    DcFeatureConfig.isPropertyEnabled("screen.res.tablet") -> R.string.battery_protection_ltc_noti_content_tablet
                    else -> R.string.battery_protection_ltc_noti_content
                }, 7, maxSupported, maxSupported
            ),
            true
        )
    }

    override fun createIntent(context: Context): Intent = Intent(context, JalviBexActivity::class.java)
}
