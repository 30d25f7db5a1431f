/*
 * Exposes fast wireless charging as a routine toggle action. The routine host reads its support,
 * labels, current value and template here, and runs the action forward or in reverse. Both run
 * paths capture their values and hand a block to performActionAsync or performReverseActionAsync.
 * Whatever those return is passed to DcRoutineAction.completeAction or completeReverseAction with
 * the callback. The block calls a companion helper that waits 500 ms and then writes "1" or "0"
 * under "fast_wireless_charging" through RoutineSettingController, while reads go through
 * BatterySettingUtils.
 */
package routine.actions

import android.content.Context
import app.battery.BatterySettingUtils
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.ToggleTemplate
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import app.compat.DcFeatureConfig
import app.routine.ui.RoutineSettingController

/**
 * DC Action handler: Fast Wireless Charging
 */
class FastWirelessChargingAction : DcRoutineAction {

    override fun onExecuteAction(context: Context, actionId: String, actionData: ParameterValues, callback: ActionResultCallback) {
        val writer = RoutineSettingController()
        // The state is read before the block is handed over, so previousState reflects the setting
        // when the action was requested; a missing toggle_value counts as off.
        val previousState = BatterySettingUtils.isWirelessFastChargingEnabled(context)
        val toValue = actionData.getBoolean("toggle_value", false)
        DcRoutineAction.completeAction(performActionAsync(context, actionId, previousState, toValue, 0) {
            applyForward(context, previousState, toValue)
        }, callback)
    }

    override fun onExecuteReverseAction(context: Context, actionId: String, reverseData: ParameterValues, callback: ActionResultCallback) {
        val writer = RoutineSettingController()
        val originalState = reverseData.getBoolean("toggle_value", false)
        // Reverse data carries the value to restore, and it is written as is, without being
        // compared to the current state.
        DcRoutineAction.completeReverseAction(performReverseActionAsync(context, actionId, originalState, 0) {
            applyReverse(context, originalState)
        }, callback)
    }

    override fun getParameterLabels(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        val isEnabled = parameterValue.getBoolean("toggle_value", false)
        SemLog.i("DcRoutineActions-FWC", "getParameterLabel, state : $isEnabled, parameterValue : " + parameterValue.toJsonString())
        // true maps to the on label, and false or a missing toggle_value maps to the off label.
        callback.setResponse(if (isEnabled) context.getString(R.string.on) else context.getString(R.string.off))
    }

    override fun getCurrentValues(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        val isEnabled = BatterySettingUtils.isWirelessFastChargingEnabled(context)
        SemLog.d("DcRoutineActions-FWC", "getCurrentParameterValues, state: $isEnabled")
        // Reports the live setting under the same toggle_value key that the forward and reverse
        // paths read.
        callback.setResponse(ParameterValues.newInstance().put("toggle_value", isEnabled))
    }

    override fun isSupported(context: Context, actionId: String): SupportStatus {
        // Both the library check and the power.ufast.wireless feature property must hold; if
        // either one is false, the action is NOT_SUPPORTED.
        val supported = BatterySettingUtils.isFastWirelessChargingSupported() && DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")
        return if (supported) SupportStatus.SUPPORTED else SupportStatus.NOT_SUPPORTED
    }

    override fun onRequestTemplateContents(context: Context, actionId: String): UiTemplate {
        return ToggleTemplate.Builder()
            .setTitle(context.getString(R.string.fast_wireless_charging))
            .setOnLabel(context.getString(R.string.on))
            .setOffLabel(context.getString(R.string.off))
            .setDefaultSelection(true)
            .build()
    }

    companion object {
        @JvmStatic
        fun applyForward(context: Context, previousState: Boolean, toValue: Boolean) {
            // The half-second pause runs inside the block before the write. If the thread is
            // interrupted, the pause ends early, the event is logged and the write still happens.
            try { Thread.sleep(500L) } catch (e: InterruptedException) { SemLog.e("DcRoutineActions-FWC", "Interrupted during delay") }
            SemLog.i("DcRoutineActions-FWC", "onPerformAction, prev: $previousState, to: $toValue")
            RoutineSettingController.control(context, "fast_wireless_charging", if (toValue) "1" else "0")
        }

        @JvmStatic
        fun applyReverse(context: Context, originalState: Boolean) {
            try { Thread.sleep(500L) } catch (e: InterruptedException) { SemLog.e("DcRoutineActions-FWC", "Interrupted during delay") }
            SemLog.i("DcRoutineActions-FWC", "onPerformReverseAction, rev: $originalState")
            RoutineSettingController.control(context, "fast_wireless_charging", if (originalState) "1" else "0")
        }
    }
}
