package c5

import android.content.Context
import android.provider.Settings

/** Turns the automatic battery protection of long-term charging on or off. */
class ChargeProtectionController(private val context: Context) {
    fun setEnabled(enabled: Boolean) {
        Settings.Global.putInt(context.contentResolver, "auto_on_protect_battery", if (enabled) 1 else 0)
    }
}
