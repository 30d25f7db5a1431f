/*
 * Maps the battery protection charge threshold to and from setting steps of 5 percent starting at
 * 80. In mode 1 it also adds the threshold to status logging. Mode 2 always reports step 0,
 * whatever threshold is stored.
 */
package app.feature

import android.content.Context
import android.provider.Settings
import app.compat.DcFeatureConfig
import app.logging2.SALogger
import com.samsung.android.lool.R
import protection.pattern.BatteryFeatureUtil

public class BasicJalviBex : JalviBexUtil(), StatusSource {

    override fun thresholdToStep(threshold: Int): Int {
        // Integer division truncates, so 90 gives 2 and 87 gives 1; stepToThreshold reverses this
        // exactly only for multiples of 5.
        return (threshold - 80) / 5
    }

    override fun isProtectionSupported(): Boolean {
        return BatteryFeatureUtil.isSupported() && DcFeatureConfig.isPropertyEnabled("support.battery.protection")
    }

    override fun stepToThreshold(step: Int): Int {
        return step * 5 + 80
    }

    override fun getCurrentStep(context: Context): Int {
        if (getMode(context) == 2) {
            return 0
        }
        return thresholdToStep(getThreshold(context))
    }

    override fun getDefaultValue(context: Context): Int {
        return Settings.Global.getInt(context.contentResolver, "battery_protection_default_value", 0)
    }

    override fun logStatus(context: Context) {
        super.logStatus(context)
        if (getMode(context) == 1) {
            SALogger.insertStatusLog(
                context.getString(R.string.statusID_MoreBatterySettings_Battery_Maximum_Protection),
                getThreshold(context).toString()
            )
        }
    }
}
