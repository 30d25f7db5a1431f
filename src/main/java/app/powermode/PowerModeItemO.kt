package app.powermode

import android.content.Context
import app.powermode3.PowerModeBlur

/** Power-mode option that turns off blur effects. */
class PowerModeItemO(context: Context) : PowerModeConfigToggle(context, PowerModeBlur(context))
