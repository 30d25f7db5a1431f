package app.powermode

import android.content.Context
import android.net.Uri
import android.provider.Settings

/**
 * One option of power saving mode (brightness, CPU limit, always-on display, 5G, refresh rate,
 * screen timeout, dark mode, ...). Whether the option takes part is kept under getSettingKey();
 * turnOn applies the option while power saving runs and turnOff restores what it changed.
 */
abstract class PowerModeToggle(context: Context?) {

    val itemContext: Context? = context

    open fun getDefaultValue(): Int = 1

    abstract fun getSettingKey(): String

    open fun getSettingUri(): Uri? = Settings.Global.getUriFor(getSettingKey())

    /** The stored value, or the default when nothing is stored. */
    open fun getSettingValue(): Int {
        val value = Settings.Global.getInt(itemContext!!.contentResolver, getSettingKey(), -1)
        return if (value == -1) getDefaultValue() else value
    }

    open fun putSystemSetting(key: String, value: Int) {
        Settings.System.putInt(itemContext!!.contentResolver, key, value)
    }

    open fun getSystemSetting(key: String): Int = Settings.System.getInt(itemContext!!.contentResolver, key, -1)

    open fun isChecked(): Boolean = getSettingValue() == 1

    open fun setChecked(isChecked: Boolean) {
        Settings.Global.putInt(itemContext!!.contentResolver, getSettingKey(), if (isChecked) 1 else 0)
    }

    open fun isSupported(): Boolean = true

    open fun isSettingLocked(): Boolean = false

    abstract fun turnOn()

    abstract fun turnOff()

    open fun makeRutValue(): String = if (isSupported() && isChecked()) "1" else "0"

    open fun resetSetting() {
        setChecked(getDefaultValue() == 1)
    }

    open fun updateStatusText(mode: Int) {
    }

    /** The value kept to be restored when the option is turned off, -1 when there is none. */
    open fun getRefreshRateSetting(): Int = -1

    open fun setRefreshRate(restoreRefreshRate: Int) {
    }

    fun isOn(): Boolean = isChecked()

    fun setOn(on: Boolean) = setChecked(on)

    fun applyOn() = turnOn()

    fun applyOff() = turnOff()

    fun getBackup(): Int = getRefreshRateSetting()

    fun setBackup(value: Int) = setRefreshRate(value)

    fun getUri(): Uri? = getSettingUri()

    /** A global flag that tells the system the option is applied (1) or not (0). */
    protected fun putEnabledFlag(key: String, enabled: Boolean) {
        Settings.Global.putInt(itemContext!!.contentResolver, key, if (enabled) 1 else 0)
    }
}
