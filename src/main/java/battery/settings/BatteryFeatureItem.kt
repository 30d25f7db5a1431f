/*
 * Backs one of seven on/off battery settings rows, chosen by the itemType passed at construction.
 * Every override branches on that value with a when, and values outside 0 to 6 take the else
 * branches: the AOD charging info behaviour, or the adaptive battery title. The no-argument
 * isEnabled checks whether the feature is offered on this device. isEnabled(context) reads the
 * stored state, getStateResId supplies the row's key string, and applyState writes a new state
 * through Settings.Global or helper utilities.
 */
package battery.settings

import android.content.Context
import android.provider.Settings
import battery.BatterySaverUtils
import app.battery.BatterySettingUtils
import app.battery.BatteryDBUtils
import app.battery.JalviBexHelper
import app.battery.ChargingInfoUtils
import app.battery.PowerSavingNudgeHelper
import app.compat.DcFeatureConfig
import app.compat.LocalCompat
import app.toggle.BaseToggleProcessor
import app.toggle.NoBuffer
import com.samsung.android.lool.R

class BatteryFeatureItem(
    context: Context,
    private val itemType: Int
) : BaseToggleProcessor(context) {

    /**
     * The constants 0 through 6 are the accepted itemType values; other values are not rejected
     * here.
     */
    companion object {
        const val ADAPTIVE_BATTERY = 0
        const val ADAPTIVE_POWER_SAVING = 1
        const val APP_POWER_MANAGEMENT = 2
        const val AUTO_DIM_SCREEN = 3
        const val BATTERY_PROTECTION = 4
        const val PERCENTAGE_SWITCH = 5
        const val AOD_CHARGING_INFO = 6
    }

    /**
     * Every item type returns this single NoBuffer.INSTANCE from getController.
     */
    private val category: NoBuffer = NoBuffer.INSTANCE

    /**
     * Resolved once at construction. ADAPTIVE_BATTERY has no case of its own and gets its title
     * through else, together with any unknown type.
     */
    private val titleRes: Int = when (itemType) {
        ADAPTIVE_POWER_SAVING -> R.string.battery_mode_adaptive_power_saving_title
        APP_POWER_MANAGEMENT -> R.string.battery_settings_app_power_management
        AUTO_DIM_SCREEN -> R.string.auto_dim_screen_title
        BATTERY_PROTECTION -> R.string.battery_protection
        PERCENTAGE_SWITCH -> R.string.battery_settings_percentage_switch
        AOD_CHARGING_INFO -> R.string.battery_settings_charging_info_switch
        else -> R.string.battery_adaptive_battery_title
    }

    override fun getController(): BatterySaverUtils = category

    override fun getTitleResId(): Int = titleRes

    /**
     * Returns true for every type; the per-type device checks are made in the no-argument
     * isEnabled below.
     */
    override fun isSupported(context: Context): Boolean {
        return true
    }

    override fun isEnabled(context: Context): Boolean {
        return when (itemType) {
            ADAPTIVE_BATTERY -> BatterySettingUtils.isAdaptiveBatteryEnabled(context)
            ADAPTIVE_POWER_SAVING -> {
                // A missing adaptive_power_saving_setting reads as 0, so off; any nonzero value
                // counts as on.
                Settings.Global.getInt(
                    context.contentResolver,
                    "adaptive_power_saving_setting",
                    0
                ) != 0
            }
            APP_POWER_MANAGEMENT -> {
                val resolver = context.contentResolver
                // Read with a null default so that an unset value and an empty one both reach the
                // fallback below.
                var value = BatteryDBUtils.getValue(resolver, "spcm_switch", null)
                if (value.isNullOrEmpty()) {
                    // When spcm_switch is unset, appsleep_in_other_country equal to "1" gives "3",
                    // and anything else gives "1". Both count as on, so an unset switch always
                    // reads as enabled.
                    value = if ("1" == BatteryDBUtils.getValue(resolver, "appsleep_in_other_country", "0")) "3" else "1"
                }
                // Only "1" and "3" mean on; a stored "0" or "2", for example, reads as off.
                value == "1" || value == "3"
            }
            AUTO_DIM_SCREEN -> BatterySettingUtils.isAutoDimScreenEnabled(context)
            BATTERY_PROTECTION -> JalviBexHelper.isJalviBexActive(context)
            PERCENTAGE_SWITCH -> BatterySettingUtils.isBatteryPercentShown(context)
            // Only the exact value 1 counts as on, and the else branch applies the same test to
            // unknown types.
            AOD_CHARGING_INFO -> ChargingInfoUtils.getChargingInfoAlways(context) == 1
            else -> ChargingInfoUtils.getChargingInfoAlways(context) == 1
        }
    }

    /**
     * Reports availability rather than state, using the context held by the base class.
     * ADAPTIVE_BATTERY and APP_POWER_MANAGEMENT are always available; the others depend on device
     * configuration properties or helper support queries.
     */
    override fun isEnabled(): Boolean {
        return when (itemType) {
            ADAPTIVE_BATTERY -> true
            ADAPTIVE_POWER_SAVING -> DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")
            APP_POWER_MANAGEMENT -> true
            AUTO_DIM_SCREEN -> BatterySettingUtils.isAutoDimSupported(context)
            BATTERY_PROTECTION -> JalviBexHelper.isEnabled()
            PERCENTAGE_SWITCH -> DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")
            AOD_CHARGING_INFO -> ChargingInfoUtils.isChargingInfoAlwaysAvailable(context)
            else -> ChargingInfoUtils.isChargingInfoAlwaysAvailable(context)
        }
    }

    /**
     * Each type maps to its own key string, and unknown types share the AOD charging info key.
     */
    override fun getStateResId(context: Context): Int {
        return when (itemType) {
            ADAPTIVE_BATTERY -> R.string.key_adaptive_battery
            ADAPTIVE_POWER_SAVING -> R.string.key_adaptive_power_saving
            APP_POWER_MANAGEMENT -> R.string.key_put_unused_apps_to_sleep
            AUTO_DIM_SCREEN -> R.string.key_auto_dim_screen
            BATTERY_PROTECTION -> R.string.key_battery_main_battery_protection
            PERCENTAGE_SWITCH -> R.string.key_battery_main_percentage_switch
            AOD_CHARGING_INFO -> R.string.key_battery_main_aod_charging_information_switch
            else -> R.string.key_battery_main_aod_charging_information_switch
        }
    }

    /**
     * Integer-backed settings store the boolean as 1 for on and 0 for off.
     */
    override fun applyState(context: Context, enabled: Boolean) {
        when (itemType) {
            ADAPTIVE_BATTERY -> {
                Settings.Global.putInt(
                    context.contentResolver,
                    "adaptive_battery_management_enabled",
                    if (enabled) 1 else 0
                )
            }
            ADAPTIVE_POWER_SAVING -> {
                if (enabled) {
                    // Called only when turning on, and before the setting itself is written.
                    LocalCompat.checkHcmManagerService(context)
                }
                Settings.Global.putInt(
                    context.contentResolver,
                    "adaptive_power_saving_setting",
                    if (enabled) 1 else 0
                )
                // dc_psm_manual_flag is reset to 0 on every change, whether turning on or off.
                Settings.Global.putInt(
                    context.contentResolver,
                    "dc_psm_manual_flag",
                    0
                )
            }
            APP_POWER_MANAGEMENT -> {
                PowerSavingNudgeHelper.setDisablerSwitch(context, enabled)
            }
            AUTO_DIM_SCREEN -> {
                Settings.Global.putInt(
                    context.contentResolver,
                    "auto_dim_screen",
                    if (enabled) 1 else 0
                )
            }
            BATTERY_PROTECTION -> {
                // The screen ID string is passed as the scene argument, with a fixed true as the
                // last argument.
                val scene = context.getString(R.string.screenID_JalviBexWelnetix)
                JalviBexHelper.applyChargingFlag(context, scene, enabled, true)
            }
            PERCENTAGE_SWITCH -> {
                BatterySettingUtils.setBatteryPercentShown(context, enabled)
            }
            AOD_CHARGING_INFO -> {
                ChargingInfoUtils.setChargingInfoAlways(context, if (enabled) 1 else 0)
            }
            else -> {
                ChargingInfoUtils.setChargingInfoAlways(context, if (enabled) 1 else 0)
            }
        }
    }
}
