/*
 * Adapts one settings toggle, chosen by the integer type, to the BaseToggleProcessor contract:
 * power saving mode, wireless power share, and fast cable, fast wireless and super fast cable
 * charging. Each override branches on type and hands off to AdaptiveBatteryHelper,
 * DcFeatureConfig, a global setting, a service intent or an MpsmSettings instance. For power
 * saving, applyEnabled and checkPreconditions each build a fresh MpsmSettings wired to a new
 * SparseArray of item objects, so nothing is kept between calls beyond the per-type buffer. A type
 * outside 0 to 4 falls into the else branches, which mostly give super fast charging behaviour,
 * while its title and buffer fall back to power saving.
 */
package app.battery3

import priridex.PririDexChecker
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.SparseArray
import android.widget.Toast
import anomaly.display.DisplayIssueRebootHandler
import anomaly.display.RangeUtils
import app.powermode.AodItem
import app.powermode.AppPowerCheckItem
import app.powermode.AppUsageCheckItem
import app.powermode.AutoBrightnessHandler
import app.powermode.BackgroundAppHandler
import app.powermode.CoverRefreshRateItem
import app.powermode.CpuLimitItem
import app.powermode.DeviceProtectionCheckItem
import app.powermode.DisplayHandler
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import app.powermode.PowerModeItemM
import app.powermode.PowerModeItemO
import app.powermode.RefreshRateToggle
import app.toggle.BaseToggleProcessor
import app.toggle.ExpirationTimeoutTask
import com.samsung.android.lool.R
import debug.test.TestPreferenceHandler
import app.compat.DcFeatureConfig
import battery.AdaptiveBatteryHelper
import util.AnomalyMessageFormatter
import app.powermode.AdaptiveChargeReceiver

/**
 * type should be one of the companion constants; it is fixed at construction and every override
 * reads it, so one instance always drives the same setting.
 */
class PowerModeItem(context: Context, val type: Int) : BaseToggleProcessor(context) {
    /**
     * Adaptive, wireless, super fast and power share get their own titles; power mode and any
     * unrecognised type share the power saving title.
     */
    val titleRes: Int = when (type) {
        TYPE_ADAPTIVE -> R.string.fast_charging
        TYPE_WIRELESS -> R.string.fast_wireless_charging
        TYPE_SUPER_FAST -> R.string.super_fast_cable_charging
        TYPE_POWER_SHARE -> R.string.power_share_title
        else -> R.string.power_saving
    }

    /**
     * Each type gets its own named ExpirationTimeoutTask, so timeouts for different toggles do not
     * share a key; getStatus exposes this object as the toggle's status.
     */
    val buffer: ExpirationTimeoutTask = when (type) {
        TYPE_ADAPTIVE -> ExpirationTimeoutTask("buffer_adaptive_fast_charging")
        TYPE_WIRELESS -> ExpirationTimeoutTask("buffer_wireless_fast_charging")
        TYPE_SUPER_FAST -> ExpirationTimeoutTask("buffer_super_fast_charging")
        TYPE_POWER_SHARE -> ExpirationTimeoutTask("buffer_power_share")
        else -> ExpirationTimeoutTask("buffer_power_mode")
    }

    /**
     * Unlike the title, the fallback here is the super fast cable charging key, since
     * TYPE_POWER_MODE has its own branch. The wireless key depends on the power.ufast.wireless
     * property: when it is enabled, the night mode key is returned.
     */
    override fun getCommandResId(context: Context): Int = when (type) {
        TYPE_ADAPTIVE -> R.string.key_battery_charging_menu_fast_cable_charge
        TYPE_WIRELESS -> {
            if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                R.string.key_battery_charging_menu_fast_wireless_charge_night_mode
            } else {
                R.string.key_battery_charging_menu_fast_wireless_charge
            }
        }
        TYPE_POWER_SHARE -> R.string.key_battery_main_wireless_power_share
        TYPE_POWER_MODE -> R.string.key_battery_main_saving_power_mode
        else -> R.string.key_battery_charging_menu_super_fast_cable_charge
    }

    override fun getStatus(): RangeUtils = buffer

    override fun isAvailable(): Boolean = when (type) {
        TYPE_ADAPTIVE -> AdaptiveBatteryHelper.isFastChargingAvailable()
        TYPE_WIRELESS -> AdaptiveBatteryHelper.isFastWirelessChargingAvailable()
        TYPE_POWER_SHARE -> DcFeatureConfig.isPropertyEnabled("power.share.wirless")
        // Power saving is always reported available; whether it can be switched at a given moment
        // is decided in checkPreconditions.
        TYPE_POWER_MODE -> true
        else -> AdaptiveBatteryHelper.isSuperFastChargingAvailable()
    }

    override fun isSupported(context: Context): Boolean = when (type) {
        TYPE_ADAPTIVE -> AdaptiveBatteryHelper.isCableChargingSupported(context)
        // Wireless counts as supported when the property is set, or otherwise when the helper
        // accepts the value 4; the property check runs first and short-circuits the helper call.
        TYPE_WIRELESS -> DcFeatureConfig.isPropertyEnabled("power.ufast.wireless") || AdaptiveBatteryHelper.isWirelessChargingSupported(context, 4)
        TYPE_POWER_SHARE -> true
        TYPE_POWER_MODE -> {
            val listItem = SparseArray<Any?>().apply {
                put(8, AppUsageCheckItem(context, 0))
                put(1, CpuLimitItem(context))
                put(2, AodItem(context))
                put(3, AppPowerCheckItem(context))
                put(5, AppUsageCheckItem(context, 1))
                put(6, RefreshRateToggle(context))
                put(7, CoverRefreshRateItem(context))
                put(4, AdaptiveChargeReceiver(context))
                put(12, ExtremeBatteryToggle(context))
                put(0, AutoBrightnessHandler(context))
                put(10, DeviceProtectionCheckItem(context))
                put(11, BackgroundAppHandler(context))
                put(14, PowerModeItemM(context))
                put(15, PowerModeItemO(context))
            }
            // Support here depends only on the test preference handler reporting a disable reason
            // of 0; any non-zero reason marks power saving as unsupported.
            TestPreferenceHandler().also { it.context = context }.getDisableReason() == 0
        }
        else -> AdaptiveBatteryHelper.isCableChargingSupported(context)
    }

    override fun isEnabled(context: Context): Boolean = when (type) {
        TYPE_ADAPTIVE -> AdaptiveBatteryHelper.isFastChargingEnabled(context)
        TYPE_WIRELESS -> AdaptiveBatteryHelper.isFastWirelessChargingEnabled(context)
        TYPE_POWER_SHARE -> PririDexChecker(context).isEnabled()
        TYPE_POWER_MODE -> {
            val listItem = SparseArray<Any?>().apply {
                put(8, AppUsageCheckItem(context, 0))
                put(1, CpuLimitItem(context))
                put(2, AodItem(context))
                put(3, AppPowerCheckItem(context))
                put(5, AppUsageCheckItem(context, 1))
                put(6, RefreshRateToggle(context))
                put(7, CoverRefreshRateItem(context))
                put(4, AdaptiveChargeReceiver(context))
                put(12, ExtremeBatteryToggle(context))
                put(0, AutoBrightnessHandler(context))
                put(10, DeviceProtectionCheckItem(context))
                put(11, BackgroundAppHandler(context))
                put(14, PowerModeItemM(context))
                put(15, PowerModeItemO(context))
            }
            // Power saving counts as on only when the global low_power setting equals 1; a missing
            // setting reads as the default 0, so off.
            Settings.Global.getInt(context.contentResolver, "low_power", 0) == 1
        }
        else -> AdaptiveBatteryHelper.isSuperFastChargingEnabled(context)
    }

    override fun applyEnabled(context: Context, enable: Boolean) {
        when (type) {
            TYPE_ADAPTIVE -> AdaptiveBatteryHelper.setFastChargingEnabled(context, enable)
            TYPE_WIRELESS -> AdaptiveBatteryHelper.setFastWirelessChargingEnabled(context, enable)
            TYPE_POWER_SHARE -> {
                // Power share is switched by starting a service named explicitly within this app's
                // package, passing the desired state as a boolean extra instead of changing it
                // directly.
                context.startService(Intent().apply {
                    setClassName(context, "com.samsung.android.sm.priridex.service.PririDexWelnetixService")
                    action = "com.samsung.android.sm.ACTION_POWER_SHARE_WELNETIX"
                    putExtra("turn on off wireless power share", enable)
                    setPackage(context.packageName)
                })
            }
            TYPE_POWER_MODE -> {
                // state is set to 1 before the items exist and to 4 after everything is attached;
                // checkPreconditions builds its instance in the same order.
                val mpsm = MpsmSettings().also {
                    it.items = null
                    it.state = "1"
                    it.context = context
                }
                // Keys 0 to 12 are filled here, with 9 left out; putItems is then handed the
                // context with 14 and 15, the keys that the isSupported and isEnabled arrays fill
                // with PowerModeItemM and PowerModeItemO.
                val listItem = SparseArray<Any?>().apply {
                    put(8, AppUsageCheckItem(context, 0))
                    put(1, CpuLimitItem(context))
                    put(2, AodItem(context))
                    put(3, AppPowerCheckItem(context))
                    put(5, AppUsageCheckItem(context, 1))
                    put(6, RefreshRateToggle(context))
                    put(7, CoverRefreshRateItem(context))
                    put(4, AdaptiveChargeReceiver(context))
                    put(12, ExtremeBatteryToggle(context))
                    put(0, AutoBrightnessHandler(context))
                    put(10, DeviceProtectionCheckItem(context))
                    put(11, BackgroundAppHandler(context))
                }
                AnomalyMessageFormatter.putItems(context, listItem, 14, context, 15)
                mpsm.items = listItem
                mpsm.preferenceHandler = TestPreferenceHandler().also { it.context = context }
                mpsm.state = "4"
                // itemSet and displayHandler both wrap the same SparseArray instance assigned to
                // items, so all three work on one set of item objects.
                mpsm.itemSet = ItemSetCollection(listItem)
                mpsm.displayHandler = DisplayHandler(context, listItem)
                // The switch is requested only after every collaborator above has been attached to
                // mpsm.
                mpsm.setPowerSavingEnabled(enable)
            }
            else -> AdaptiveBatteryHelper.setSuperFastChargingEnabled(context, enable)
        }
    }

    override fun checkPreconditions(enable: Boolean, interactionCallback: DisplayIssueRebootHandler): Boolean {
        return when (type) {
            // Power saving can only be switched when nothing blocks it; otherwise the reason is shown.
            TYPE_POWER_MODE -> {
                // Builds the same MpsmSettings graph as applyEnabled, but only to ask whether
                // switching is currently allowed.
                val mpsm = MpsmSettings().also {
                    it.items = null
                    it.state = "1"
                    it.context = context
                }
                val listItem = SparseArray<Any?>().apply {
                    put(8, AppUsageCheckItem(context, 0))
                    put(1, CpuLimitItem(context))
                    put(2, AodItem(context))
                    put(3, AppPowerCheckItem(context))
                    put(5, AppUsageCheckItem(context, 1))
                    put(6, RefreshRateToggle(context))
                    put(7, CoverRefreshRateItem(context))
                    put(4, AdaptiveChargeReceiver(context))
                    put(12, ExtremeBatteryToggle(context))
                    put(0, AutoBrightnessHandler(context))
                    put(10, DeviceProtectionCheckItem(context))
                    put(11, BackgroundAppHandler(context))
                }
                AnomalyMessageFormatter.putItems(context, listItem, 14, context, 15)
                mpsm.items = listItem
                mpsm.preferenceHandler = TestPreferenceHandler().also { it.context = context }
                mpsm.state = "4"
                mpsm.itemSet = ItemSetCollection(listItem)
                mpsm.displayHandler = DisplayHandler(context, listItem)
                if (mpsm.isControllable()) {
                    true
                } else {
                    // When isControllable returns false, the handler's reason code is turned into
                    // a message, shown briefly as a toast, logged through the callback, and false
                    // is returned to the caller.
                    Toast.makeText(context, mpsm.getDisableMessage(mpsm.preferenceHandler.getDisableReason()), Toast.LENGTH_SHORT).show()
                    logNotControllable(interactionCallback)
                    false
                }
            }
            else -> super.checkPreconditions(enable, interactionCallback)
        }
    }

    override fun getTitleResId(): Int = titleRes

    /**
     * Values of type; being private, callers outside this class pass the raw integers 0 to 4.
     */
    companion object {
        private const val TYPE_POWER_MODE = 0
        private const val TYPE_POWER_SHARE = 1
        private const val TYPE_ADAPTIVE = 2
        private const val TYPE_WIRELESS = 3
        private const val TYPE_SUPER_FAST = 4
    }
}
