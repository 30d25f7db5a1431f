package app.powermode3

import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.samsung.android.util.SemLog

/**
 * A power-mode option whose choice is kept as a global int under its tag (1 on, 0 off, unset
 * reads as the default) and whose applied state is told to the system through the global flag
 * enabledKey (1 while power saving applies it, 0 after).
 */
abstract class TaggedPowerModeSetting(
    context: Context,
    private val tag: String,
    private val enabledKey: String
) : PowerModeSetting(context) {

    open fun defaultValue(): Int = 1

    override fun getTag(): String = tag

    override fun getCategory(): Int = 1

    override fun getCurrentValue(): Int {
        val value = Settings.Global.getInt(context.contentResolver, tag, -1)
        return if (value == -1) defaultValue() else value
    }

    override fun isForced(): Boolean = getCurrentValue() == 1

    override fun isEnabledByDevice(): Boolean = true

    override fun isPersistent(): Boolean = true

    override fun getSettingUri(): Uri? = Settings.Global.getUriFor(tag)

    override fun getValueString(): String =
        if (isEnabledByDevice()) getCurrentValue().toString() else "0"

    override fun onPowerSaving(flag: Boolean) {
        SemLog.d("PowerModeConfig", "$tag setSettingValue : $flag")
        Settings.Global.putInt(context.contentResolver, tag, if (flag) 1 else 0)
    }

    override fun onPowerLevel(i: Int) {
    }

    override fun restoreDefaults() {
        onPowerSaving(defaultValue() == 1)
    }

    override fun applyOn() {
        Settings.Global.putInt(context.contentResolver, enabledKey, 1)
    }

    override fun applyOff() {
        Settings.Global.putInt(context.contentResolver, enabledKey, 0)
    }
}
