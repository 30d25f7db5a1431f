package protection.pattern

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.compat.DcFeatureConfig
import app.power.feature.PowerFeatureState
import com.samsung.android.feature.SemFloatingFeature

/**
 * Base of the battery protection policies. The chosen mode is kept in the global int
 * "protect_battery" (0 off, 1 maximum, 2 maximum from long-term charging, 3 basic, 4 adaptive) and
 * the maximum charge level in "battery_protection_threshold". A level step is 5% above 80%, four
 * steps in all. Each policy overrides what differs from these defaults.
 */
abstract class BatteryFeatureUtil : PowerFeatureState {

    open fun getTag(): String = "DC.BatteryFeatureUtil"

    open fun getLogTag(): String = getTag()

    open fun getFeatureName(): String = "battery protection"

    open fun getFeatureTitleResId(): String = getFeatureName()

    /** The chosen mode, 0 (off) when none is stored. */
    open fun getMode(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, KEY_PROTECT_BATTERY, 0)

    open fun getProtectionMode(context: Context): Int = getMode(context)

    /** The protect-battery value in force: the chosen mode. */
    open fun getProtectBatteryValue(context: Context): Int = getMode(context)

    open fun putMode(context: Context, mode: Int) {
        Settings.Global.putInt(context.contentResolver, KEY_PROTECT_BATTERY, mode)
    }

    open fun readSetting(context: Context): Int = getMode(context)

    open fun writeSetting(context: Context, level: Int) = putMode(context, level)

    open fun isAvailable(): Boolean = BatteryFeatureUtil.isSupported()

    open fun isEnabled(): Boolean = isAvailable()

    open fun isProtectionSupported(): Boolean = isAvailable()

    // Levels

    open fun getDefaultLevel(): Int = DEFAULT_THRESHOLD

    open fun getDefaultLevel(context: Context): Int = getDefaultLevel()

    open fun getDefaultValue(context: Context): Int = 0

    /** The mode protection starts in, where the device defines one. */
    fun getDefaultProtectionMode(context: Context): Int = getDefaultValue(context)

    open fun getThresholdLevel(): Int = getMaxThreshold()

    open fun getBatteryThreshold(context: Context): Int = getThreshold(context)

    open fun getThreshold(context: Context): Int =
        Settings.Global.getInt(context.contentResolver, KEY_THRESHOLD, getDefaultLevel())

    fun threshold(context: Context): Int = getThreshold(context)

    fun isProtectBatteryOff(context: Context): Boolean = getMode(context) == 0

    open fun getMaxThreshold(): Int = stepToThreshold(LEVEL_COUNT - 1)

    /** The charge level protection stops at, 100 while protection is off. */
    open fun getChargeLimit(context: Context): Int =
        if (getMode(context) > 0) getThreshold(context) else 100

    open fun getProtectLevel(context: Context): Int = getChargeLimit(context)

    open fun thresholdToStep(threshold: Int): Int = (threshold - DEFAULT_THRESHOLD) / 5

    open fun stepToThreshold(step: Int): Int = step * 5 + DEFAULT_THRESHOLD

    open fun getCurrentStep(context: Context): Int = thresholdToStep(getThreshold(context))

    // Status source: per-step values

    open fun getPriority(state: Int): Int = state

    override fun isSupported(): Boolean = isAvailable()

    /** The step of the level in use, where the level seek bar starts. */
    override fun getStatus(context: Context): Int = getCurrentStep(context)

    override fun getStatusText(statusCode: Int): Int = getPriority(statusCode)

    /** The level of a step. */
    override fun getStatusCode(featureId: Int): Int = getFallback(featureId)

    open fun getFallback(state: Int): Int = stepToThreshold(state)

    open fun getCount(context: Context): Int = LEVEL_COUNT

    // State shown in the charge pattern

    open fun getState(context: Context): ProtectionPatternInfo {
        val on = getMode(context) > 0
        return ProtectionPatternInfo(on, on, getThreshold(context) / 100.0f)
    }

    open fun getProtectionInfo(context: Context): ProtectionPatternInfo = getState(context)

    // Changes

    open fun applyMode(context: Context, screenId: String, mode: Int) {
        val old = getMode(context)
        putMode(context, mode)
        onModeChanged(context, screenId, old, mode)
    }

    open fun updateMode(context: Context, screenId: String, mode: Int) {
        applyMode(context, screenId, mode)
        updateState(context)
    }

    open fun onModeChanged(context: Context, screenId: String?, oldMode: Int, newMode: Int) {
        Log.i(getLogTag(), "mode $oldMode -> $newMode from $screenId")
    }

    open fun applyLevel(context: Context, screenId: String, level: Int) {
        val old = readSetting(context)
        writeSetting(context, level)
        logLevelChange(context, screenId, old, level)
    }

    open fun applyLevelAndSync(context: Context, screenId: String, level: Int) {
        applyLevel(context, screenId, level)
        notifyStateChanged(context)
    }

    open fun applyEnabled(context: Context, screenId: String, enabled: Boolean) {
        applyLevel(context, screenId, if (enabled) 1 else 0)
    }

    open fun updateEnabled(context: Context, screenId: String, enabled: Boolean) {
        applyEnabled(context, screenId, enabled)
        updateState(context)
    }

    open fun applyEnabledWithLogging(context: Context, screenId: String, enabled: Boolean) =
        updateEnabled(context, screenId, enabled)

    fun setProtection(context: Context, screenId: String, enabled: Boolean) =
        applyEnabled(context, screenId, enabled)

    /** As setProtection, only where the policy is available, and with the change announced. */
    fun setProtectionStrict(context: Context, screenId: String, enabled: Boolean) {
        if (isAvailable()) {
            updateEnabled(context, screenId, enabled)
        }
    }

    fun setThreshold(context: Context, screenId: String, threshold: Int) {
        Log.i(getLogTag(), "threshold ${getThreshold(context)} -> $threshold from $screenId")
        Settings.Global.putInt(context.contentResolver, KEY_THRESHOLD, threshold)
    }

    /** As setThreshold, only for a level the policy offers. */
    fun setThresholdStrict(context: Context, screenId: String, threshold: Int) {
        if (threshold in getDefaultLevel()..getMaxThreshold()) {
            setThreshold(context, screenId, threshold)
            updateState(context)
        }
    }

    open fun logLevelChange(context: Context, screenId: String, oldLevel: Int, newLevel: Int) {
        Log.i(getLogTag(), "level $oldLevel -> $newLevel from $screenId")
    }

    open fun notifyStateChanged(context: Context) = updateState(context)

    open fun logStatus(context: Context) = reportStatus(context)

    open fun reportStatus(context: Context) {
    }

    // Start-up and toggles

    open fun startInitService(context: Context, fotaFromBelowBos: Boolean) {
    }

    open fun initIfNeeded(context: Context) {
    }

    open fun restoreOnTurnedOn(context: Context, enabled: Boolean) {
    }

    open fun turnOffDependentFeatures(context: Context) {
    }

    // Device features

    /** The device has the protect-battery feature that writes the global setting. */
    fun isNewProtectBatteryFeature(): Boolean =
        SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_FORCE_CUTOFF")

    /** The device has the older protect-battery option kept in the system table. */
    fun isOldProtectBatteryFeature(): Boolean =
        SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_OPTION")

    fun isOldProtectBatteryOn(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, KEY_PROTECT_BATTERY, 0) == 1

    companion object {
        const val KEY_PROTECT_BATTERY = "protect_battery"
        const val KEY_THRESHOLD = "battery_protection_threshold"
        const val DEFAULT_THRESHOLD = 80
        const val LEVEL_COUNT = 4

        /** The device can protect its battery at all. */
        fun isSupported(): Boolean =
            DcFeatureConfig.isPropertyEnabled("support.battery.protection") ||
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_FORCE_CUTOFF") ||
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_OPTION")

        @JvmStatic
        fun isSupported(context: Context): Boolean = isSupported()

        /** The named feature is supported; the one name known is "battery_protection". */
        @JvmStatic
        fun isSupported(feature: String): Boolean = feature == "battery_protection" && isSupported()

        fun isProtectionSupported(): Boolean = isSupported()

        @JvmStatic
        fun isProtectionAvailable(context: Context): Boolean = isSupported()

        /** Protection is switched on (a mode above 0). */
        @JvmStatic
        fun isProtectionSettingOn(context: Context): Boolean =
            Settings.Global.getInt(context.contentResolver, KEY_PROTECT_BATTERY, 0) > 0

        /** The protection quick-settings tile can be offered. */
        @JvmStatic
        fun isTileSupported(context: Context): Boolean = isSupported()

        @JvmStatic
        fun shouldNotifyChange(context: Context): Boolean = true

        /** Tells observers of the protection setting that its state changed. */
        @JvmStatic
        fun updateState(context: Context) {
            context.contentResolver.notifyChange(Settings.Global.getUriFor(KEY_PROTECT_BATTERY), null)
        }
    }
}
