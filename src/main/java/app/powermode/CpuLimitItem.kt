package app.powermode

import android.content.Context
import app.powermode3.BrightnessSetting

/** Power-mode option that limits the CPU speed. */
class CpuLimitItem(context: Context) : PowerModeConfigToggle(context, BrightnessSetting(context))
