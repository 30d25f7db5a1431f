/*
 * Exposes power saving as a routine toggle with an optional "Maximum" or "Standard" level. The
 * level maps to the power mode item at key 12, which the logs call EXTREME_BATTERY_SAVER. Each
 * entry point builds its own SparseArray of power mode items keyed by small integers and wraps it
 * in ItemSetCollection, and the run paths also wrap it in a configured MpsmSettings. Forward and
 * reverse runs resolve a disable reason, hand a block to performActionAsync or
 * performReverseActionAsync and pass the result to the completion helpers. The companion helpers
 * then change the level and power saving only when that reason is 0.
 */
package routine.actions

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.SparseArray
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.ToggleTemplate
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import app.glance2.GlanceHelper
import app.powermode.AodItem
import app.powermode.AppPowerCheckItem
import app.powermode.AutoBrightnessHandler
import app.powermode.BackgroundAppHandler
import app.powermode.CpuLimitItem
import app.powermode.DeviceProtectionCheckItem
import app.powermode.DisplayHandler
import app.powermode.ExtremeBatteryToggle
import app.powermode.ItemSetCollection
import app.powermode.AdaptiveChargeReceiver
import app.powermode.MpsmSettings
import app.powermode.PowerModeToggle
import app.powermode.PowerModeItemM
import app.powermode.PowerModeItemO
import app.powermode.AppUsageCheckItem
import app.powermode.CoverRefreshRateItem
import app.powermode.RefreshRateToggle
import debug.test.TestPreferenceHandler
import app.compat.DcFeatureConfig
import util.AnomalyMessageFormatter
import com.samsung.android.compat.SemBuild

class PowerSavingAction : DcRoutineAction {

    override fun onExecuteAction(context: Context, actionId: String, actionData: ParameterValues, callback: ActionResultCallback) {
        SemLog.d("DcRoutineActions-PSM", "onPerformAction")
        // The settings object is filled in a fixed order: items must hold the map before
        // ItemSetCollection and DisplayHandler are built, since both take s.items when
        // constructed. mode is set to "1" first and "5" last. Here the entries after key 11 come
        // from AnomalyMessageFormatter.addItems, called with 14 and 15, whereas the label, value
        // and template methods put PowerModeItemM and PowerModeItemO at those keys directly.
        val mpsmSettings = MpsmSettings().also { s ->
            s.items = null; s.mode = "1"; s.context = context
            s.items = SparseArray<PowerModeToggle>().also { map ->
                map.put(8, AppUsageCheckItem(context, 0)); map.put(1, CpuLimitItem(context))
                map.put(2, AodItem(context)); map.put(3, AppPowerCheckItem(context))
                map.put(5, AppUsageCheckItem(context, 1)); map.put(6, RefreshRateToggle(context))
                map.put(7, CoverRefreshRateItem(context)); map.put(4, AdaptiveChargeReceiver(context))
                map.put(12, ExtremeBatteryToggle(context)); map.put(0, AutoBrightnessHandler(context))
                map.put(10, DeviceProtectionCheckItem(context)); map.put(11, BackgroundAppHandler(context))
                AnomalyMessageFormatter.addItems(context, map, 14, context, 15)
            }
            s.prefs = TestPreferenceHandler().also { it.context = context }
            s.mode = "5"
            s.itemSet = ItemSetCollection(s.items)
            s.displayHandler = DisplayHandler(context, s.items)
        }
        // The power saving state is read from the freshly built settings before the block runs.
        val previousState = mpsmSettings.isPowerSavingOn()
        val toValue = actionData.getBoolean("toggle_value", false)
        // An absent config_value yields an empty level, which makes applyForward skip the level
        // change and only switch power saving.
        val toLevel = actionData.getString("config_value", "")
        // The disable reason from the test preference handler is passed through
        // resolvePowerSavingLevel, so it may become 100. This Int is what applyForward receives as
        // disableReason, and the requested level string is what it receives as fromLevel.
        val fromLevel = resolvePowerSavingLevel(context, mpsmSettings.prefs.getDisableReason())
        // The target is passed as a combined string such as "[true, Maximum]", and the resolved
        // reason fills the argument that the other actions set to 0.
        DcRoutineAction.completeAction(performActionAsync(context, actionId, previousState, "[$toValue, $toLevel]", fromLevel) {
            applyForward(fromLevel, previousState, toValue, toLevel, mpsmSettings)
        }, callback)
    }

    override fun onExecuteReverseAction(context: Context, actionId: String, reverseData: ParameterValues, callback: ActionResultCallback) {
        val mpsmSettings = MpsmSettings().also { s ->
            s.items = null; s.mode = "1"; s.context = context
            s.items = SparseArray<PowerModeToggle>().also { map ->
                map.put(8, AppUsageCheckItem(context, 0)); map.put(1, CpuLimitItem(context))
                map.put(2, AodItem(context)); map.put(3, AppPowerCheckItem(context))
                map.put(5, AppUsageCheckItem(context, 1)); map.put(6, RefreshRateToggle(context))
                map.put(7, CoverRefreshRateItem(context)); map.put(4, AdaptiveChargeReceiver(context))
                map.put(12, ExtremeBatteryToggle(context)); map.put(0, AutoBrightnessHandler(context))
                map.put(10, DeviceProtectionCheckItem(context)); map.put(11, BackgroundAppHandler(context))
                AnomalyMessageFormatter.addItems(context, map, 14, context, 15)
            }
            s.prefs = TestPreferenceHandler().also { it.context = context }
            s.mode = "5"
            s.itemSet = ItemSetCollection(s.items)
            s.displayHandler = DisplayHandler(context, s.items)
        }
        val originalState = reverseData.getBoolean("toggle_value", false)
        val originalLevel = reverseData.getString("config_value", "")
        val currentLevel = resolvePowerSavingLevel(context, mpsmSettings.prefs.getDisableReason())
        // currentLevel and currentPsmOn are captured now, before the block is handed over, and
        // applyReverse decides with these captured values rather than rereading them.
        val currentPsmOn = mpsmSettings.isPowerSavingOn()
        DcRoutineAction.completeReverseAction(performReverseActionAsync(context, actionId, "[$originalState, $originalLevel]", currentLevel) {
            applyReverse(currentLevel, originalState, currentPsmOn, originalLevel, mpsmSettings)
        }, callback)
    }

    override fun getParameterLabels(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        // toggle_value defaults to true here, unlike in the other methods, but a completely empty
        // parameter set returns an empty label before that default matters.
        val isEnabled = parameterValue.getBoolean("toggle_value", true)
        SemLog.i("DcRoutineActions-PSM", "getParameterLabel, state : $isEnabled, parameterValue : " + parameterValue.toJsonString())
        if (parameterValue.isEmpty()) {
            callback.setResponse("")
            return
        }
        val baseLabel = if (isEnabled) context.getString(R.string.on) else context.getString(R.string.off)
        // The level line is added only on a high version with power saving on; otherwise just the
        // on or off label is returned.
        if (GlanceHelper.isHighVersion() && isEnabled) {
            val modeText = parameterValue.getString("config_value", "")
            var configText: String? = null
            if ("Maximum" == modeText) {
                configText = context.getString(R.string.power_saving_mode_maximum)
            } else if ("Standard" == modeText) {
                configText = context.getString(R.string.power_saving_mode_standard)
            } else {
                // With no recognised level stored, the label follows the live state of item 12. If
                // building or reading the items throws, isMaxMode stays false and the label falls
                // back to Standard.
                var isMaxMode = false
                try {
                    val items = SparseArray<PowerModeToggle>().also { map ->
                        map.put(8, AppUsageCheckItem(context, 0))
                        map.put(1, CpuLimitItem(context))
                        map.put(2, AodItem(context))
                        map.put(3, AppPowerCheckItem(context))
                        map.put(5, AppUsageCheckItem(context, 1))
                        map.put(6, RefreshRateToggle(context))
                        map.put(7, CoverRefreshRateItem(context))
                        map.put(4, AdaptiveChargeReceiver(context))
                        map.put(12, ExtremeBatteryToggle(context))
                        map.put(0, AutoBrightnessHandler(context))
                        map.put(10, DeviceProtectionCheckItem(context))
                        map.put(11, BackgroundAppHandler(context))
                        map.put(14, PowerModeItemM(context))
                        map.put(15, PowerModeItemO(context))
                    }
                    val itemSet = ItemSetCollection(items)
                    isMaxMode = itemSet.isEnabled(12)
                } catch (e: Exception) {
                    SemLog.w("DcRoutineActions-PSM", "Failed to read EXTREME_BATTERY_SAVER state, default to Standard", e)
                }
                configText = if (isMaxMode) {
                    context.getString(R.string.power_saving_mode_maximum)
                } else {
                    context.getString(R.string.power_saving_mode_standard)
                }
            }
            // Example: config_value "Maximum" with the toggle on gives the on label, a newline,
            // then the maximum label.
            callback.setResponse("$baseLabel\n$configText")
        } else {
            callback.setResponse(baseLabel)
        }
    }

    override fun getCurrentValues(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        val items = SparseArray<PowerModeToggle>().also { map ->
            map.put(8, AppUsageCheckItem(context, 0)); map.put(1, CpuLimitItem(context))
            map.put(2, AodItem(context)); map.put(3, AppPowerCheckItem(context))
            map.put(5, AppUsageCheckItem(context, 1)); map.put(6, RefreshRateToggle(context))
            map.put(7, CoverRefreshRateItem(context)); map.put(4, AdaptiveChargeReceiver(context))
            map.put(12, ExtremeBatteryToggle(context)); map.put(0, AutoBrightnessHandler(context))
            map.put(10, DeviceProtectionCheckItem(context)); map.put(11, BackgroundAppHandler(context))
            map.put(14, PowerModeItemM(context))
            map.put(15, PowerModeItemO(context))
        }
        val itemSet = ItemSetCollection(items)
        // The toggle comes from the global "low_power" setting, not from the item set, and only
        // the value 1 counts as on.
        val state = Settings.Global.getInt(context.contentResolver, "low_power", 0)
        val isEnabled = state == 1
        SemLog.d("DcRoutineActions-PSM", "getCurrentParameterValues, state: $isEnabled")
        val result = ParameterValues.newInstance().put("toggle_value", isEnabled)
        // config_value is reported only on a high version. It is "Maximum" when item 12 is
        // enabled, and "Standard" otherwise or when reading throws, matching the strings
        // applyForward and applyReverse test for.
        if (GlanceHelper.isHighVersion()) {
            try {
                val mode = if (itemSet.isEnabled(12)) "Maximum" else "Standard"
                result.put("config_value", mode)
                SemLog.d("DcRoutineActions-PSM", "getCurrentParameterValues, mode: $mode")
            } catch (e: Exception) {
                SemLog.w("DcRoutineActions-PSM", "Failed to read EXTREME_BATTERY_SAVER state", e)
                result.put("config_value", "Standard")
            }
        }
        callback.setResponse(result)
    }

    override fun isSupported(context: Context, actionId: String): SupportStatus {
        // Support is gated only on the platform version integer, with no feature check.
        val supported = SemBuild.VERSION.SEM_PLATFORM_INT >= 140500
        return if (supported) SupportStatus.SUPPORTED else SupportStatus.NOT_SUPPORTED
    }

    /**
     * Reasons 1, 3 and 100 count as errors; 100 is the value resolvePowerSavingLevel substitutes
     * for reason 0 when adaptive power saving is set.
     */
    override fun isErrorReason(reason: Int): Boolean = reason == 1 || reason == 3 || reason == 100

    override fun onRequestTemplateContents(context: Context, actionId: String): UiTemplate {
        val items = SparseArray<PowerModeToggle>().also { map ->
            map.put(8, AppUsageCheckItem(context, 0)); map.put(1, CpuLimitItem(context))
            map.put(2, AodItem(context)); map.put(3, AppPowerCheckItem(context))
            map.put(5, AppUsageCheckItem(context, 1)); map.put(6, RefreshRateToggle(context))
            map.put(7, CoverRefreshRateItem(context)); map.put(4, AdaptiveChargeReceiver(context))
            map.put(12, ExtremeBatteryToggle(context)); map.put(0, AutoBrightnessHandler(context))
            map.put(10, DeviceProtectionCheckItem(context)); map.put(11, BackgroundAppHandler(context))
            map.put(14, PowerModeItemM(context))
            map.put(15, PowerModeItemO(context))
        }
        val itemSet = ItemSetCollection(items)
        // The description line is added only when item 4 reports enabled; the title and labels are
        // the same either way.
        val isEligible = itemSet.isEnabled(4)
        val builder = ToggleTemplate.Builder()
            .setTitle(context.getString(R.string.power_saving))
            .setOnLabel(context.getString(R.string.on))
            .setOffLabel(context.getString(R.string.off))
            .setDefaultSelection(true)
        if (isEligible) {
            builder.setDescription(context.getString(R.string.routine_power_saving_dialog_description))
        }
        return builder.build()
    }

    companion object {
        /**
         * Example: not a high version, level 0, the support.ai.powersaving property on and
         * adaptive_power_saving_setting 1 gives 100. On a high version, with level 3, or with the
         * setting at 0, the level comes back unchanged.
         */
        fun resolvePowerSavingLevel(context: Context, level: Int): Int {
            if (!GlanceHelper.isHighVersion() && level == 0 && DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")) {
                if (Settings.Global.getInt(context.contentResolver, "adaptive_power_saving_setting", 0) != 0) return 100
            }
            return level
        }

        @JvmStatic
        fun applyForward(disableReason: Int, previousState: Boolean, toValue: Boolean, fromLevel: String, mpsmSettings: MpsmSettings) {
            SemLog.i("DcRoutineActions-PSM", "onPerformAction, disableReason: $disableReason, prev: $previousState, to: $toValue, mode: $fromLevel")
            // Any non-zero reason, including 100 from resolvePowerSavingLevel, skips both the
            // level change and setPowerSaving, so the action then changes nothing.
            if (disableReason == 0) {
                if (GlanceHelper.isHighVersion() && fromLevel.isNotEmpty()) {
                    try {
                        val shouldEnableExtreme = "Maximum" == fromLevel
                        val currentMaximumMode = mpsmSettings.itemSet.isEnabled(12)
                        SemLog.i("DcRoutineActions-PSM", "Setting EXTREME_BATTERY_SAVER to: $shouldEnableExtreme, currentMaximumMode: $currentMaximumMode")
                        // Item 12 is set on every run with a non-empty level, whether or not power
                        // saving is being turned on. "Maximum" enables it, and any other text,
                        // such as "Standard", disables it.
                        mpsmSettings.itemSet.setEnabled(mpsmSettings.context, 12, shouldEnableExtreme)
                        // The level change is also pushed through toggleUpdate and then
                        // applyIncremental only when power saving is on and stays on. Example:
                        // previous on, target on, item 12 off and level "Maximum" compare true
                        // against false, so the change is applied incrementally; with previous
                        // off, only setPowerSaving follows.
                        if (previousState && toValue && currentMaximumMode != shouldEnableExtreme) {
                            SemLog.i("DcRoutineActions-PSM", "Applying mode change while PSM is already on (Standard <-> Maximum)")
                            mpsmSettings.toggleUpdate(12)
                            mpsmSettings.applyIncremental()
                            SemLog.i("DcRoutineActions-PSM", "Mode change applied via toggleUpdate + applyIncremental")
                        }
                    } catch (e: Exception) {
                        // A failure in the level step is logged and swallowed, so setPowerSaving
                        // below still runs.
                        SemLog.w("DcRoutineActions-PSM", "Failed to set EXTREME_BATTERY_SAVER", e)
                    }
                }
                // setPowerSaving runs even when previousState already equals toValue.
                mpsmSettings.setPowerSaving(toValue)
            }
        }

        @JvmStatic
        fun applyReverse(disableReason: Int, originalState: Boolean, currentPsmOn: Boolean, originalLevel: String, mpsmSettings: MpsmSettings) {
            SemLog.i("DcRoutineActions-PSM", "onPerformReverseAction, rev: $originalState, originalModeValue:$originalLevel, currentPsmOn: $currentPsmOn, disableReason: $disableReason")
            if (disableReason == 0) {
                if (GlanceHelper.isHighVersion() && originalLevel.isNotEmpty()) {
                    try {
                        val shouldEnableExtreme = "Maximum" == originalLevel
                        val currentMaximumMode = mpsmSettings.itemSet.isEnabled(12)
                        SemLog.i("DcRoutineActions-PSM", "Restoring EXTREME_BATTERY_SAVER to: $shouldEnableExtreme, currentMaximumMode: $currentMaximumMode")
                        mpsmSettings.itemSet.setEnabled(mpsmSettings.context, 12, shouldEnableExtreme)
                        // Mirrors applyForward, but tests the captured currentPsmOn together with
                        // originalState: the restored level is applied incrementally only when
                        // power saving is on now and is to stay on.
                        if (currentPsmOn && originalState && currentMaximumMode != shouldEnableExtreme) {
                            SemLog.i("DcRoutineActions-PSM", "Applying mode restoration while PSM stays on (Maximum <-> Standard)")
                            mpsmSettings.toggleUpdate(12)
                            mpsmSettings.applyIncremental()
                            SemLog.i("DcRoutineActions-PSM", "Mode restoration applied via toggleUpdate + applyIncremental")
                        }
                    } catch (e: Exception) {
                        SemLog.w("DcRoutineActions-PSM", "Failed to restore EXTREME_BATTERY_SAVER", e)
                    }
                }
                // Power saving is restored after the level and, like the level step, only when the
                // disable reason is 0.
                mpsmSettings.setPowerSaving(originalState)
            }
        }
    }
}
