/*
 * Holds the Protect Battery logic shared by the Settings-backed subclasses, which supply putMode
 * and logStatus, and in one case getMode. Writes go through applyMode, which checks the level,
 * reads the old mode, writes the new one and then reports the change. updateMode and updateEnabled
 * wrap applyMode and call updateState last. Reads go through getMode, and only the value 1 counts
 * as enabled for the charge limit and the protection info.
 */
package app.battery.protect

import android.content.Context
import android.util.Log
import app.battery.PowerSavingNudgeHelper
import app.compat.DcFeatureConfig
import app.logging2.SALogger
import app.util.BatteryIntentUtils
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.lool.R
import app.format.GradientHelper
import protection.pattern.BatteryFeatureUtil
import protection.pattern.ProtectionPatternInfo

/**
 * Base implementation for Protect Battery feature.
 * Contains the common logic shared by the Settings.System and Settings.Global providers.
 * Subclasses only need to implement provider-specific write and status operations.
 */
abstract class ProtectBatteryBase : BatteryFeatureUtil(), JalviBexCheckable {

    override fun getTag(): String = "DC.ProtectBatteryUtil"

    override fun getDefaultLevel(): Int = 85

    /**
     * Unlike the no-argument overload, which returns 85, this overload returns 0.
     */
    override fun getDefaultLevel(context: Context): Int = 0

    /**
     * Mode 1 gives an 85 charge limit; any other stored value, such as 0 or 2, gives 100.
     */
    override fun getChargeLimit(context: Context): Int = if (getMode(context) == 1) 85 else 100

    override fun getFeatureName(): String = "protect battery"

    override fun getThreshold(context: Context): Int = 85

    /**
     * Returns true only when all five conditions hold: the old long-life option is absent, the
     * tablet property is set, the new feature is on, the old protect battery is off, and the
     * stored mode is 0 or below.
     */
    fun needsStateUpdate(context: Context): Boolean {
        val oldFeatureSupported = SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_OPTION")
        val isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
        val hideOldFeature = !oldFeatureSupported && isTablet
        val newFeatureEnabled = isNewProtectBatteryFeature()
        val oldFeatureEnabled = isOldProtectBatteryOn(context)
        val newProtectBatteryEnabled = !oldFeatureEnabled
        // Counts any positive value as on, while getProtectionInfo and getChargeLimit treat only exactly 1
        // as on.
        val protectBatteryEnabled = getMode(context) > 0
        Log.d(
            getTag(),
            "Protect Battery Update State \n" +
                " - Old Feature : $oldFeatureSupported\n" +
                " - Tablet : $isTablet\n" +
                " - New Feature : $newFeatureEnabled\n" +
                " - Old protect battery On : $newProtectBatteryEnabled\n" +
                " - New protect battery On : $newFeatureEnabled"
        )
        return hideOldFeature && newFeatureEnabled && !oldFeatureEnabled && !protectBatteryEnabled
    }

    /**
     * Builds the current Protect Battery state: whether it is enabled, whether charging
     * protection is currently in effect, and the threshold ratio.
     */
    override fun getProtectionInfo(context: Context): ProtectionPatternInfo {
        // When the mode is not exactly 1, the charger status stays false and no battery intent is
        // read.
        val isEnabled = getMode(context) == 1
        val batteryLevel = BatteryIntentUtils.batteryPercentage(context).toInt()
        var chargerConnectedStatus = false
        if (isEnabled) {
            val currentLevel = getMode(context)
            val batteryIntent = BatteryIntentUtils.getBatteryIntent(context.applicationContext)
            // A missing battery intent yields 0, so the flag test below is false.
            val misc = batteryIntent?.getIntExtra("misc_event", 0) ?: 0
            val lLE1_ModeFlag = 0x1000000
            val isLLE1Applied = (misc and lLE1_ModeFlag) != 0

            // Inside this branch currentLevel is always 1, so this is true only when bit 0x1000000
            // is clear and the level is below 95. For example, misc 0 at 80% gives true, and misc
            // 0 at 95% gives false.
            chargerConnectedStatus = !(currentLevel == 1 && isLLE1Applied) && batteryLevel < 95
        }
        // The threshold ratio is fixed at 85 / 100.0f = 0.85.
        return ProtectionPatternInfo(isEnabled, chargerConnectedStatus, 85 / 100.0f)
    }

    override fun applyMode(context: Context, screenId: String, level: Int) {
        // Only 0 and 1 are accepted. Any other value, such as 2, is logged and the method returns
        // before anything is written or reported.
        if (level != 0 && level != 1) {
            Log.e(getTag(), "Invalid protect battery value: $level.")
            return
        }

        // Read before the write so that onModeChanged receives both the previous value and the new
        // one.
        val oldLevel = getMode(context)
        putMode(context, level)

        // The gradient state is refreshed only when the new feature is present and the old protect
        // battery is on.
        if (isNewProtectBatteryFeature() && isOldProtectBatteryOn(context)) {
            GradientHelper.updateSettingState(context, "protect_battery")
        }

        onModeChanged(context, screenId, oldLevel, level)
    }

    /**
     * Same as applyMode, plus a state-change notification after the write.
     */
    override fun updateMode(context: Context, screenId: String, level: Int) {
        applyMode(context, screenId, level)
        updateState(context)
    }

    override fun applyEnabled(context: Context, screenId: String, enabled: Boolean) {
        applyMode(context, screenId, if (enabled) 1 else 0)
    }

    /**
     * Order: write through applyMode, log the event as "1" or "0", clear the LTC hard state, then
     * call updateState last.
     */
    override fun updateEnabled(context: Context, screenId: String, enabled: Boolean) {
        applyEnabled(context, screenId, enabled)
        SALogger.insertEventLogWithDetail(
            screenId,
            context.getString(R.string.eventID_MoreBatterySetting_ProtectBattery_Setting),
            if (enabled) "1" else "0"
        )
        PowerSavingNudgeHelper.clearLtcHardState(context, screenId)
        updateState(context)
    }
}
