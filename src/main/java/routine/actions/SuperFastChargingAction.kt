/*
 * Routine action that toggles super fast cable charging as a boolean. Executing records the live
 * state as prev and reads the target from toggle_value. It passes both, with a reason fixed at 0,
 * to performActionAsync together with a runnable; the reverse path passes only the value.
 * performAction and performReverseAction wait 500 ms and then write "1" or "0" to
 * "super_fast_cable_charging" with no condition. The template offers an on/off toggle.
 */
package routine.actions

import android.content.Context
import app.battery.BatterySettingUtils
import app.routine.ui.RoutineSettingController
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.ToggleTemplate
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog

class SuperFastChargingAction : DcRoutineAction {
    override fun onExecuteAction(
        context: Context,
        actionId: String,
        parameterValue: ParameterValues,
        callback: ActionResultCallback
    ) {
        val controller = RoutineSettingController()

        val prev = BatterySettingUtils.isSuperFastChargingEnabled(context)
        // A missing toggle_value counts as false, so absent parameters lead to charging being
        // turned off.
        val to: Boolean =
            parameterValue.getBoolean("toggle_value", false)
        // There is no validation here, so the reason handed to performActionAsync is always 0.
        val reason = 0

        val future = performActionAsync(
            context,
            actionId,
            prev,
            to,
            reason,
            // 4 selects the task the shared runnable performs
            DelayedActionRunnable(prev, to, controller, context, 4)
        )
        DcRoutineAction.completeAction(future, callback)
    }

    override fun getCurrentValues(
        context: Context,
        actionId: String,
        parameterValue: ParameterValues,
        callback: ResponseCallback
    ) {
        val state = BatterySettingUtils.isSuperFastChargingEnabled(context)
        SemLog.d(
            TAG,
            "getCurrentParameterValues, state: $state"
        )

        val result = ParameterValues.newInstance()
        // Reports the live setting, not the value passed in parameterValue.
        result.put("toggle_value", state)
        callback.setResponse(result)
    }

    override fun onExecuteReverseAction(
        context: Context,
        actionId: String,
        parameterValue: ParameterValues,
        callback: ActionResultCallback
    ) {
        val controller = RoutineSettingController()

        val value: Boolean =
            parameterValue.getBoolean("toggle_value", false)
        val reason = 0

        val future = performReverseActionAsync(
            context,
            actionId,
            value,
            reason,
            // 4 selects the task the shared runnable performs
            DelayedBoolRunnable(value, controller, context, 4)
        )
        DcRoutineAction.completeReverseAction(future, callback)
    }

    override fun isSupported(context: Context, actionId: String): SupportStatus {
        // Supported only when both fast cable charging and super fast cable charging are
        // supported.
        if (BatterySettingUtils.isFastCableChargingSupported() && BatterySettingUtils.isSuperFastCableSupported()) {
            return SupportStatus.SUPPORTED
        }
        return SupportStatus.NOT_SUPPORTED
    }

    override fun onRequestTemplateContents(
        context: Context,
        createConfigurationTemplate: String
    ): UiTemplate {
        // The toggle starts selected. Reads of toggle_value elsewhere in this class default to
        // false when the key is missing.
        return ToggleTemplate.Builder()
            .setTitle(context.getString(R.string.super_fast_cable_charging))
            .setOnLabel(context.getString(R.string.on))
            .setOffLabel(context.getString(R.string.off))
            .setDefaultSelection(true)
            .build()
    }

    override fun getParameterLabels(
        context: Context,
        reverseActionId: String,
        parameterValue: ParameterValues,
        callback: ResponseCallback
    ) {
        val state: Boolean =
            parameterValue.getBoolean("toggle_value", false)
        SemLog.i(
            TAG,
            "getParameterLabel, state : $state, parameterValue : " + parameterValue.toJsonString()
        )

        val label: String
        // The label mirrors the toggle, and a missing toggle_value yields the off label.
        if (state) {
            label = context.getString(R.string.on)
        } else {
            label = context.getString(R.string.off)
        }

        callback.setResponse(label)
    }

    companion object {
        private const val TAG = "DcRoutineActions-SuperFastCharging"

        @JvmStatic
        fun performAction(context: Context, prev: Boolean, to: Boolean) {
            try {
                // Blocks the calling thread for 500 ms before writing. An interruption is only
                // logged, and the write below still runs.
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                SemLog.e(
                    TAG,
                    "Interrupted during delay"
                )
            }

            SemLog.i(
                TAG,
                "onPerformAction, prev: $prev, to: $to"
            )
            // Maps the boolean to "1" or "0" for the setting.
            RoutineSettingController.control(
                context,
                "super_fast_cable_charging",
                if (to) "1" else "0"
            )
        }

        @JvmStatic
        fun performReverseAction(context: Context, rev: Boolean) {
            try {
                // Same 500 ms wait and interruption handling as performAction, so both directions
                // apply with the same delay.
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                SemLog.e(
                    TAG,
                    "Interrupted during delay"
                )
            }

            SemLog.i(
                TAG,
                "onPerformReverseAction, rev: $rev"
            )
            // rev is written the same way: true gives "1" and false gives "0".
            RoutineSettingController.control(
                context,
                "super_fast_cable_charging",
                if (rev) "1" else "0"
            )
        }
    }
}
