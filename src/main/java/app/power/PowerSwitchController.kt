/*
 * Holds a factory and a package manager helper, a lazy returning that helper, and a type 13
 * SwitchPreferenceHelper built from this controller.
 */
package app.power

import anomaly.display.SwitchPreferenceHelper

class PowerSwitchController(
    factory: t4.c_2,
    packageManagerHelper: v4.c_2
) {
    @JvmField
    val factory: t4.b_2 = factory

    @JvmField
    val packageManagerHelper: v4.b_2 = packageManagerHelper

    @JvmField
    val helperLazy: Lazy<Any> = lazy { this.packageManagerHelper }

    @JvmField
    val preferenceHelper = SwitchPreferenceHelper(this)
}
