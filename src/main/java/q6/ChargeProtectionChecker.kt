package q6

import app.compat.DcFeatureConfig

/** Whether this device's battery protection has modes to choose from. */
object ChargeProtectionChecker {
    @JvmStatic
    fun isProtectionModeSupported(): Boolean = DcFeatureConfig.isPropertyEnabled("support.battery.protection")
}
