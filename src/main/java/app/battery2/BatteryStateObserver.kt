/*
 * Recomputes the protectionActive flag on the view model's current BatteryUsageState when a
 * battery protection setting changes, then clears refreshPending and pushes the same object back
 * through the view model's liveData. The view model registers it for the protect_battery and
 * battery_protection_threshold URIs, and onChange runs on the main-looper handler it is given.
 */
package app.battery2

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.analytics.util.BatteryIntentUtils
import com.samsung.android.util.SemLog
import battery.BatteryProtectionSettings

class BatteryStateObserver(
    val viewModel: BatteryStatsViewModel,
    handler: Handler?
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange)
        SemLog.d("DC.BatteryStatsViewModel", "Protect battery state changed")
        val ctx = viewModel.context
        // Does nothing while the view model has no entity set yet, so a change that arrives before
        // the first repository update is not recorded.
        viewModel.entitySet?.also { entitySet ->
            if (!BatteryProtectionSettings.isProtectionEnabled(ctx)) {
                entitySet.protectionActive = false
            } else {
                val mode = BatteryProtectionSettings.getProtectionMode(ctx)
                // When protection is on, protectionActive is set to true only in
                // modes 1 and 2 above the threshold. Otherwise it is false.
                entitySet.protectionActive = false
                if (mode == 1 || mode == 2) {
                    val level = BatteryIntentUtils.getBatteryPercentage(ctx)
                    // The comparison is strict: with a threshold of 85, a level of 85 leaves
                    // protection inactive and a level of 86 makes it active.
                    if (level > BatteryProtectionSettings.config().threshold(ctx)) {
                        entitySet.protectionActive = true
                    }
                }
            }
            entitySet.refreshPending = false
            viewModel.liveData.k(viewModel.entitySet)
        }
    }
}
