package settings

import android.content.Context
import android.provider.Settings
import android.view.View
import app.battery.JalviBexHelper
import battery.BatteryProtectionSettings
import protection.pattern.BatteryFeatureUtil

/**
 * Battery protection under the names its protection screen, receivers and tiles use: the same
 * settings as BatteryProtectionSettings, plus the long-term-charging state and start-up.
 */
object JalviBexSettings {

    /** The protection policy in force. */
    class Provider {
        fun current(): BatteryFeatureUtil = BatteryProtectionSettings.getCurrentProtection()

        fun getProtection(): BatteryFeatureUtil = current()
    }

    @JvmField
    val protection = Provider()

    @JvmField
    val provider = protection

    @JvmStatic
    fun getInstance(): JalviBexSettings = this

    fun getProtection(): BatteryFeatureUtil = protection.current()

    @JvmStatic
    fun isSupported(): Boolean = BatteryProtectionSettings.isSupported()

    @JvmStatic
    fun isProtectBatterySupported(): Boolean = isSupported()

    @JvmStatic
    fun isCustomThreshold(): Boolean = BatteryProtectionSettings.isMaximumThresholdSupported()

    @JvmStatic
    fun getMode(context: Context): Int = BatteryProtectionSettings.getMode(context)

    @JvmStatic
    fun getProtectionMode(context: Context): Int = getMode(context)

    @JvmStatic
    fun getProtectionState(context: Context): Int = getMode(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = BatteryProtectionSettings.isEnabled(context)

    @JvmStatic
    fun isProtectionEnabled(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun isProtectBatteryEnabled(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun setMode(context: Context, mode: Int, screenId: String, announce: Boolean) =
        BatteryProtectionSettings.setModeForScreen(context, mode, screenId, announce)

    @JvmStatic
    fun setProtectionMode(context: Context, mode: Int, screenId: String) = setMode(context, mode, screenId, true)

    @JvmStatic
    fun setEnabled(context: Context, screenId: String, enabled: Boolean, strict: Boolean) =
        BatteryProtectionSettings.setProtection(context, screenId, enabled, strict)

    @JvmStatic
    fun setEnabledWithScreen(context: Context, screenId: String, enabled: Boolean, strict: Boolean) =
        setEnabled(context, screenId, enabled, strict)

    /** Writes the protect-battery value of the device's policy as it is, without announcing it. */
    @JvmStatic
    fun setJalviBex(context: Context, value: Int) = getProtection().writeSetting(context, value)

    /** The level of a seek-bar step. */
    @JvmStatic
    fun convertProgress(progress: Int): Int = BatteryProtectionSettings.progressToPercent(progress)

    @JvmStatic
    fun setThreshold(context: Context, screenId: String, threshold: Int) =
        BatteryProtectionSettings.setMaximumThreshold(context, screenId, threshold)

    @JvmStatic
    fun getMaximumThreshold(): Int = BatteryProtectionSettings.getMaximumThreshold()

    @JvmStatic
    fun getBasicThreshold(context: Context): Int = BatteryProtectionSettings.getBasicThreshold(context)

    /** Fills the level labels under the maximum-level seek bar of the protection screen. */
    @JvmStatic
    fun setupHelpContainer(context: Context, root: View) = BatteryProtectionSettings.adjustViewLayout(context, root)

    /** The charge pattern state: shown, marker shown, and the level as a fraction. */
    fun getSizeKey(context: Context): Triple<Boolean, Boolean, Float> {
        val info = getProtection().getProtectionInfo(context)
        return Triple(info.showPattern, info.showMarker, info.threshold)
    }

    /** The mode kept when long-term charging switched to maximum, -1 when none is kept. */
    @JvmStatic
    fun getSavedProtectionMode(context: Context): Int = BatteryProtectionSettings.getSavedValue(context)

    @JvmStatic
    fun clearSavedProtectionMode(context: Context) {
        Settings.Global.putInt(context.contentResolver, "prev_protect_battery_ltc", -1)
    }

    /** The long-term-charging notification state. */
    @JvmStatic
    fun setLongTermChargeNotiState(context: Context, state: Int) {
        Settings.Global.putInt(context.contentResolver, "key_ltc_state", state)
    }

    @JvmStatic
    fun setLtcNotificationState(context: Context, state: Int) = setLongTermChargeNotiState(context, state)

    /** Writes the protect-battery value long-term charging left, as setJalviBex. */
    @JvmStatic
    fun setLtcValue(context: Context, value: Int) = setJalviBex(context, value)

    /** Runs the policy's one-time start-up. */
    @JvmStatic
    fun initialize(context: Context) = getProtection().initIfNeeded(context)

    @JvmStatic
    fun init(context: Context) = initialize(context)

    /** Tells observers of the protection setting to read it again. */
    @JvmStatic
    fun refresh(context: Context) = BatteryProtectionSettings.refresh(context)

    @JvmStatic
    fun reload(context: Context) = refresh(context)

    @JvmStatic
    fun update(context: Context) = refresh(context)

    /** Turns protect battery on so that it is in force after the restart that follows. */
    @JvmStatic
    fun prepareReboot(context: Context) = JalviBexHelper.enableProtectBattery(context)
}
