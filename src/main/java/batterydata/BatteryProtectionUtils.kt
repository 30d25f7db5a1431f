package batterydata

import android.content.Context
import battery.BatteryProtectionSettings

/** The battery protection mode of the device's protection policy, as the protection list reads and sets it. */
object BatteryProtectionUtils {
    @JvmStatic
    fun getProtectionMode(context: Context): Int =
        BatteryProtectionSettings.getCurrentProtection().getProtectionMode(context)

    /** Stores the mode (1 maximum, 3 basic, 4 adaptive). */
    @JvmStatic
    fun setProtectionMode(context: Context, mode: Int) =
        BatteryProtectionSettings.getCurrentProtection().putMode(context, mode)

    /** Lets the policy set itself up for the stored mode. */
    @JvmStatic
    fun applyProtectionMode(context: Context) =
        BatteryProtectionSettings.getCurrentProtection().initIfNeeded(context)

    /** Reports the policy's protection status. */
    @JvmStatic
    fun updateProtectionStatus(context: Context) =
        BatteryProtectionSettings.getCurrentProtection().logStatus(context)

    /** Tells the observers of the protection setting that it changed. */
    @JvmStatic
    fun notifyProtectionChanged(context: Context) =
        BatteryProtectionSettings.getCurrentProtection().notifyStateChanged(context)
}
