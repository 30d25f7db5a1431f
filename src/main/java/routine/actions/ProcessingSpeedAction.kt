/*
 * Exposes the processing speed level as a routine action whose value is the string "0", "1" or
 * "2". The current value is read from the global "enhanced_processing" integer and turned into a
 * string. Every write, whether from a forward run, a reverse run or start, goes through
 * RoutineSettingController under "processing_speed". The run paths hand a block to
 * performActionAsync or performReverseActionAsync and pass the result to the matching
 * DcRoutineAction completion helper, with 0 as the final argument.
 */
package routine.actions

import android.content.Context
import android.provider.Settings
import processing.tile.ProcessingSpeedManager
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.util.SemLog
import app.routine.ui.RoutineSettingController

/**
 * DC Action handler: Processing Speed (enhanced_processing)
 */
class ProcessingSpeedAction : DcRoutineAction {

    override fun onExecuteAction(context: Context, actionId: String, actionData: ParameterValues, callback: ActionResultCallback) {
        val writer = RoutineSettingController()
        // previousState is the setting as a string, so an unset value yields "0"; a missing
        // config_value also defaults to "0".
        val previousState = Settings.Global.getInt(context.contentResolver, "enhanced_processing", 0).toString()
        val toValue = actionData.getString("config_value", "0")
        DcRoutineAction.completeAction(performActionAsync(context, actionId, previousState, toValue, 0) {
            applyForward(context, previousState, toValue)
        }, callback)
    }

    override fun onExecuteReverseAction(context: Context, actionId: String, reverseData: ParameterValues, callback: ActionResultCallback) {
        val writer = RoutineSettingController()
        // The stored value is written back unchanged, with no check that it is one of the known
        // levels.
        val originalState = reverseData.getString("config_value", "0")
        DcRoutineAction.completeReverseAction(performReverseActionAsync(context, actionId, originalState, 0) {
            applyReverse(context, originalState)
        }, callback)
    }

    override fun getParameterLabels(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        val state = parameterValue.getString("config_value", "0")
        SemLog.i("DcRoutineActions-ProcessingSpeed", "getParameterLabel, state : $state, parameterValue : " + parameterValue.toJsonString())
        // Example: "2" gives the max label and "1" the high label, while "0" and any other string
        // fall back to the optimized label.
        callback.setResponse(when (state) {
            "2" -> context.getString(R.string.processing_speed_max)
            "1" -> context.getString(R.string.processing_speed_high)
            else -> context.getString(R.string.processing_speed_optimized)
        })
    }

    override fun getCurrentValues(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback) {
        val state = Settings.Global.getInt(context.contentResolver, "enhanced_processing", 0).toString()
        SemLog.i("DcRoutineActions-ProcessingSpeed", "getCurrentParameterValues, state: $state")
        // The value goes out under config_value, the key the run paths read, as a string like "1"
        // rather than an Int.
        callback.setResponse(ParameterValues.newInstance().put("config_value", state))
    }

    /**
     * The action is offered only when the processing speed feature is supported.
     */
    override fun isSupported(context: Context, actionId: String): SupportStatus {
        val supported = ProcessingSpeedManager.isFeatureSupported()
        return if (supported) SupportStatus.SUPPORTED else SupportStatus.NOT_SUPPORTED
    }

    companion object {
        fun applyForward(context: Context, previousState: String, toValue: String) {
            SemLog.i("DcRoutineActions-ProcessingSpeed", "onPerformAction, prev: $previousState, to: $toValue")
            // Writes through RoutineSettingController under the key "processing_speed". The current value is
            // read from the global "enhanced_processing".
            RoutineSettingController.control(context, "processing_speed", toValue)
        }

        /** Applies the processing speed value [key] through the same setting as the routine's actions. */
        @JvmStatic
        fun start(context: Context, key: String) {
            SemLog.i("DcRoutineActions-ProcessingSpeed", "start, to: $key")
            // Unlike applyForward and applyReverse, start is @JvmStatic and writes without going
            // through performActionAsync or a completion callback.
            RoutineSettingController.control(context, "processing_speed", key)
        }

        fun applyReverse(context: Context, originalState: String) {
            SemLog.i("DcRoutineActions-ProcessingSpeed", "onPerformReverseAction, rev: $originalState")
            // Reverse writes the stored string as is; an absent reverse value has already become
            // "0".
            RoutineSettingController.control(context, "processing_speed", originalState)
        }
    }
}
