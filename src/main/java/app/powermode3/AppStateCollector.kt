package app.powermode3

import android.content.Context
import android.net.Uri
import android.provider.Settings
import app.powermode2.PowerMode5GUtils

/**
 * Power-mode option that turns off 5G. The choice is the first slot of "psm_5G_mode"; applying it
 * asks the telephony provider to turn 5G off, and turning off asks it to restore.
 */
class AppStateCollector(context: Context) :
    TaggedPowerModeSetting(context, "psm_5G_mode", "pms_settings_5g_enabled") {

    override fun getCurrentValue(): Int = PowerMode5GUtils.get5GSettingValue(context)

    override fun defaultValue(): Int = PowerMode5GUtils.getDefault5GMode(context)

    override fun isEnabledByDevice(): Boolean = PowerMode5GUtils.isSupport5G(context)

    override fun getSettingUri(): Uri? = Settings.Global.getUriFor("psm_5G_mode")

    override fun onPowerSaving(flag: Boolean) {
        PowerMode5GUtils.saveSetting5GMode(context, flag)
    }

    override fun applyOn() {
        PowerMode5GUtils.setTurnOff5GNetworkMode(context, true)
    }

    override fun applyOff() {
        PowerMode5GUtils.setTurnOff5GNetworkMode(context, false)
    }
}
