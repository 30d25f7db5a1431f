package app.powermode

import android.content.Context
import app.powermode3.ClearDataAction4

/**
 * Power-mode option that limits apps and the home screen (maximum power saving). isEnabled tells
 * whether the device has it, isEnforced whether it is chosen.
 */
class AdaptiveChargeReceiver(context: Context) : PowerModeConfigToggle(context, ClearDataAction4(context)) {

    fun isEnabled(): Boolean = isSupported()

    fun isEnforced(): Boolean = isChecked()
}
