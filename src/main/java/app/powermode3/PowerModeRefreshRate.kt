/*
 * Keeps the display refresh rate setting in step with a power-saving mode. applyOn saves the
 * current secure refresh_rate_mode value into the mode setting and the override key, then writes 0
 * to refresh_rate_mode and 1 to the enable flag. applyOff reads the saved value back and restores
 * it unless the resolution check blocks it, then clears the enable flag and sets the override to
 * -1. The forced state is a separate global int under TAG_KEY, written by onPowerSaving and read
 * by isForced, getValueString and onPowerLevel.
 */
package app.powermode3

import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.util.SparseIntArray
import app.logging2.SALogger
import app.log.LogUtil
import app.powermode2.SettingsHelper
import app.settings.advanced.FlagLogger
import app.settings.advanced.TextLogger
import app.util.ResolutionUtils
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

class PowerModeRefreshRate(val context: Context) : PowerModeSetting(context) {
    private val settings = SettingsHelper(context)

    /**
     * Seeds the mode setting only when slot 0 reads -1: keys 1 and 2 get 0, key 3 gets -1 and key
     * 0 gets the current refresh rate, so applyOff has a value to restore even if applyOn never
     * ran.
     */
    init {
        val prefCurrentLevel = settings.getModeSettingValue(0, SETTING_KEY)
        if (prefCurrentLevel == -1) {
            SemLog.d(TAG, "need to init : sem_power_mode_refresh_rate")
            val valueArray = SparseIntArray().apply {
                append(1, 0)
                append(2, 0)
                append(3, -1)
                append(0, currentValue)
            }
            settings.putSparseArray(SETTING_KEY, valueArray)
        }
    }

    override fun getCategory() = 0

    override fun isForced(): Boolean {
        val tagValue = settings.getGlobalInt(TAG_KEY)
        // A stored -1 counts as forced just like 1; any other value, such as the 0 written by
        // onPowerSaving(false), does not.
        return ((tagValue == -1) || (tagValue == 1))
    }

    /**
     * A secure value of -1 maps to 0, so callers never see -1; for example a stored 2 is returned
     * as 2, and a stored -1 is returned as 0.
     */
    override fun getCurrentValue(): Int =
        settings.getSecureInt(REFRESH_RATE_MODE_KEY).takeIf { it != -1 } ?: 0

    override fun isEnabledByDevice() = SemFloatingFeature.getInstance().getInt(SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE) > 0

    override fun onPowerLevel(level: Int) {
        // Only levels 1 and 2 have a status string; any other level yields -1, and the status log
        // is skipped.
        val statusId = when (level) {
            1 -> R.string.statusID_psm_refresh_rate
            2 -> R.string.statusID_mpsm_refresh_rate
            else -> -1
        }
        if (0 <= statusId) {
            SALogger.insertStatusLog(context.getString(statusId), if (isForced()) "1" else "0")
        }
    }

    override fun getTag() = TAG_KEY

    override fun isPersistent() = false

    override fun getSettingUri(): Uri? = Settings.Global.getUriFor(TAG_KEY)

    override fun getValueString(): String {
        // Reports "1" only when the device has the high-refresh feature and the mode is forced;
        // without the feature it reports "0" and isForced is not read.
        val result = if (isEnabledByDevice()) {
            val isForcedResult = isForced()
            val resultAsInt = (if (isForcedResult) 1 else 0)
            resultAsInt.toString().also { TextLogger.logWithText("makeSettingsValueForRut : ", it, TAG) }
        } else (0).toString()

        return result
    }

    override fun getOrder() = settings.getModeSettingValue(0, SETTING_KEY)

    override fun onPowerSaving(newForced: Boolean) {
        LogUtil.logWithPrefix((if (newForced) 1 else 0), "setSettingValue : ", TAG)
        settings.putGlobalInt((if (newForced) 1 else 0), TAG_KEY)
    }

    override fun setLevel(level: Int) {
        // Negative levels are ignored, so neither the mode setting nor the override key is
        // touched.
        if (level < 0) return
        val settings = this.settings
        settings.putModeSettingValue(level, 0, level, SETTING_KEY)
        Settings.Secure.putInt(this.context.contentResolver, OVERRIDE_REFRESH_RATE_MODE_KEY, level)
    }

    override fun restoreDefaults() {
        with(settings) {
            putModeSettingValue(-1, 0, -1, SETTING_KEY)
        }
        // After slot 0 is reset to -1, the forced flag is aligned with device support: if the
        // feature is present and the flag is off, onPowerSaving(true) writes 1; if both already
        // agree, nothing is written.
        val percentForced = isForced()
        val percentEnabled = isEnabledByDevice()
        if (percentForced == percentEnabled) {
            FlagLogger.logWithFlag("no need to reset : ", TAG, percentForced)
            return
        }
        onPowerSaving(percentEnabled)
    }

    override fun applyOff() {
        SemLog.d(TAG, "internalTurnOff")
        val prevRefreshRate = settings.getModeSettingValue(0, SETTING_KEY)
        val isWQHD = 2 == ResolutionUtils.getResolutionLevel(context)
        val supportsHighRefreshRate = ResolutionUtils.hasHighRefreshHighResolution(context)
        Log.d(TAG, "turn off, refresh rate to be restored : $prevRefreshRate, canSetRefreshRateAboveWQHD : $supportsHighRefreshRate, isWideQuadHd : $isWQHD")
        PowerModeHandler(context).apply {
            insertDumpRecord(REFRESH_RATE_MODE_KEY, "${buildModeMessage(currentValue, prevRefreshRate, false)}, isWQHD : $isWQHD, canSetHighRefreshRateAboveWQHD : $supportsHighRefreshRate", System.currentTimeMillis())
            // return@apply leaves only this block, so on a level-2 display without high-refresh
            // support the saved rate is not written back, yet the enable flag and override resets
            // below still run.
            if (!supportsHighRefreshRate && isWQHD) {
                insertDumpRecord(REFRESH_RATE_MODE_KEY, "WQHD and it is not support high refresh rate with WQHD, skip it", System.currentTimeMillis())
                return@apply
            } else {
                insertDumpRecord(REFRESH_RATE_MODE_KEY, "restore refresh rate successfully", System.currentTimeMillis())
            }
            SemLog.d(TAG, "- setSettingValue : $prevRefreshRate")
            settings.putSecureInt(prevRefreshRate, REFRESH_RATE_MODE_KEY)
        }
        settings.putGlobalInt(0, REFRESH_RATE_ENABLE_KEY)
        Settings.Secure.putInt(context.contentResolver, OVERRIDE_REFRESH_RATE_MODE_KEY, -1)
    }

    override fun applyOn() {
        SemLog.d(TAG, "internalTurnOn")
        // The rate in force before the mode is saved in slot 0 and in the override key before
        // refresh_rate_mode is set to 0, so applyOff can restore it.
        val refreshRate = currentValue
        Log.d(TAG, "turn on, current refresh rate : $refreshRate")
        PowerModeHandler(context).insertDumpRecord(REFRESH_RATE_MODE_KEY, buildModeMessage(refreshRate, 0, true), System.currentTimeMillis())
        with(settings) {
            putModeSettingValue(refreshRate, 0, refreshRate, SETTING_KEY)
        }
        Settings.Secure.putInt(context.contentResolver, OVERRIDE_REFRESH_RATE_MODE_KEY, refreshRate)
        SemLog.d(TAG, "- setSettingValue : 0")
        settings.putSecureInt(0, REFRESH_RATE_MODE_KEY)
        settings.putGlobalInt(1, REFRESH_RATE_ENABLE_KEY)
    }

    fun buildModeMessage(currentRefreshRate: Int, newRefreshRate: Int, isMode1: Boolean): String {
        return "mode : 1, isOn : $isMode1, currentRefreshRate : $currentRefreshRate, newRefreshRate : $newRefreshRate"
    }

    companion object {
        const val SETTING_KEY = "sem_power_mode_refresh_rate"
        const val REFRESH_RATE_MODE_KEY = "refresh_rate_mode"
        const val SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE = "SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE"
        private const val TAG_KEY = "psm_refresh_rate_tag"
        private const val REFRESH_RATE_ENABLE_KEY = "pms_settings_refresh_rate_enabled"
        private const val OVERRIDE_REFRESH_RATE_MODE_KEY = "pms_override_refresh_rate_mode"
        const val TAG = "PowerModeRefreshRate"
    }
}
