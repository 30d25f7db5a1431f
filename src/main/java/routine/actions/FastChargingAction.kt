/*
 * Exposes fast cable charging as a routine action with the same structure as the enhanced
 * processing action, including support checks, a toggle template, current state, labels, and
 * forward and reverse runs. Current and prior state come from
 * BatterySettingUtils.isAdaptiveFastChargingEnabled, while writes go to the fast_cable_charging
 * setting through RoutineSettingController as "1" or "0". Forward and reverse runs wrap the stored
 * toggle value in a runnable, hand it to the async helpers from DcRoutineAction, and pass the
 * result to its completion helpers with the callback. Both static write methods sleep for 500 ms
 * before writing.
 */
package routine.actions

import android.content.Context
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.ToggleTemplate
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import app.battery.BatterySettingUtils
import app.routine.ui.RoutineSettingController

class FastChargingAction : DcRoutineAction {

    companion object {
        private val TAG = "DcRoutineActions-FastCharging"

        @JvmStatic
        fun performAction(context: Context, prev: Boolean, to: Boolean) {
            // The 500 ms sleep blocks the calling thread before the write. If the thread is
            // interrupted, the exception is logged and the write still happens, and catching the
            // exception leaves the thread's interrupt flag cleared.
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                SemLog.e(TAG, "Interrupted during delay")
            }
            SemLog.i(TAG, "onPerformAction, prev: $prev, to: $to")

            // prev is used only in the log, so the write depends only on to: true writes "1" and
            // false writes "0".
            RoutineSettingController.control(
                context,
                "fast_cable_charging",
                if (to) "1" else "0"
            )
        }

        @JvmStatic
        fun performReverseAction(context: Context, rev: Boolean) {
            // This uses the same 500 ms blocking delay and the same interrupt handling as the
            // forward write.
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                SemLog.e(TAG, "Interrupted during delay")
            }
            SemLog.i(TAG, "onPerformReverseAction, rev: $rev")

            // The restored state rev is written directly, so false writes "0" whatever the current
            // state is.
            RoutineSettingController.control(
                context,
                "fast_cable_charging",
                if (rev) "1" else "0"
            )
        }
    }

    override fun onExecuteAction(
        context: Context,
        actionName: String,
        values: ParameterValues,
        callback: ActionResultCallback
    ) {
        val routineController = RoutineSettingController()
        // The prior state comes from the adaptive fast charging check, while writes target
        // fast_cable_charging, so both must describe the same setting for the prior and new values
        // to line up.
        val defaultState = BatterySettingUtils.isAdaptiveFastChargingEnabled(context)
        // A routine with no stored toggle_value is treated as turning fast charging off.
        val newState: Boolean = values.getBoolean("toggle_value", false)

        // The runnable's last argument is 1 here and in the reverse path, while the enhanced
        // processing action passes 0.
        DcRoutineAction.completeAction(
            performActionAsync(context, actionName, defaultState, newState, 0,
                DelayedActionRunnable(
                    defaultState, newState, routineController, context,
                    1
                )
            ), callback
        )
    }

    override fun getCurrentValues(
        context: Context,
        actionName: String,
        values: ParameterValues,
        callback: ResponseCallback
    ) {
        // This reports the live device state rather than the value stored with the routine.
        val state = BatterySettingUtils.isAdaptiveFastChargingEnabled(context)
        SemLog.d(TAG, "getCurrentParameterValues, state: $state")
        val response = ParameterValues.newInstance()
            .put("toggle_value", state)
        callback.setResponse(response)
    }

    override fun onExecuteReverseAction(
        context: Context,
        actionName: String,
        values: ParameterValues,
        callback: ActionResultCallback
    ) {
        val routineController = RoutineSettingController()
        val newState: Boolean = values.getBoolean("toggle_value", false)

        // Only the stored toggle value is passed on; the reverse path takes no reading of the
        // current charging state.
        DcRoutineAction.completeReverseAction(
            performReverseActionAsync(
                context, actionName, newState, 0,
                DelayedBoolRunnable(newState, routineController, context, 1)
            ), callback
        )
    }

    override fun getParameterLabels(
        context: Context,
        actionName: String,
        values: ParameterValues,
        callback: ResponseCallback
    ) {
        val state: Boolean = values.getBoolean("toggle_value", false)
        SemLog.i(TAG, "getParameterLabel, state : $state, parameterValue : ${values.toJsonString()}")

        // The label reflects the stored value, so the UI can show "on" while the device state is
        // off.
        val label = if (state) {
            context.getString(R.string.on)
        } else {
            context.getString(R.string.off)
        }
        callback.setResponse(label)
    }

    override fun isSupported(
        context: Context,
        actionName: String
    ): SupportStatus {
        // The action is offered only when both fast cable charging and the
        // high-voltage-during-charging check are supported; if either one is missing, it reports
        // NOT_SUPPORTED.
        return if (BatterySettingUtils.isFastCableChargingSupported() &&
            BatterySettingUtils.isHvDuringChargingSupported()
        ) {
            SupportStatus.SUPPORTED
        } else {
            SupportStatus.NOT_SUPPORTED
        }
    }

    override fun onRequestTemplateContents(
        context: Context,
        actionName: String
    ): UiTemplate {
        // New routines start with the toggle selected on.
        return ToggleTemplate.Builder()
            .setTitle(context.getString(R.string.fast_charging))
            .setOnLabel(context.getString(R.string.on))
            .setOffLabel(context.getString(R.string.off))
            .setDefaultSelection(true)
            .build()
    }
}
