package app.powermode

import android.content.Context
import app.powermode3.PowerModeAnimation

/** Power-mode option that reduces animations. */
class PowerModeItemM(context: Context) : PowerModeConfigToggle(context, PowerModeAnimation(context))
