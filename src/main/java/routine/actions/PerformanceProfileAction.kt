/*
 * Exposes the low heat performance profile as a routine toggle, where on shows the comfort label
 * and off the standard label. Forward and reverse runs each build a LowHeatModeSupport for the
 * caller's context and capture it in a block passed to performActionAsync or
 * performReverseActionAsync. The result goes to DcRoutineAction.completeAction or
 * completeReverseAction. The block sets mode 1 or 0 and then notifies GradientHelper of a
 * "performance_optimization" change. Current values are read straight from the "sem_low_heat_mode"
 * global setting.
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
import performance.LowHeatModeSupport
import app.graphics.GradientHelper

/**
 * DC Action handler: Performance Profile (LowHeatMode)
 */
class PerformanceProfileAction : DcRoutineAction {

    override fun onExecuteAction(context: Context, actionId: String, actionData: ParameterValues, callback: ActionResultCallback) {
        val lowHeatMode = LowHeatModeSupport(context)
        // Only mode 1 counts as on; any other mode reported by getMode is treated as off.
        val previousState = lowHeatMode.getMode() == 1
        val toValue = actionData.getBoolean("toggle_value", false)
        DcRoutineAction.completeAction(performActionAsync(context, actionId, previousState, toValue, 0) {
            applyForward(previousState, toValue, lowHeatMode, context)
        }, callback)
    }

    override fun onExecuteReverseAction(context: Context, actionId: String, reverseData: ParameterValues, callback: ActionResultCallback) {
        val lowHeatMode = LowHeatModeSupport(context)
        // A missing toggle_value restores mode 0.
        val originalState = reverseData.getBoolean("toggle_value", false)
        DcRoutineAction.completeReverseAction(performReverseActionAsync(context, actionId, originalState, 0) {
            applyReverse(originalState, lowHeatMode, context)
        }, callback)
    }

    override fun getParameterLabels(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        val isEnabled = parameterValue.getBoolean("toggle_value", false)
        SemLog.i("DcRoutineActions-PerformanceProfile", "getParameterLabel, state : $isEnabled, parameterValue : " + parameterValue.toJsonString())
        callback.setResponse(if (isEnabled) context.getString(R.string.performance_optimization_option_comfort) else context.getString(R.string.performance_optimization_option_standard))
    }

    override fun getCurrentValues(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        // Reads the global setting directly instead of calling LowHeatModeSupport.getMode: 1 means
        // on, and anything else means off, including an absent setting that defaults to 0.
        val state = Settings.Global.getInt(context.contentResolver, "sem_low_heat_mode", 0)
        val isEnabled = state == 1
        SemLog.d("DcRoutineActions-PerformanceProfile", "getCurrentParameterValues, state: $isEnabled")
        callback.setResponse(ParameterValues.newInstance().put("toggle_value", isEnabled))
    }

    override fun isSupported(context: Context, actionId: String): SupportStatus {
        // Support depends only on LowHeatModeSupport.isSupported; the context and actionId are not
        // consulted.
        val supported = LowHeatModeSupport.isSupported()
        return if (supported) SupportStatus.SUPPORTED else SupportStatus.NOT_SUPPORTED
    }

    override fun onRequestTemplateContents(context: Context, actionId: String): UiTemplate {
        return ToggleTemplate.Builder()
            .setTitle(context.getString(R.string.performance_optimization))
            .setOnLabel(context.getString(R.string.performance_optimization_option_comfort))
            .setOffLabel(context.getString(R.string.performance_optimization_option_standard))
            .setDefaultSelection(true)
            .build()
    }

    companion object {
        fun applyForward(previousState: Boolean, toValue: Boolean, lowHeatMode: LowHeatModeSupport, context: Context) {
            SemLog.i("DcRoutineActions-PerformanceProfile", "onPerformAction, prev: $previousState, to: $toValue")
            // true becomes mode 1 and false mode 0. The notification is sent after the mode is set
            // whatever previousState was, so writing the same value again still notifies.
            lowHeatMode.setMode(if (toValue) 1 else 0)
            GradientHelper.notifySettingChanged(context, "performance_optimization")
        }

        fun applyReverse(originalState: Boolean, lowHeatMode: LowHeatModeSupport, context: Context) {
            SemLog.i("DcRoutineActions-PerformanceProfile", "onPerformReverseAction, rev: $originalState")
            // Restores exactly the stored state with the same mode mapping and notification as
            // applyForward, without checking the current mode.
            lowHeatMode.setMode(if (originalState) 1 else 0)
            GradientHelper.notifySettingChanged(context, "performance_optimization")
        }
    }
}
