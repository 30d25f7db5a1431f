/*
 * Backs one of five battery toggles chosen by itemType: power saving, wireless power share and
 * three fast-charging switches. Unknown values behave as super fast charging, but take the
 * power_mode key and power saving title. For POWER_SAVING, four methods each build a fresh table
 * of DebugIntentSender entries keyed 0 to 15. checkPreconditions and applyState also build a
 * PowerModeHandler and wire both into a PowerModeConfig. checkPreconditions then refuses the
 * change with a toast when that config is not valid, and applyState calls applyPowerSaving on it.
 * Power share is switched by starting a service in this app's package, and the charging toggles go
 * through BatterySettingUtils.
 */
package battery.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.SparseArray
import android.widget.Toast
import battery.BatterySaverUtils
import app.battery.BatterySettingUtils
import app.compat.DcFeatureConfig
import app.monitor.IncludedLayouts
import app.powermode3.DebugIntentSender
import app.powermode3.ClearDataActionMode
import app.powermode3.ClearDataResultFactory
import app.powermode3.ChinaSetting
import app.powermode3.PowerModeConfig
import app.powermode3.PowerModeHandler
import app.powermode3.DarkModeSetting
import app.powermode3.PowerModeBlur
import app.powermode3.ClearDataAction4
import app.powermode3.PowerModeAnimation
import app.powermode3.BrightnessSetting
import app.powermode3.ClearDataAction7
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ScreenTimeOutPowerMode
import app.powermode3.AppStateCollector
import app.powermode3.PowerModeEbsSetting
import app.powermode3.AodSetting
import app.powermode3.AccessibilitySetting
import app.priridex.check.PririDexChecker
import app.toggle.AsyncKey
import app.toggle.BaseToggleProcessor
import com.samsung.android.lool.R

class PowerModeItem(
    context: Context,
    private val itemType: Int
) : BaseToggleProcessor(context) {

    /**
     * The accepted itemType values are 0 to 4; other values are not rejected here.
     */
    companion object {
        const val POWER_SAVING = 0
        const val POWER_SHARE = 1
        const val FAST_CHARGING = 2
        const val FAST_WIRELESS_CHARGING = 3
        const val SUPER_FAST_CHARGING = 4
    }

    /**
     * Each type gets its own AsyncKey name, which getController returns. POWER_SAVING and unknown
     * types share buffer_power_mode.
     */
    private val category: AsyncKey = when (itemType) {
        POWER_SHARE -> AsyncKey("buffer_power_share")
        FAST_CHARGING -> AsyncKey("buffer_adaptive_fast_charging")
        FAST_WIRELESS_CHARGING -> AsyncKey("buffer_wireless_fast_charging")
        SUPER_FAST_CHARGING -> AsyncKey("buffer_super_fast_charging")
        else -> AsyncKey("buffer_power_mode")
    }

    /**
     * Resolved once at construction; POWER_SAVING and unknown types both get the power saving
     * title.
     */
    private val titleRes: Int = when (itemType) {
        POWER_SHARE -> R.string.power_share_title
        FAST_CHARGING -> R.string.fast_charging
        FAST_WIRELESS_CHARGING -> R.string.fast_wireless_charging
        SUPER_FAST_CHARGING -> R.string.super_fast_cable_charging
        else -> R.string.power_saving
    }

    override fun getController(): BatterySaverUtils = category

    override fun getTitleResId(): Int = titleRes

    override fun isEnabled(context: Context): Boolean {
        return when (itemType) {
            POWER_SAVING -> {
                // The policy table is built but only the global low power flag is read
                val rows = SparseArray<DebugIntentSender>()
                rows.put(8, ClearDataActionMode(context, 0))
                rows.put(1, BrightnessSetting(context))
                rows.put(2, AodSetting(context))
                rows.put(3, AppStateCollector(context))
                rows.put(5, ClearDataActionMode(context, 1))
                rows.put(6, PowerModeRefreshRate(context))
                rows.put(7, ClearDataAction7(context))
                rows.put(4, ClearDataAction4(context))
                rows.put(12, PowerModeEbsSetting(context))
                rows.put(0, AccessibilitySetting(context))
                rows.put(10, ScreenTimeOutPowerMode(context))
                rows.put(11, DarkModeSetting(context))
                rows.put(14, PowerModeAnimation(context))
                rows.put(15, PowerModeBlur(context))
                // Only the exact value 1 counts as on. An absent low_power setting defaults to 0
                // and reads as off.
                Settings.Global.getInt(context.contentResolver, "low_power", 0) == 1
            }
            // A new PririDexChecker is created on every call.
            POWER_SHARE -> PririDexChecker(context).isEnabled()
            FAST_CHARGING -> BatterySettingUtils.isAdaptiveFastChargingEnabled(context)
            FAST_WIRELESS_CHARGING -> BatterySettingUtils.isWirelessFastChargingEnabled(context)
            SUPER_FAST_CHARGING -> BatterySettingUtils.isSuperFastChargingEnabled(context)
            else -> BatterySettingUtils.isSuperFastChargingEnabled(context)
        }
    }

    /**
     * Reports availability rather than state. POWER_SAVING is always offered, and the other types
     * depend on a configuration property or a BatterySettingUtils support check.
     */
    override fun isEnabled(): Boolean {
        return when (itemType) {
            POWER_SAVING -> true
            POWER_SHARE -> DcFeatureConfig.isPropertyEnabled("power.share.wirless")
            FAST_CHARGING -> BatterySettingUtils.isFastCableChargingSupported()
            FAST_WIRELESS_CHARGING -> BatterySettingUtils.isFastWirelessChargingSupported()
            SUPER_FAST_CHARGING -> BatterySettingUtils.isSuperFastCableSupported()
            else -> BatterySettingUtils.isSuperFastCableSupported()
        }
    }

    override fun getStateResId(context: Context): Int {
        return when (itemType) {
            POWER_SAVING -> R.string.key_battery_main_saving_power_mode
            POWER_SHARE -> R.string.key_battery_main_wireless_power_share
            FAST_CHARGING -> R.string.key_battery_charging_menu_fast_cable_charge
            FAST_WIRELESS_CHARGING -> {
                // When power.ufast.wireless is enabled, the night mode key is chosen. The same
                // property also makes isSupported return true for this type.
                if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                    R.string.key_battery_charging_menu_fast_wireless_charge_night_mode
                } else {
                    R.string.key_battery_charging_menu_fast_wireless_charge
                }
            }
            SUPER_FAST_CHARGING -> R.string.key_battery_charging_menu_super_fast_cable_charge
            else -> R.string.key_battery_charging_menu_super_fast_cable_charge
        }
    }

    override fun isSupported(context: Context): Boolean {
        return when (itemType) {
            POWER_SAVING -> {
                // The policy table is built but only the handler's disable reason is checked
                val rows = SparseArray<DebugIntentSender>()
                rows.put(8, ClearDataActionMode(context, 0))
                rows.put(1, BrightnessSetting(context))
                rows.put(2, AodSetting(context))
                rows.put(3, AppStateCollector(context))
                rows.put(5, ClearDataActionMode(context, 1))
                rows.put(6, PowerModeRefreshRate(context))
                rows.put(7, ClearDataAction7(context))
                rows.put(4, ClearDataAction4(context))
                rows.put(12, PowerModeEbsSetting(context))
                rows.put(0, AccessibilitySetting(context))
                rows.put(10, ScreenTimeOutPowerMode(context))
                rows.put(11, DarkModeSetting(context))
                rows.put(14, PowerModeAnimation(context))
                rows.put(15, PowerModeBlur(context))
                // The handler gets its context by assignment after construction and before
                // computeDisableReason runs. A reason of 0 means supported, and any other value
                // means not.
                val handler = PowerModeHandler(0)
                handler.context = context
                handler.computeDisableReason() == 0
            }
            POWER_SHARE -> true
            FAST_CHARGING -> BatterySettingUtils.isFastChargingAvailable(context)
            FAST_WIRELESS_CHARGING -> {
                // True when power.ufast.wireless is enabled; otherwise the result of
                // isNotChargingWithPlug with the fixed argument 4.
                DcFeatureConfig.isPropertyEnabled("power.ufast.wireless") ||
                        BatterySettingUtils.isNotChargingWithPlug(context, 4)
            }
            SUPER_FAST_CHARGING -> BatterySettingUtils.isFastChargingAvailable(context)
            else -> BatterySettingUtils.isFastChargingAvailable(context)
        }
    }

    /**
     * Only POWER_SAVING adds its own gate, and other types defer to the base class. A false return
     * reports that the requested state cannot be applied.
     */
    override fun checkPreconditions(newState: Boolean, buffer: IncludedLayouts): Boolean {
        if (itemType == POWER_SAVING) {
            // The config starts with no safeData and actionId "1". Both are replaced below, by the
            // table and "4", before isValid is read. Its context is the item's own, since this
            // method has no context parameter.
            val opts = PowerModeConfig().apply {
                safeData = null
                actionId = "1"
                context = this@PowerModeItem.context
            }
            // SparseArray orders entries by key, so insertion order does not matter. Keys 9 and 13
            // have no entry, and 5 and 8 share ClearDataActionMode with different second arguments.
            val rows = SparseArray<DebugIntentSender>()
            rows.put(8, ClearDataActionMode(context, 0))
            rows.put(1, BrightnessSetting(context))
            rows.put(2, AodSetting(context))
            rows.put(3, AppStateCollector(context))
            rows.put(5, ClearDataActionMode(context, 1))
            rows.put(6, PowerModeRefreshRate(context))
            rows.put(7, ClearDataAction7(context))
            rows.put(4, ClearDataAction4(context))
            rows.put(12, PowerModeEbsSetting(context))
            rows.put(0, AccessibilitySetting(context))
            rows.put(10, ScreenTimeOutPowerMode(context))
            rows.put(11, DarkModeSetting(context))
            rows.put(14, PowerModeAnimation(context))
            rows.put(15, PowerModeBlur(context))
            // The same SparseArray instance backs safeData, resultFactory and chinaSetting.
            opts.safeData = rows
            // This handler becomes subHandler and is the one later asked for the disable reason
            // that the toast message is built from.
            val handler = PowerModeHandler(0)
            handler.context = context
            opts.subHandler = handler
            opts.actionId = "4"
            opts.resultFactory = ClearDataResultFactory(rows)
            opts.chinaSetting = ChinaSetting(context, rows)
            // isValid is read only after every field is set. On failure, the config turns the
            // handler's disable reason into a message, shows it as a short toast, and passes
            // buffer to notifyNotControllable before returning false.
            if (!opts.isValid) {
                val msg = opts.getReasonMessage(opts.subHandler.computeDisableReason())
                Toast.makeText(this@PowerModeItem.context, msg, Toast.LENGTH_SHORT).show()
                this@PowerModeItem.notifyNotControllable(buffer)
                return false
            }
            return true
        }
        return super.checkPreconditions(newState, buffer)
    }

    override fun applyState(context: Context, enabled: Boolean) {
        when (itemType) {
            POWER_SAVING -> {
                // Repeats the checkPreconditions setup field for field with new instances, but
                // uses the context passed in rather than the item's own. applyPowerSaving runs
                // only after every field is set.
                val opts = PowerModeConfig().apply {
                    safeData = null
                    actionId = "1"
                    this.context = context
                }
                val rows = SparseArray<DebugIntentSender>()
                rows.put(8, ClearDataActionMode(context, 0))
                rows.put(1, BrightnessSetting(context))
                rows.put(2, AodSetting(context))
                rows.put(3, AppStateCollector(context))
                rows.put(5, ClearDataActionMode(context, 1))
                rows.put(6, PowerModeRefreshRate(context))
                rows.put(7, ClearDataAction7(context))
                rows.put(4, ClearDataAction4(context))
                rows.put(12, PowerModeEbsSetting(context))
                rows.put(0, AccessibilitySetting(context))
                rows.put(10, ScreenTimeOutPowerMode(context))
                rows.put(11, DarkModeSetting(context))
                rows.put(14, PowerModeAnimation(context))
                rows.put(15, PowerModeBlur(context))
                opts.safeData = rows
                val handler = PowerModeHandler(0)
                handler.context = context
                opts.subHandler = handler
                opts.actionId = "4"
                opts.resultFactory = ClearDataResultFactory(rows)
                opts.chinaSetting = ChinaSetting(context, rows)
                // The whole table, handler and config are rebuilt on each call, so no state
                // carries over from an earlier checkPreconditions.
                opts.applyPowerSaving(enabled)
            }
            POWER_SHARE -> {
                // An explicit intent names a service class and is limited by setPackage to
                // context.packageName. The new state travels as a boolean extra.
                val intent = Intent().apply {
                    setClassName(context, "com.samsung.android.sm.priridex.service.PririDexWelnetixService")
                    action = "com.samsung.android.sm.ACTION_POWER_SHARE_WELNETIX"
                    putExtra("turn on off wireless power share", enabled)
                    setPackage(context.packageName)
                }
                // startService hands the intent over and returns without waiting, and its result
                // is not used here.
                context.startService(intent)
            }
            // Each charging type calls the matching BatterySettingUtils setter, and unknown types
            // use the super fast one.
            FAST_CHARGING -> BatterySettingUtils.setAdaptiveFastCharging(context, enabled)
            FAST_WIRELESS_CHARGING -> BatterySettingUtils.setWirelessFastCharging(context, enabled)
            SUPER_FAST_CHARGING -> BatterySettingUtils.setSuperFastCharging(context, enabled)
            else -> BatterySettingUtils.setSuperFastCharging(context, enabled)
        }
    }
}
