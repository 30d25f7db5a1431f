package app.powermode

import android.content.Context

/**
 * A power-mode option that this device does not offer: its choice is kept under its tag, and
 * applying it changes nothing.
 */
class PowerModeItemO(context: Context) : PowerModeToggle(context) {

    override fun getSettingKey(): String = "power_mode_option_o_tag"

    override fun getDefaultValue(): Int = 0

    override fun isSupported(): Boolean = false

    override fun turnOn() {
    }

    override fun turnOff() {
    }
}
