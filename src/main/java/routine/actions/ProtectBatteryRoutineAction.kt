/*
 * Exposes battery protection as an on/off routine action backed by the "protect_battery" setting.
 * It reads the current state through BatteryProtectionSettings.isEnabled and reports it as
 * "toggle_value". performAction and performReverseAction read the desired boolean from that same
 * key. Both pass a fixed reason of 0 to the result builders, along with a lambda that writes "1"
 * or "0" through SettingsWriter and ignores its reason argument. Labels are plain On or Off.
 */
package routine.actions

import android.content.Context
import battery.BatteryProtectionSettings
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.util.SemLog
import routine.settings.SettingsWriter

/**
 * Toggle for battery protection feature
 */
class ProtectBatteryRoutineAction : EbsAppsListAdapter {

    companion object {
        private const val TAG = "DcRoutineActions-ProtectBattery"

        /**
         * prev is only logged. The written value depends on new alone: true is stored as "1" and
         * false as "0".
         */
        @JvmStatic
        fun setProtectBatteryState(context: Context, prev: Boolean, new: Boolean) {
            SemLog.i(TAG, "onPerformAction, prev: $prev, to: $new")
            SettingsWriter.writeSetting(context, "protect_battery", if (new) "1" else "0")
        }

        @JvmStatic
        fun setProtectBatteryReverseState(context: Context, rev: Boolean) {
            SemLog.i(TAG, "onPerformReverseAction, rev: $rev")
            SettingsWriter.writeSetting(context, "protect_battery", if (rev) "1" else "0")
        }
    }

    override fun getCurrentParameterValues(context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback) {
        val state = BatteryProtectionSettings.isEnabled(context)

        SemLog.d(TAG, "getCurrentParameterValues, state: $state")
        cb.setResponse(ParameterValues.newInstance().put(
            "toggle_value", state
        ))
    }

    override fun performAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback) {
        // Read before any write so the result can be built from both the old and the requested
        // state.
        val prev = BatteryProtectionSettings.isEnabled(context)
        // A missing "toggle_value" defaults to false, so such a request turns protection off.
        val new = p.getBoolean("toggle_value", false)
        val result = buildActionResult(context, actionId, prev, new, 0) { reason ->
            setProtectBatteryState(context, prev, new)
        }
        sendActionResult(result, cb)
    }

    override fun performReverseAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback) {
        val rev = p.getBoolean("toggle_value", false)
        val result = buildReverseActionResult(context, actionId, rev, 0) { reason ->
            setProtectBatteryReverseState(context, rev)
        }
        sendReverseActionResult(result, cb)
    }

    /**
     * Both conditions are required; ProtectionBatteryRoutineAction uses the same check.
     */
    override fun isSupported(context: Context, actionId: String): SupportStatus
        = if (BatteryProtectionSettings.isSupported() &&
            BatteryProtectionSettings.controller.activeProtection.isProtectBatteryOff(context))
            SupportStatus.SUPPORTED
        else
            SupportStatus.NOT_SUPPORTED

    override fun getParameterLabel(context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback) {

        // The label reflects the passed parameters, not the current setting.
        val state = p.getBoolean("toggle_value", false)
        SemLog.i(TAG, "getParameterLabel, state : $state, parameterValue : ${p.toJsonString()}")
        cb.setResponse(
            if (state) context.getString(R.string.on) else context.getString(R.string.off))
    }
}
