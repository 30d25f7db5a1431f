package battery

import android.content.Context
import android.provider.Settings
import android.view.View
import app.battery.JalviBexHelper
import app.velmelin.utils.VelmelinUtils
import protection.pattern.BatteryFeatureUtil

/**
 * Battery protection as the settings screens, tiles, receivers and routines see it: the mode
 * chosen (0 off, 1 maximum, 2 maximum from long-term charging, 3 basic, 4 adaptive), the maximum
 * charge level, and the modes kept to come back to. Reads and changes go through the device's
 * protection policy.
 */
object BatteryProtectionSettings {

    private const val KEY_PREV = "prev_protect_battery"
    private const val KEY_PREV_LTC = "prev_protect_battery_ltc"
    private const val KEY_FINISH_TIME = "sleep_charging_finish_time"

    /** The device's protection policy, built anew each time as the feature flags stand. */
    @JvmStatic
    fun getCurrentProtection(): BatteryFeatureUtil = JalviBexHelper.createPolicy()

    @JvmStatic
    fun getInstance(): BatteryProtectionSettings = this

    fun config(): BatteryFeatureUtil = getCurrentProtection()

    /** The policy in force, as the routines read it. */
    @JvmField
    val controller = Controller()

    class Controller {
        val activeProtection: BatteryFeatureUtil
            get() = getCurrentProtection()
    }

    @JvmStatic
    fun isSupported(): Boolean = BatteryFeatureUtil.isSupported()

    @JvmStatic
    fun isNewProtectBatterySupported(): Boolean = getCurrentProtection().isNewProtectBatteryFeature()

    /** The maximum level can be set in steps above the lowest one. */
    @JvmStatic
    fun isMaximumThresholdSupported(): Boolean =
        getCurrentProtection().getMaxThreshold() > BatteryFeatureUtil.DEFAULT_THRESHOLD

    @JvmStatic
    fun isMaximumMode(): Boolean = isMaximumThresholdSupported()

    /** Adaptive protection (mode 4) can be offered. */
    @JvmStatic
    fun isAdaptiveAvailable(context: Context): Boolean = VelmelinUtils.isVelmelinUiAvailable(context)

    @JvmStatic
    fun getMode(context: Context): Int = getCurrentProtection().getMode(context)

    @JvmStatic
    fun getProtectionMode(context: Context): Int = getMode(context)

    @JvmStatic
    fun getProtectBattery(context: Context): Int = getMode(context)

    @JvmStatic
    fun getSavedMode(context: Context): Int = getMode(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = getMode(context) > 0

    @JvmStatic
    fun isProtectionEnabled(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun isProtectBatteryEnabled(context: Context): Boolean = isEnabled(context)

    /** The stored mode kept when protection went off, -1 when none is kept. */
    @JvmStatic
    fun getPreviousMode(context: Context): Int = Settings.Global.getInt(context.contentResolver, KEY_PREV, -1)

    /** The mode turning protection on brings back: the kept one, else basic (3). */
    @JvmStatic
    fun getSelectedOption(context: Context): Int = getPreviousMode(context).let { if (it < 0) 3 else it }

    @JvmStatic
    fun getFallbackValue(context: Context): Int = getSelectedOption(context)

    /** The mode kept when long-term charging switched to maximum, -1 when none is kept. */
    @JvmStatic
    fun getSavedValue(context: Context): Int = Settings.Global.getInt(context.contentResolver, KEY_PREV_LTC, -1)

    @JvmStatic
    fun getAlternateValue(context: Context): Int = getSavedValue(context)

    /** The charge level protection stops at. */
    @JvmStatic
    fun getProtectionLevel(context: Context): Int = getCurrentProtection().getThreshold(context)

    @JvmStatic
    fun getMaximumThreshold(context: Context): Int = getProtectionLevel(context)

    @JvmStatic
    fun getMaximumThreshold(): Int = getCurrentProtection().getMaxThreshold()

    @JvmStatic
    fun getCurrentThreshold(): Int = getCurrentProtection().getDefaultLevel()

    @JvmStatic
    fun getBasicThreshold(context: Context): Int = getCurrentProtection().getDefaultLevel(context)

    /** The level of a seek-bar step. */
    @JvmStatic
    fun progressToPercent(progress: Int): Int = getCurrentProtection().stepToThreshold(progress)

    @JvmStatic
    fun setProtectBattery(context: Context, screenId: String, mode: Int) =
        getCurrentProtection().updateMode(context, screenId, mode)

    @JvmStatic
    fun setModeValueForScreen(context: Context, screenId: String, mode: Int) =
        setProtectBattery(context, screenId, mode)

    /** Sets the mode; announced (with the change logged) when asked. */
    @JvmStatic
    fun setModeForScreen(context: Context, mode: Int, screenId: String, announce: Boolean) {
        if (announce) {
            getCurrentProtection().updateMode(context, screenId, mode)
        } else {
            getCurrentProtection().applyMode(context, screenId, mode)
        }
    }

    @JvmStatic
    fun setMaximumThreshold(context: Context, screenId: String, threshold: Int) =
        getCurrentProtection().setThreshold(context, screenId, threshold)

    /** Turns protection on or off; strictly (only where offered, and announced) when asked. */
    @JvmStatic
    fun setProtection(context: Context, screenId: String, enabled: Boolean, strict: Boolean) {
        if (strict) {
            getCurrentProtection().setProtectionStrict(context, screenId, enabled)
        } else {
            getCurrentProtection().setProtection(context, screenId, enabled)
        }
    }

    /** Keeps the time adaptive protection lets charging finish. */
    @JvmStatic
    fun updateSleepCharging(context: Context, finishTime: String?) {
        Settings.Global.putString(context.contentResolver, KEY_FINISH_TIME, finishTime)
    }

    /** Sends the protection status of the device's policy. */
    fun sendStatusLog(context: Context) = getCurrentProtection().logStatus(context)

    @JvmStatic
    fun refresh(context: Context) = BatteryFeatureUtil.updateState(context)

    /** Fills the level labels of the maximum-level seek bar. */
    @JvmStatic
    fun adjustViewLayout(context: Context, root: View) = JalviBexHelper.updateTickLabels(context, root)
}
