/*
 * Exposes the enhanced processing toggle as a routine action: the routine platform checks support,
 * requests a toggle template, reads the current state, asks for labels and runs the action forward
 * or in reverse. Both the current and the prior state come from the Settings.Global key
 * sem_enhanced_cpu_responsiveness, which counts as on only when it equals 1. Forward and reverse
 * runs pass a runnable to the async helpers from DcRoutineAction, then hand the result and the
 * callback to its completion helpers. The static performAction and performReverseAction write the
 * enhanced_processing setting through RoutineSettingController as "1" or "0".
 */
package routine.actions

import android.content.Context
import android.provider.Settings
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.ToggleTemplate
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import app.routine.ui.RoutineSettingController
import processing.tile.EnhancedCpuManager
import processing.tile.ProcessingSpeedManager

class EnhancedCpuAction : DcRoutineAction {

    companion object {
        private val TAG = "DcRoutineActions-EnCPU"

        @JvmStatic
        fun performAction(context: Context, prev: Boolean, to: Boolean) {
            SemLog.i(TAG, "onPerformAction, prev: $prev, to: $to")
            RoutineSettingController.control(
                context,
                "enhanced_processing",
                if (to) "1" else "0"
            )
        }

        @JvmStatic
        fun performReverseAction(context: Context, rev: Boolean) {
            SemLog.i(TAG, "onPerformReverseAction, rev: $rev")
            RoutineSettingController.control(
                context,
                "enhanced_processing",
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
        val ensCPURoutineController = RoutineSettingController()
        // The prior state is read before anything is written so it can go to the runnable
        // alongside the new state; a missing key reads as 0, which means off.
        val defaultState =
            Settings.Global.getInt(context.contentResolver, "sem_enhanced_cpu_responsiveness", 0) == 1
        // A routine with no stored toggle_value is treated as turning the feature off.
        val newState: Boolean = values.getBoolean("toggle_value", false)
        // The runnable's last argument is 0 here and in the reverse path, while the fast charging
        // action passes 1 in both places.
        DcRoutineAction.completeAction(
            performActionAsync(context, actionName, defaultState, newState, 0,
                DelayedActionRunnable(
                    defaultState, newState, ensCPURoutineController, context,
                    0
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
        // This reads the live global setting rather than anything stored with the routine, so a
        // change made outside routines shows up here as well.
        val state = Settings.Global.getInt(context.contentResolver, "sem_enhanced_cpu_responsiveness", 0) == 1
        SemLog.d(TAG, "getCurrentParameterValues, state: $state")
        val DcResponseParameters = ParameterValues.newInstance()
            .put("toggle_value", state)
        callback.setResponse(DcResponseParameters)
    }

    override fun onExecuteReverseAction(
        context: Context,
        actionName: String,
        values: ParameterValues,
        callback: ActionResultCallback
    ) {
        val ensCPURoutineController = RoutineSettingController()
        val newState: Boolean = values.getBoolean("toggle_value", false)

        // Unlike the forward path, this path reads no current state: only the stored toggle value
        // reaches the runnable.
        DcRoutineAction.completeReverseAction(
            performReverseActionAsync(
                context, actionName, newState, 0,
                DelayedBoolRunnable(newState, ensCPURoutineController, context, 0)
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
        // The label follows the stored value, not the device's current state, so a routine saved
        // as on shows "on" even when the setting is off.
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
        // Both conditions must hold, so a device that supports the processing speed feature never
        // offers this toggle, even when enhanced CPU is supported.
        return if (EnhancedCpuManager.isFeatureSupported() &&
            !ProcessingSpeedManager.isFeatureSupported()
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
            .setTitle(context.getString(R.string.enhanced_cpu_title))
            .setOnLabel(context.getString(R.string.on))
            .setOffLabel(context.getString(R.string.off))
            .setDefaultSelection(true)
            .build()
    }
}
