package sharing

import android.content.Context
import app.powermode.WelnetixPowerController

/** The power share switch under the name the component receiver's kind 10 reads it by (see [WelnetixPowerController]). */
class PowerShareChecker(context: Context) : WelnetixPowerController(context) {
    var txEnabled: Boolean
        get() = txMode
        @JvmName("setTxEnabledValue")
        set(value) {
            txMode = value
        }

    var listener: Any?
        get() = callback
        set(value) {
            callback = value
        }
}
