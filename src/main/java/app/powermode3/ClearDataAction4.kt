package app.powermode3

import android.content.Context
import app.powermode2.PowerModeLimitedAppsUtils

/**
 * Power-mode option that limits apps and the home screen (maximum power saving). Off by default;
 * while applied, "sem_power_mode_limited_apps_and_home_screen" is 1.
 */
class ClearDataAction4(context: Context) : TaggedPowerModeSetting(
    context, "limit_apps_and_home_screen_tag", "sem_power_mode_limited_apps_and_home_screen"
) {

    override fun defaultValue(): Int = 0

    override fun getCategory(): Int = 2

    override fun isEnabledByDevice(): Boolean = PowerModeLimitedAppsUtils.isUltraPowerSavingModeSupported()
}
