package com.samsung.android.sm.priridex

import android.content.Context
import app.powermode.WelnetixPowerController

/** The power share switch under the name these callers use (see [WelnetixPowerController]). */
class PririDexStatus(context: Context) : WelnetixPowerController(context) {
    /** Power share is sending power. */
    fun isTxOn(): Boolean = isTxEnabled()

    fun setTxMode(enabled: Boolean) = setTxEnabled(enabled)
}
