/*
 * Recomputes the power-save flag on the view model's shared battery usage state whenever a watched
 * setting changes, then republishes that same object through the view model's liveData. onChange
 * reads the protection state, threshold mode, current battery percentage and max level at the time
 * of the callback, so the flag always reflects current settings. Nothing happens until the view
 * model holds an entity set.
 */
package app.restrict

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.battery.JalviBexHelper
import com.samsung.android.util.SemLog
import app.util.BatteryIntentUtils

class BatteryStatsObserver(
    @JvmField val viewModel: BatteryStatsViewModel,
    handler: Handler?
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange)
        SemLog.d("DC.BatteryStatsViewModel", "Protect battery state changed")

        val context = viewModel.context
        if (viewModel.entitySet != null) {
            // Protection off always clears isPowerSaveOn. It is set only in modes 1 or 2 with the
            // battery above the max level. Otherwise it is false.
            if (!JalviBexHelper.isJalviBexActive(context)) {
                viewModel.entitySet?.isPowerSaveOn = false
            } else {
                viewModel.entitySet?.isPowerSaveOn = false
                val thresholdSetting = JalviBexHelper.getThresholdSetting(context)

                val isThresholdOrHybrid = (thresholdSetting == 1) || (thresholdSetting == 2)

                if (isThresholdOrHybrid) {
                    val currentLevel = BatteryIntentUtils.batteryPercentage(context)
                    val maxLevelSetting = JalviBexHelper.getMaxLevelSetting(context)

                    val isAboveMaxLevel = currentLevel > maxLevelSetting
                    if (isAboveMaxLevel) {
                        viewModel.entitySet?.isPowerSaveOn = true
                    }
                }
            }

            // The loaded flag is reset on the same object before every update, so each settings
            // change republishes it with that flag cleared.
            viewModel.entitySet!!.hasBatteryStatsLoaded = false
            viewModel.liveData.update(viewModel.entitySet)
        }
    }
}
