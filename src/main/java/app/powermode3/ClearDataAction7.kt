package app.powermode3

import android.content.Context
import android.provider.Settings
import android.util.SparseIntArray
import app.powermode2.SettingsHelper
import com.samsung.android.feature.SemFloatingFeature

/**
 * Power-mode option that limits the refresh rate of the cover screen. The cover rate in use is
 * kept in slot 0 of "sem_power_mode_refresh_rate_cover" while power saving runs and put back after.
 */
class ClearDataAction7(context: Context) :
    TaggedPowerModeSetting(context, "psm_refresh_rate_cover_tag", "pms_settings_refresh_rate_cover_enabled") {

    private val settings = SettingsHelper(context)

    init {
        if (settings.getModeSettingValue(0, SETTING_KEY) == -1) {
            val values = SparseIntArray()
            values.append(1, 0)
            values.append(2, 0)
            values.append(3, -1)
            values.append(0, coverRate())
            settings.putSparseArray(SETTING_KEY, values)
        }
    }

    private fun coverRate(): Int = settings.getSecureInt(RATE_KEY).takeIf { it != -1 } ?: 0

    override fun getCategory(): Int = 0

    override fun isEnabledByDevice(): Boolean =
        SemFloatingFeature.getInstance().getInt("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE_SUB") > 0

    override fun getOrder(): Int = settings.getModeSettingValue(0, SETTING_KEY)

    override fun setLevel(i: Int) {
        if (i < 0) return
        settings.putModeSettingValue(i, 0, i, SETTING_KEY)
    }

    override fun applyOn() {
        val current = coverRate()
        settings.putModeSettingValue(current, 0, current, SETTING_KEY)
        Settings.Secure.putInt(context.contentResolver, RATE_KEY, 0)
        super.applyOn()
    }

    override fun applyOff() {
        val saved = settings.getModeSettingValue(0, SETTING_KEY)
        if (saved >= 0) {
            Settings.Secure.putInt(context.contentResolver, RATE_KEY, saved)
        }
        super.applyOff()
    }

    companion object {
        private const val SETTING_KEY = "sem_power_mode_refresh_rate_cover"
        private const val RATE_KEY = "refresh_rate_mode_cover"
    }
}
