/*
 * Exposes battery protection as a routine action with one boolean parameter, "toggle_value".
 * Execute and reverse each pick a target value, hand it with a new RoutineSettingController to a
 * delayed runnable through the shared async helpers, and pass the resulting future to the
 * DcRoutineAction completion helpers. Current values come from JalviBexHelper.isJalviBexActive,
 * labels map the parameter to on/off strings, and the companion functions write "1" or "0" under
 * the "protect_battery" key.
 */
package routine.actions

import app.battery.JalviBexHelper
import protection.pattern.BatteryFeatureUtil

import android.content.Context

import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.util.SemLog

import app.routine.ui.RoutineSettingController

/**
 * Routine action for battery protection. The toggle reflects isJalviBexActive and is
 * written through the controller as "1" or "0".
 */
class ProtectBatteryAction : DcRoutineAction {

    override fun onExecuteAction(
        context: Context,
        actionId: String,
        parameters: ParameterValues,
        actionResult: ActionResultCallback
    ) {
        val controller = RoutineSettingController()
        // Live state captured before the action changes anything, passed alongside the requested
        // state.
        val initialValue = JalviBexHelper.isJalviBexActive(context)
        // A missing parameter defaults to false, so an absent toggle requests turning protection
        // off.
        val state = parameters.getBoolean("toggle_value", false)
        val future = performActionAsync(context, actionId, initialValue, state, 0,
            DelayedActionRunnable(initialValue, state, controller, context, 3))
        DcRoutineAction.completeAction(future, actionResult)
    }

    override fun getCurrentValues(
        context: Context,
        actionId: String,
        parameterValues: ParameterValues,
        responseCallback: ResponseCallback
    ) {
        val state = JalviBexHelper.isJalviBexActive(context)
        SemLog.d("DcRoutineActions-ProtectBattery", "getCurrentParameterValues, state: $state")
        // Reported under the same key that onExecuteAction and onExecuteReverseAction read, so the
        // stored value can come back later as pastParamValues.
        responseCallback.setResponse(ParameterValues.newInstance().put("toggle_value", state))
    }

    override fun onExecuteReverseAction(
        context: Context,
        actionId: String,
        pastParamValues: ParameterValues,
        actionResult: ActionResultCallback
    ) {
        val controller = RoutineSettingController()
        // Reverse restores the previously recorded value rather than inverting the current state;
        // a missing key restores false.
        val initialValue = pastParamValues.getBoolean("toggle_value", false)
        val future = performReverseActionAsync(context, actionId, initialValue, 0,
            DelayedBoolRunnable(initialValue, controller, context, 3))
        DcRoutineAction.completeReverseAction(future, actionResult)
    }

    override fun getParameterLabels(
        context: Context,
        actionId: String,
        parameterValues: ParameterValues,
        labelsResult: ResponseCallback
    ) {
        val state = parameterValues.getBoolean("toggle_value", false)
        SemLog.i("DcRoutineActions-ProtectBattery", "getParameterLabel, state : $state, parameterValue : ${parameterValues.toJsonString()}")
        // The label depends only on the passed parameter, not on the device's current protection
        // state.
        labelsResult.setResponse(if (state) context.getString(R.string.on) else context.getString(R.string.off))
    }

    override fun isSupported(context: Context, actionId: String): SupportStatus {
        if (JalviBexHelper.isProtectionAvailable()) {
            // The policy is created whenever protection is available, even if the feature check
            // below then reports unsupported.
            JalviBexHelper.createPolicy()
            // Both checks must pass; for example, protection available but BatteryFeatureUtil
            // unsupported still yields NOT_SUPPORTED.
            if (BatteryFeatureUtil.isSupported(context)) {
                return SupportStatus.SUPPORTED
            }
        }
        return SupportStatus.NOT_SUPPORTED
    }

    companion object {
        @JvmStatic
        fun applyProtectBattery(context: Context, prev: Boolean, to: Boolean) {
            // prev is only logged; the written value depends solely on to.
            SemLog.i("DcRoutineActions-ProtectBattery", "onPerformAction, prev: $prev, to: $to")
            RoutineSettingController.control(context, "protect_battery", if (to) "1" else "0")
        }

        @JvmStatic
        fun reverseProtectBattery(context: Context, rev: Boolean) {
            SemLog.i("DcRoutineActions-ProtectBattery", "onPerformReverseAction, rev: $rev")
            // Uses the same key and encoding as applyProtectBattery, so rev = true writes "1".
            RoutineSettingController.control(context, "protect_battery", if (rev) "1" else "0")
        }
    }
}
