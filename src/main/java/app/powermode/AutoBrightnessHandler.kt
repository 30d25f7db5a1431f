package app.powermode

import android.content.Context
import app.powermode3.AccessibilitySetting

/** Power-mode option that lowers the screen brightness. */
class AutoBrightnessHandler(context: Context) : PowerModeConfigToggle(context, AccessibilitySetting(context))
