package app.powermode

import android.content.Context
import app.powermode3.ClearDataAction7

/** Power-mode option that limits the refresh rate of the cover screen. */
class CoverRefreshRateItem(context: Context) : PowerModeConfigToggle(context, ClearDataAction7(context))
