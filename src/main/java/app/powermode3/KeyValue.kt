package app.powermode3

import android.content.Context
import app.powermode.PowerModeConfigToggle

/**
 * The power-mode option that limits apps and the home screen (maximum power saving), as the
 * disable-reason check reads it: whether the device offers it and whether it is chosen.
 */
class KeyValue(context: Context) : PowerModeConfigToggle(context, ClearDataAction4(context)) {

    fun isIgnoringBatteryOptimizations(): Boolean = isSupported()

    fun isPolicyEnabled(): Boolean = isChecked()
}
