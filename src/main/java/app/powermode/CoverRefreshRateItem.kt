package app.powermode

import android.content.Context
import app.powermode3.ClearDataAction7
import settings.DarkModeBackup

/** Power-mode option that limits the refresh rate of the cover screen. */
class CoverRefreshRateItem(context: Context) : PowerModeConfigToggle(context, ClearDataAction7(context)) {
    /** The settings store the cover refresh rate is read from, as for the main screen's rate. */
    @JvmField
    val settingsStore = DarkModeBackup(context)
}
