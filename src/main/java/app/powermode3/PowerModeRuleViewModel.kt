/*
 * A power mode view model whose manager is created with mode "13".
 */
package app.powermode3

import android.app.Application

open class PowerModeRuleViewModel(application: Application) : PowerModeViewModel(application) {

    override val modeId: String
        get() = "13"
}
