package app.powermode

import android.content.Context
import app.powermode3.ClearDataActionMode

/** Power-mode option kept per level: mode 0 for power saving, 1 for maximum power saving. */
class AppUsageCheckItem(context: Context, mode: Int) : PowerModeConfigToggle(context, ClearDataActionMode(context, mode))
