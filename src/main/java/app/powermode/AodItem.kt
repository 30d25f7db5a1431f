package app.powermode

import android.content.Context
import app.powermode3.AodSetting

/** Power-mode option that turns off the always-on display. */
class AodItem(context: Context) : PowerModeConfigToggle(context, AodSetting(context))
