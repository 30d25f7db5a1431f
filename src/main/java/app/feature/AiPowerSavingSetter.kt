package app.feature

import android.content.Context
import android.provider.Settings

/** Turns adaptive power saving on. */
object AiPowerSavingSetter {
    @JvmStatic
    fun enable(context: Context) {
        Settings.Global.putInt(context.contentResolver, "adaptive_power_saving_setting", 1)
    }
}
