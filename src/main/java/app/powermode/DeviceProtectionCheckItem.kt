package app.powermode

import android.content.Context
import app.powermode3.ScreenTimeOutPowerMode

/** Power-mode option that shortens the screen timeout to 30 seconds. */
class DeviceProtectionCheckItem(context: Context) : PowerModeConfigToggle(context, ScreenTimeOutPowerMode(context))
