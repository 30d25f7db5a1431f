/*
 * Power mode view model whose only change is psm type id "13".
 */
package app.powermode.viewmodel

import android.app.Application

open class SubPowerModeViewModel(application: Application) :
    PowerModeViewModel(application) {
    final override val psmTypeId: String
        get() = "13"
}
