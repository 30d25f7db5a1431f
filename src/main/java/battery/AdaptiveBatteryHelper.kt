package battery

import android.content.Context
import android.provider.Settings
import app.battery.BatterySettingUtils

/**
 * The charging and battery options of the battery settings (fast cable, super fast and fast
 * wireless charging, battery percentage, auto dim screen, adaptive battery) under the names their
 * callers use. "Supported" or "available" without a context is the device feature; with a context
 * it is whether the option can be changed now.
 */
object AdaptiveBatteryHelper {

    // Device features

    @JvmStatic
    fun isFastCableChargingSupported(): Boolean = BatterySettingUtils.isFastCableChargingSupported()

    @JvmStatic
    fun isFastChargingSupported(): Boolean = isFastCableChargingSupported()

    @JvmStatic
    fun isFastChargingAvailable(): Boolean = isFastCableChargingSupported()

    @JvmStatic
    fun isSuperFastChargingSupported(): Boolean = BatterySettingUtils.isSuperFastCableSupported()

    @JvmStatic
    fun isSuperFastChargingAvailable(): Boolean = isSuperFastChargingSupported()

    @JvmStatic
    fun isSupported(): Boolean = isSuperFastChargingSupported()

    @JvmStatic
    fun isAvailable(): Boolean = isSuperFastChargingAvailable()

    @JvmStatic
    fun isFastWirelessChargingSupported(): Boolean = BatterySettingUtils.isFastWirelessChargingSupported()

    @JvmStatic
    fun isFastWirelessChargingAvailable(): Boolean = isFastWirelessChargingSupported()

    @JvmStatic
    fun isFastWirelessChargerConnected(): Boolean = isFastWirelessChargingSupported()

    /** The charging options can be changed even while charging. */
    @JvmStatic
    fun isAlwaysAdjustable(): Boolean = BatterySettingUtils.isHvDuringChargingSupported()

    /** Some charging option applies, so the charging menu is shown. */
    @JvmStatic
    fun isAdvancedMenuAvailable(context: Context): Boolean = BatterySettingUtils.isFastChargingFeatureAvailable(context)

    // Whether an option can be changed now

    @JvmStatic
    fun isCableChargingSupported(context: Context): Boolean = BatterySettingUtils.isFastChargingAvailable(context)

    /** Not charging over the given plug (4 wireless, else cable), or changeable while charging. */
    @JvmStatic
    fun isWirelessChargingSupported(context: Context, plugType: Int): Boolean =
        isAlwaysAdjustable() || BatterySettingUtils.isNotChargingWithPlug(context, plugType)

    // Charging options

    @JvmStatic
    fun isFastChargingEnabled(context: Context): Boolean = BatterySettingUtils.isAdaptiveFastChargingEnabled(context)

    @JvmStatic
    fun isWiredOptionOn(context: Context): Boolean = isFastChargingEnabled(context)

    /** The option that the charging menu shows as its wireless fast charging switch and screen. */
    @JvmStatic
    fun isChargingOptionOn(context: Context): Boolean = isFastWirelessChargingEnabled(context)

    @JvmStatic
    fun setFastChargingEnabled(context: Context, enabled: Boolean) =
        BatterySettingUtils.setAdaptiveFastCharging(context, enabled)

    @JvmStatic
    fun isSuperFastChargingEnabled(context: Context): Boolean = BatterySettingUtils.isSuperFastChargingEnabled(context)

    @JvmStatic
    fun setSuperFastChargingEnabled(context: Context, enabled: Boolean) =
        BatterySettingUtils.setSuperFastCharging(context, enabled)

    @JvmStatic
    fun isFastWirelessChargingEnabled(context: Context): Boolean =
        BatterySettingUtils.isWirelessFastChargingEnabled(context)

    /** The second cable option of the charging menu, its super fast charging switch. */
    @JvmStatic
    fun isWirelessOptionOn(context: Context): Boolean = isSuperFastChargingEnabled(context)

    @JvmStatic
    fun setFastWirelessChargingEnabled(context: Context, enabled: Boolean) =
        BatterySettingUtils.setWirelessFastCharging(context, enabled)

    @JvmStatic
    fun setFastWirelessCharging(context: Context, enabled: Boolean) = setFastWirelessChargingEnabled(context, enabled)

    /** The stored fast wireless charging mode (1 on when unset). */
    @JvmStatic
    fun getWirelessChargingMode(context: Context): Int =
        Settings.System.getInt(context.contentResolver, "wireless_fast_charging", 1)

    @JvmStatic
    fun applyWirelessChargingMode(context: Context, mode: Int) {
        Settings.System.putInt(context.contentResolver, "wireless_fast_charging", mode)
    }

    // Battery percentage, auto dim, adaptive battery

    @JvmStatic
    fun isBatteryPercentageSupported(context: Context): Boolean = BatterySettingUtils.isBatteryPercentVisible(context)

    @JvmStatic
    fun isBatteryPercentageShown(context: Context): Boolean = BatterySettingUtils.isBatteryPercentShown(context)

    @JvmStatic
    fun isBatteryPercentEnabled(context: Context): Boolean = isBatteryPercentageShown(context)

    @JvmStatic
    fun setBatteryPercentEnabled(context: Context, enabled: Boolean) =
        BatterySettingUtils.setBatteryPercentShown(context, enabled)

    @JvmStatic
    fun isAutoDimScreenSupported(context: Context): Boolean = BatterySettingUtils.isAutoDimSupported(context)

    @JvmStatic
    fun isSupported(context: Context): Boolean = isAutoDimScreenSupported(context)

    @JvmStatic
    fun isAutoDimEnabled(context: Context): Boolean = BatterySettingUtils.isAutoDimScreenEnabled(context)

    @JvmStatic
    fun isAdaptiveBatteryEnabled(context: Context): Boolean = BatterySettingUtils.isAdaptiveBatteryEnabled(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = isAdaptiveBatteryEnabled(context)
}
