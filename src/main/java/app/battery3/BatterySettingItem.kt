/*
 * Maps one of eight integer type codes to a battery toggle's title and key strings, availability,
 * current value and setter. Every override is a `when` on `type`, so adding a code means touching
 * each branch set. Reads go through isEnabled and writes through applyEnabled. For several types
 * both use the same Settings.Global name, such as adaptive_power_saving_setting, so a value
 * written by applyEnabled is what isEnabled reads back.
 */
package app.battery3

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import app.analytics.util.AppUtils
import app.toggle.BaseToggleProcessor
import anomaly.display.RangeUtils
import app.toggle.ImmediateTask
import battery.AdaptiveBatteryHelper
import power.AppPowerHelper
import settings.JalviBexSettings
import app.battery.ChargingInfoUtils
import app.battery.BatteryDBUtils
import com.samsung.android.lool.R
import platform.AdRestrictionHelper
import platform.AdRestrictionSetting
import app.feature.AiPowerSavingSetter
import app.compat.DcFeatureConfig

/**
 * Toggle item for one battery setting, selected by [type]: title and key resources,
 * availability checks, current state and how to change it.
 */
class BatterySettingItem(
    context: Context,
    val type: Int
) : BaseToggleProcessor(context) {

    /**
     * Returns a new ImmediateTask on every call rather than a cached one.
     */
    override fun getStatus(): RangeUtils = ImmediateTask()

    /**
     * ADAPTIVE_BATTERY has no branch here, so it falls to else together with any code outside
     * 0..7.
     */
    override fun getTitleResId(): Int =
        when (type) {
            ADAPTIVE_POWER -> R.string.battery_mode_adaptive_power_saving_title
            PUSH_APPS -> R.string.battery_settings_app_power_management
            DIM_SCREEN -> R.string.auto_dim_screen_title
            BATTERY_PROTECTION -> R.string.battery_protection
            PERCENTAGE -> R.string.battery_settings_percentage_switch
            CHARGING_INFO -> R.string.battery_settings_charging_info_switch
            NOT_INTELLIGENT_BLOCKING -> R.string.setting_block_apps_with_excessive_ads_intelligent_blocking
            else -> R.string.battery_adaptive_battery_title
        }

    /**
     * Here else serves NOT_INTELLIGENT_BLOCKING and unknown codes, so an unknown type gets the
     * adaptive battery title above but the intelligent blocking key here.
     */
    override fun getCommandResId(context: Context): Int {
        return when (type) {
            ADAPTIVE_BATTERY -> R.string.key_adaptive_battery
            ADAPTIVE_POWER -> R.string.key_adaptive_power_saving
            PUSH_APPS -> R.string.key_put_unused_apps_to_sleep
            DIM_SCREEN -> R.string.key_auto_dim_screen
            BATTERY_PROTECTION -> R.string.key_battery_main_battery_protection
            PERCENTAGE -> R.string.key_battery_main_percentage_switch
            CHARGING_INFO -> R.string.key_battery_main_aod_charging_information_switch
            else -> R.string.key_settings_intelligent_blocking
        }
    }

    /**
     * Gated per device feature, while isSupported below is true for codes 0 through 6. Only the
     * else branch checks ad restriction support in both methods.
     */
    override fun isAvailable(): Boolean {
        return when (type) {
            ADAPTIVE_BATTERY -> true
            ADAPTIVE_POWER -> DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")
            PUSH_APPS -> true
            DIM_SCREEN -> AdaptiveBatteryHelper.isSupported(context)
            BATTERY_PROTECTION -> JalviBexSettings.isSupported()
            PERCENTAGE -> DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")
            CHARGING_INFO -> ChargingInfoUtils.isChargingInfoAlwaysAvailable(context)
            else -> AppUtils.isBgAdRestrictionSupported(context)
        }
    }

    override fun isSupported(context: Context): Boolean {
        return when (type) {
            ADAPTIVE_BATTERY -> true
            ADAPTIVE_POWER -> true
            PUSH_APPS -> true
            DIM_SCREEN -> true
            BATTERY_PROTECTION -> true
            PERCENTAGE -> true
            CHARGING_INFO -> true
            else -> AppUtils.isBgAdRestrictionSupported(context)
        }
    }

    override fun isEnabled(context: Context): Boolean {
        return when (type) {
            ADAPTIVE_BATTERY -> AdaptiveBatteryHelper.isAdaptiveBatteryEnabled(context)
            // The fallback of 0 makes an absent setting read as disabled.
            ADAPTIVE_POWER -> Settings.Global.getInt(context.contentResolver, "adaptive_power_saving_setting", 0) != 0
            PUSH_APPS -> {
                val contentResolver = context.contentResolver
                var value = BatteryDBUtils.getValue(contentResolver, "spcm_switch", null)
                // Without a stored value, the default depends on the other-country app sleep flag.
                if (TextUtils.isEmpty(value)) {
                    value = if ("1" == BatteryDBUtils.getValue(contentResolver, "appsleep_in_other_country", "0")) {
                        "3"
                    } else {
                        "1"
                    }
                }
                // Worked cases: an empty value with the other-country flag "1" becomes "3", which
                // is true. With that flag missing, the flag reads "0", so the value becomes "1",
                // which is also true. An empty stored value therefore always counts as on. A
                // stored "0" or "2" counts as off.
                value == "1" || value == "3"
            }
            DIM_SCREEN -> AdaptiveBatteryHelper.isAutoDimEnabled(context)
            BATTERY_PROTECTION -> JalviBexSettings.isEnabled(context)
            PERCENTAGE -> AdaptiveBatteryHelper.isBatteryPercentEnabled(context)
            // Only the value 1 counts as on; any other stored number reads as off.
            CHARGING_INFO -> ChargingInfoUtils.getChargingInfoAlways(context) == 1
            else -> AppUtils.isBgAdRestrictionEnabled(context)
        }
    }

    override fun applyEnabled(context: Context, newEnabled: Boolean) {
        when (type) {
            ADAPTIVE_BATTERY -> {
                Settings.Global.putInt(
                    context.contentResolver,
                    "adaptive_battery_management_enabled",
                    if (newEnabled) 1 else 0
                )
            }
            ADAPTIVE_POWER -> {
                // AiPowerSavingSetter.enable runs only when switching on, and it runs before the
                // setting is written.
                if (newEnabled) {
                    AiPowerSavingSetter.enable(context)
                }
                Settings.Global.putInt(
                    context.contentResolver,
                    "adaptive_power_saving_setting",
                    if (newEnabled) 1 else 0
                )
                // dc_psm_manual_flag is reset to 0 whether the toggle is switched on or off.
                Settings.Global.putInt(
                    context.contentResolver,
                    "dc_psm_manual_flag",
                    0
                )
            }
            PUSH_APPS -> AppPowerHelper.setEnabled(context, newEnabled)
            DIM_SCREEN -> {
                Settings.Global.putInt(
                    context.contentResolver,
                    "auto_dim_screen",
                    if (newEnabled) 1 else 0
                )
            }
            BATTERY_PROTECTION -> {
                // The screen identifier string is read from resources and passed with the new
                // state.
                val refer = context.getString(R.string.screenID_JalviBexWelnetix)
                JalviBexSettings.setEnabledWithScreen(context, refer, newEnabled, true)
            }
            PERCENTAGE -> AdaptiveBatteryHelper.setBatteryPercentEnabled(context, newEnabled)
            CHARGING_INFO -> ChargingInfoUtils.setChargingInfoAlways(context, if (newEnabled) 1 else 0)
            else -> {
                // Writes 1 or 0 under the key from AdRestrictionHelper.getSettingKey. The read
                // side, AppUtils.isBgAdRestrictionEnabled, is a separate call.
                val newValue = if (newEnabled) 1 else 0
                AdRestrictionSetting.setAdRestriction(
                    context.contentResolver,
                    newValue,
                    AdRestrictionHelper.getSettingKey(context)
                )
            }
        }
    }

    /**
     * These are the accepted values for `type`. The constructor does not validate the code, so a
     * value outside 0..7 silently takes each method's else branch.
     */
    companion object {
        const val ADAPTIVE_BATTERY = 0
        const val ADAPTIVE_POWER = 1
        const val PUSH_APPS = 2
        const val DIM_SCREEN = 3
        const val BATTERY_PROTECTION = 4
        const val PERCENTAGE = 5
        const val CHARGING_INFO = 6
        const val NOT_INTELLIGENT_BLOCKING = 7
    }
}
