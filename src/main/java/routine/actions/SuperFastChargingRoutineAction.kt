/*
 * Exposes super fast cable charging as an on/off routine action backed by the
 * "super_fast_cable_charging" setting. State is read from AdaptiveBatteryHelper and reported as
 * "toggle_value". performAction and performReverseAction pass a fixed reason of 0 to the result
 * builders, with a lambda that writes "1" or "0" through SettingsWriter. Each write is preceded by
 * a 500 ms sleep on the calling thread. The action also supplies its own toggle template for the
 * routine UI.
 */
package routine.actions

import android.content.Context
import battery.AdaptiveBatteryHelper
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.ToggleTemplate
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import routine.settings.SettingsWriter

// Toggle for super fast charging feature
class SuperFastChargingRoutineAction : EbsAppsListAdapter {

    companion object {
        private const val TAG = "DcRoutineActions-SuperFastCharging"

        /**
         * Blocks the calling thread for 500 ms; if interrupted, the error is logged and the write
         * still happens. prev is only logged.
         */
        @JvmStatic
        fun setSuperFastChargingState(
            context: Context, prev: Boolean, new: Boolean) {
            // Wait briefly before writing the setting
            try {
                Thread.sleep(500)
            } catch (e : InterruptedException) {
                SemLog.e(TAG, "Interrupted during delay")
            }
            SemLog.i(TAG, "onPerformAction, prev: $prev, to: $new")
            SettingsWriter.writeSetting(
                context, "super_fast_cable_charging", if (new) "1" else "0")
        }

        /**
         * Uses the same 500 ms blocking delay and interrupt handling as the forward setter.
         */
        @JvmStatic
        fun setSuperFastChargingReverseState(context: Context, rev: Boolean) {
            try {
                Thread.sleep(500)
            } catch (e : InterruptedException) {
                SemLog.e(TAG, "Interrupted during delay")
            }
            SemLog.i(TAG, "onPerformReverseAction, rev: $rev")
            SettingsWriter.writeSetting(
                context, "super_fast_cable_charging", if (rev) "1" else "0")
        }
    }

    /**
     * Reports the live setting, so during the 500 ms before a pending write it still shows the old
     * value.
     */
    override fun getCurrentParameterValues(
        context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback) {
        val state = AdaptiveBatteryHelper.isSuperFastChargingEnabled(context)

        SemLog.d(TAG, "getCurrentParameterValues, state: $state")
        cb.setResponse(ParameterValues.newInstance().put(
            "toggle_value", state
        ))
    }

    override fun performAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback) {
        val prev = AdaptiveBatteryHelper.isSuperFastChargingEnabled(context)
        // A missing "toggle_value" defaults to false, which turns the feature off.
        val new = p.getBoolean("toggle_value", false)
        val result = buildActionResult(context, actionId, prev, new, 0) { reason ->
            setSuperFastChargingState(context, prev, new)
        }
        sendActionResult(result, cb)
    }

    override fun performReverseAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback) {
        val rev = p.getBoolean("toggle_value", false)
        // The lambda ignores its reason argument.
        val result = buildReverseActionResult(context, actionId, rev, 0) { reason ->
            setSuperFastChargingReverseState(context, rev)
        }
        sendReverseActionResult(result, cb)
    }

    /**
     * Both AdaptiveBatteryHelper checks must pass, and neither takes the context, unlike the
     * battery protection actions' check.
     */
    override fun isSupported(context: Context, actionId: String)
        = if (AdaptiveBatteryHelper.isSupported() &&
            AdaptiveBatteryHelper.isAvailable())
            SupportStatus.SUPPORTED
        else
            SupportStatus.NOT_SUPPORTED

    override fun getParameterLabel(context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback) {
        // The label comes from the passed parameters, not the current setting.
        val state = p.getBoolean("toggle_value", false)
        SemLog.i(TAG, "getParameterLabel, state : $state, parameterValue : ${p.toJsonString()}")
        cb.setResponse(
            if (state) context.getString(R.string.on) else context.getString(R.string.off))
    }

    /**
     * The template starts with On selected, while performAction treats a request lacking
     * "toggle_value" as off.
     */
    override fun onRequestTemplateContents(context: Context, actionId: String): UiTemplate {
        return ToggleTemplate.Builder()
            .setTitle(context.getString(R.string.super_fast_cable_charging))
            .setOnLabel(context.getString(R.string.on)).setOffLabel(context.getString(R.string.off))
            .setDefaultSelection(true)
            .build()
    }
}
