/*
 * A power mode view model whose manager uses power mode type "13".
 */
package com.samsung.android.sm.powermode.viewmodel

import android.app.Application

open class PowerModeNudgeViewModel(application: Application) : PowerModeViewModel(application) {

    final override val powerModeType: String
        get() = "13"
}
