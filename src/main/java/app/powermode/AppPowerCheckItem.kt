package app.powermode

import android.content.Context
import app.powermode3.AppStateCollector

/** Power-mode option that turns off 5G. */
class AppPowerCheckItem(context: Context) : PowerModeConfigToggle(context, AppStateCollector(context))
