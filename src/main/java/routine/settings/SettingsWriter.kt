package routine.settings

import android.content.Context
import app.routine.ui.RoutineSettingController

/**
 * Writes a setting that a routine action changes: the tag names the setting ("protect_battery",
 * "super_fast_cable_charging", ...) and the value is applied as the routine setting controller does.
 */
object SettingsWriter {
    @JvmStatic
    fun writeSetting(context: Context, tag: String, value: String) {
        RoutineSettingController.control(context, tag, value)
    }
}
