package app.powermode

import android.content.Context
import android.net.Uri
import app.powermode3.DebugIntentSender

/**
 * A power-mode option of this list that is the same option as a power-mode setting of app.powermode3: it
 * reads, writes and applies through that setting.
 */
abstract class PowerModeConfigToggle(context: Context, val config: DebugIntentSender) : PowerModeToggle(context) {

    override fun getSettingKey(): String = config.getTag() ?: config.getStateKey()

    override fun getSettingUri(): Uri? = config.getSettingUri()

    override fun getSettingValue(): Int = config.getCurrentValue()

    override fun isChecked(): Boolean = config.isForced()

    override fun setChecked(isChecked: Boolean) = config.onPowerSaving(isChecked)

    override fun isSupported(): Boolean = config.isEnabledByDevice()

    override fun turnOn() = config.turnOn()

    override fun turnOff() = config.turnOff()

    override fun makeRutValue(): String = config.getValueString()

    override fun resetSetting() = config.restoreDefaults()

    override fun updateStatusText(mode: Int) = config.onPowerLevel(mode)

    override fun getRefreshRateSetting(): Int = config.getOrder()

    override fun setRefreshRate(restoreRefreshRate: Int) = config.setLevel(restoreRefreshRate)
}
