/*
 * Routine action that sets battery protection as a "mode,threshold" string. Executing reads the
 * current pair as prev, builds the target with buildConfigValue, and checks it with
 * validateConfig. It then hands all three to performActionAsync with a runnable; the reverse path
 * does the same without prev. performAction and performReverseAction write the "protect_battery"
 * setting only when the reason is 0. getCurrentValues and getParameterLabels report the state back
 * to the routines framework.
 */
package routine.actions

import android.content.Context
import app.battery.JalviBexHelper
import app.valvaren.DispatchRunnable
import protection.pattern.BatteryFeatureUtil
import app.feature.JalviBexUtil
import app.routine.ui.RoutineSettingController
import app.velmelin.utils.VelmelinUtils.Companion.isVelmelinSleepOff
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.util.SemLog

class JalviBexAction : DcRoutineAction {
    override fun onExecuteAction(
        context: Context,
        actionId: String,
        parameterValue: ParameterValues,
        callback: ActionResultCallback
    ) {
        val controller = RoutineSettingController()

        // prev captures the mode and threshold before any change, in the same comma-joined form as
        // the target.
        val prev = JalviBexHelper.getProtectionMode(context).toString() + "," +
                JalviBexHelper.getProtectionThreshold(context)
        val config: String = parameterValue.getString(
            "config_value",
            ""
        )
        // A missing toggle_value counts as true, so absent parameters lead to protection being
        // turned on.
        val toggleValue: Boolean =
            parameterValue.getBoolean("toggle_value", true)

        val to = buildConfigValue(context, config, toggleValue)
        // The reason is computed before the async call. A nonzero result (200) later makes
        // performAction skip the setting write.
        val reason = validateConfig(context, to)

        val future = performActionAsync(
            context,
            actionId,
            prev,
            to,
            reason,
            MultiTaskRunnable(prev, to, reason, controller, context)
        )
        DcRoutineAction.completeAction(future, callback)
    }

    override fun getCurrentValues(
        context: Context,
        actionId: String,
        parameterValue: ParameterValues,
        callback: ResponseCallback
    ) {
        // Picks the mode to report in steps. When protection is disabled, the saved mode replaces
        // the live one. A mode of 2 is swapped for the previous mode, and -1 falls back to the
        // policy default. The order matters: a saved mode of 2 or -1 still passes through the
        // later checks.
        var state = JalviBexHelper.getProtectionMode(context)

        val mode = JalviBexHelper.isProtectionEnabled(context)
        if (!mode) {
            state = JalviBexHelper.getSavedProtectionMode(context)
        }
        if (state == 2) {
            state = JalviBexHelper.getPreviousProtectionMode(context)
        }
        if (state == -1) {
            state = JalviBexHelper.instance.createPolicy().getDefaultProtectionMode(context)
        }
        val value = state.toString() + "," + JalviBexHelper.getProtectionThreshold(context)
        SemLog.d(
            TAG,
            "getCurrentParameterValues, values: $value , state: $mode"
        )

        val result = ParameterValues.newInstance()
        // toggle_value reports whether protection is enabled, separately from the mode carried in
        // config_value.
        result.put("toggle_value", mode)
        result.put("config_value", value)

        callback.setResponse(result)
    }

    override fun onExecuteReverseAction(
        context: Context,
        actionId: String,
        parameterValue: ParameterValues,
        callback: ActionResultCallback
    ) {
        val controller = RoutineSettingController()
        val config: String = parameterValue.getString(
            "config_value",
            ""
        )

        val toggleValue: Boolean =
            parameterValue.getBoolean("toggle_value", true)
        // Reuses buildConfigValue, so an empty or mode-only config is completed with the current
        // threshold before validation.
        val value = buildConfigValue(context, config, toggleValue)
        val reason = validateConfig(context, value)

        val future = performReverseActionAsync(
            context,
            actionId,
            value,
            reason,
            DispatchRunnable(value, reason, controller, context)
        )
        DcRoutineAction.completeReverseAction(future, callback)
    }

    override fun isSupported(context: Context, actionId: String): SupportStatus {
        if (JalviBexHelper.isProtectionSupported()) {
            JalviBexHelper.instance.createPolicy()
            // Support needs both the static support check and the availability check for this
            // context.
            val isSupportedFlag = BatteryFeatureUtil.isProtectionAvailable(context)
            if (isSupportedFlag) {
                return SupportStatus.SUPPORTED
            }
        }
        return SupportStatus.NOT_SUPPORTED
    }

    override fun getParameterLabels(
        context: Context,
        reverseActionId: String,
        parameterValue: ParameterValues,
        callback: ResponseCallback
    ) {
        val config: String = parameterValue.getString(
            "config_value",
            ""
        )
        val toggleValue: Boolean =
            parameterValue.getBoolean("toggle_value", true)
        SemLog.i(
            TAG,
            "getParameterLabel, state : $toggleValue, configValue : $config" +
                    " parameterValue = " + parameterValue.toJsonString()
        )

        var label: String
        // split[0] is the mode and split[1] the threshold. buildConfigValue always yields a comma,
        // so a mode-only "1" becomes "1,<threshold>" and split[1] exists. For mode "1", split[1]
        // must parse as an integer, or toInt throws.
        val split = buildConfigValue(context, config, toggleValue).split(",").toTypedArray()
        if (toggleValue) {
            label = when (split[0]) {
                "3" -> context.getString(R.string.battery_protection_basic)
                "1" -> {
                    val threshold =
                        context.getString(R.string.battery_protection_maximum_threshold_percent)
                    context.getString(R.string.battery_protection_maximum) + "\n" + String.format(
                        threshold,
                        split[1].toInt()
                    )
                }

                "4" -> {
                    val adaptive = context.getString(R.string.adaptive_protection_on)
                    context.getString(R.string.battery_protection_basic) + "\n" + String.format(
                        adaptive,
                        context.getString(R.string.customization_service_status_on)
                    )
                }

                else -> context.getString(R.string.battery_protection_maximum)
            }
        } else {
            // Any false toggle gives the off label, whatever the config holds.
            label = context.getString(R.string.off)
        }
        callback.setResponse(label)
    }

    companion object {
        private const val TAG = "DcRoutineActions-ProtectionBattery"

        @JvmStatic
        fun performReverseAction(context: Context, rev: String, ret: Int) {
            SemLog.i(
                TAG,
                "onPerformReverseAction, rev: $rev reason: $ret"
            )

            // Only a reason of 0 writes the setting. Any other value is only logged.
            if (ret == 0) {
                RoutineSettingController.control(
                    context,
                    "protect_battery",
                    rev
                )
            }
        }

        @JvmStatic
        fun performAction(context: Context, reason: Int, prev: String, to: String) {
            SemLog.i(
                TAG,
                "onPerformAction, prev: $prev, to: $to, reason : $reason"
            )

            if (reason == 0) {
                RoutineSettingController.control(
                    context,
                    "protect_battery",
                    to
                )
            }
        }

        @JvmStatic
        fun buildConfigValue(
            context: Context,
            config: String,
            toggleValue: Boolean
        ): String {
            // Builds the target from the current threshold. If the toggle is false, the result is
            // "0,<threshold>". An empty config gives "1,<threshold>", and "3" gives
            // "3,<threshold>". A config that already has a comma, such as "4,90", is returned
            // unchanged.
            val chargingType = JalviBexHelper.getProtectionThreshold(context)
            return if (toggleValue) {
                if (config.isEmpty()) {
                    "1," + chargingType
                } else if (!config.contains(",")) {
                    config + "," + chargingType
                } else {
                    config
                }
            } else {
                "0," + chargingType
            }
        }

        // Returns 0 on success, 200 when mode "4" (adaptive protection) cannot be set
        @JvmStatic
        fun validateConfig(context: Context, value: String): Int {
            val configBits = value.split(",").toTypedArray()
            // Only mode "4" is checked. Every other mode, including "0" for off, returns 0.
            if ("4" == configBits[0]) {
                val policy = JalviBexHelper.instance
                    .createPolicy()
                // Adaptive mode needs the policy to be a JalviBexUtil and Velmelin not
                // to be turned off.
                val isAdaptiveSettingSupported = (policy is JalviBexUtil)
                        && !isVelmelinSleepOff(context)
                if (!isAdaptiveSettingSupported) {
                    SemLog.i(
                        TAG,
                        "fail : can't set AdaptiveProtection"
                    )
                    return 200
                }
            }
            return 0
        }
    }
}
