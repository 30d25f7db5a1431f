package app.battery.protect

import android.content.Context
import android.provider.Settings
import app.logging2.SALogger
import com.samsung.android.lool.R

/**
 * Global provider for Protect Battery.
 * Writes via Settings.Global and is available only with the new protect battery feature.
 */
class GlobalProtectBattery : ProtectBatteryBase() {

    /**
     * This provider is offered only when the new protect battery feature exists.
     */
    override fun isAvailable(): Boolean = isNewProtectBatteryFeature()

    override fun putMode(context: Context, level: Int) {
        // No try/catch here, so an exception from putInt reaches the caller of applyLevel.
        Settings.Global.putInt(context.contentResolver, "protect_battery", level)
    }

    override fun logStatus(context: Context) {
        // The status ID differs from the System provider, which keeps the two reports apart.
        if (isNewProtectBatteryFeature()) {
            SALogger.insertStatusLog(
                context.getString(R.string.statusID_MoreBatterySettings_New_Protect_Battery),
                getMode(context).toString()
            )
        }
    }
}
