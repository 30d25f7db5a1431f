package powersharecontrol

import android.content.Context
import app.powermode.WelnetixPowerController

/** The power share switch under the name these callers use (see [WelnetixPowerController]). */
class PririDexChecker(context: Context) : WelnetixPowerController(context)
