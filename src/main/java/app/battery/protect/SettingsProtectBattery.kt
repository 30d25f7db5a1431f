/*
 * Backs Protect Battery with the Settings.System key "protect_battery". It reads the key with a
 * default of 0, writes it without letting exceptions escape, and logs status only when the old
 * feature is present.
 */
package app.battery.protect

import android.content.Context
import android.provider.Settings
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import app.logging2.SALogger

/**
 * Settings-based Protect Battery provider.
 * Reads/writes via Settings.System.
 */
class SettingsProtectBattery : ProtectBatteryBase() {

    override fun getMode(context: Context): Int {
        return Settings.System.getInt(context.contentResolver, "protect_battery", 0)
    }

    /**
     * A failed write is logged and swallowed, so applyMode still goes on to onModeChanged with the
     * new level.
     */
    override fun putMode(context: Context, level: Int) {
        try {
            Settings.System.putInt(context.contentResolver, "protect_battery", level)
        } catch (e: Exception) {
            SemLog.e(getTag(), "Failed to set KEY_PROTECT_BATTERY", e)
        }
    }

    override fun logStatus(context: Context) {
        if (isOldProtectBatteryFeature()) {
            SALogger.insertStatusLog(
                context.getString(R.string.statusID_MoreBatterySettings_Protect_Battery),
                getMode(context).toString()
            )
        }
    }
}
