package txmode

import android.content.Context
import app.powermode.WelnetixPowerController

/** The power share switch under the name these callers use (see [WelnetixPowerController]). */
class PowerShareChecker(context: Context) : WelnetixPowerController(context)
