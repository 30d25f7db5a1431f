package app.brivenex

import android.content.Context
import app.battery.BatterySettingUtils
import app.compat.DcFeatureConfig

/**
 * The charging switches that ChargingSettingsBriveNex sets: each names itself in messages, says
 * whether the device has it, whether it can be changed now (not while charging on its plug type)
 * and reads and writes its setting.
 */
enum class ChargingMode(
    val label: String,
    val supported: () -> Boolean,
    val controllable: (Context) -> Boolean,
    val state: (Context) -> Boolean,
    val setState: (Context, Boolean) -> Unit,
) {
    FAST_CHARGING(
        "Fast charging",
        { BatterySettingUtils.isFastCableChargingSupported() },
        { BatterySettingUtils.isFastChargingAvailable(it) },
        { BatterySettingUtils.isAdaptiveFastChargingEnabled(it) },
        { context, enabled -> BatterySettingUtils.setAdaptiveFastCharging(context, enabled) },
    ),
    SUPER_FAST_CHARGING(
        "Super fast charging",
        { BatterySettingUtils.isSuperFastCableSupported() },
        { BatterySettingUtils.isFastChargingAvailable(it) },
        { BatterySettingUtils.isSuperFastChargingEnabled(it) },
        { context, enabled -> BatterySettingUtils.setSuperFastCharging(context, enabled) },
    ),
    FAST_WIRELESS_CHARGING(
        "Fast wireless charging",
        { BatterySettingUtils.isFastWirelessChargingSupported() },
        // With the "power.ufast.wireless" property the switch can be changed while charging.
        { DcFeatureConfig.isPropertyEnabled("power.ufast.wireless") || BatterySettingUtils.isNotChargingWithPlug(it, 4) },
        { BatterySettingUtils.isWirelessFastChargingEnabled(it) },
        { context, enabled -> BatterySettingUtils.setWirelessFastCharging(context, enabled) },
    ),
}
