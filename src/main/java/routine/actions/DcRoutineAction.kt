package routine.actions

import android.content.Context
import app.powermode3.PowerModeHandler
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ActionResult
import com.samsung.android.sdk.routines.v3.data.ErrorContents
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

/**
 * It is an interface to be implemented by devs for getting current values, getting error content, setting values.
 */
interface DcRoutineAction {
    /**
     * Performs the action.
     * @param parameterValues Full control to handle action with provided parameter values
     * and ActionResultCallback (it is mandatory to call callback.actionFinished(ActionResult) once action is finished).
     */
    fun onExecuteAction(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        callback: ActionResultCallback
    )

    /**
     * Reports the current parameter values.
     * @param parameterValues getting current parameters values using ParameterValues
     * and ResponseCallback (it is mandatory to call callback.setResponse(ParameterValues) once parameter result is done).
     */
    fun getCurrentValues(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        callback: ResponseCallback
    )

    /**
     * Performs the reverse action.
     * @param parameterValues Full control to handle action with provided parameter values
     * and ActionResultCallback (it is mandatory to call callback.actionFinished(ActionResult) once action is finished).
     */
    fun onExecuteReverseAction(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        callback: ActionResultCallback
    )

    /**
     * getting parameter names based on parameterValues
     * @param parameterValues getting parameter value using ParameterValues
     * and ResponseCallback (it is mandatory to call callback.setResponse(ParameterValues) once parameter name is done).
     */
    fun getParameterLabels(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        callback: ResponseCallback
    )

    /**
     * returning supported enum value.
     */
    fun isSupported(context: Context, tagName: String): SupportStatus?

    /**
     * Runs the reverse action asynchronously for routine.
     */
    fun performReverseActionAsync(
        context: Context,
        tagName: String,
        preValue: Any?, state: Int,
        durationMs: Runnable
    ): CompletableFuture<ActionResult> {
        // supplyAsync without an executor runs on the common ForkJoinPool. The caller receives the
        // future and must complete the callback from it, for example through
        // completeReverseAction.
        return CompletableFuture.supplyAsync {
            performReverseAction(
                preValue, state, tagName, this@DcRoutineAction, context,
                durationMs
            )
        }
    }

    fun performActionAsync(
        context: Context, tagName: String,
        preValue: Any?, afterValue: Any?, state: Int,
        durationMs: Runnable
    ): CompletableFuture<ActionResult> {
        return CompletableFuture.supplyAsync {
            performAction(
                state, preValue, afterValue, this@DcRoutineAction, context,
                tagName, durationMs
            )
        }
    }

    fun getErrorContents(context: Context, tagName: String, reason: Int): ErrorContents {
        SemLog.d(
            TAG,
            "onRequestErrorDialogContents, tag:" + tagName + ", parameterValue: " + reason + ", instanceId: " + Long
        )
        var errorMsg = context.getString(R.string.action_invalid_message_general_error)
        // The reason-specific messages apply only when isErrorReason accepts the reason. With the
        // default below it accepts none, so the general message is returned.
        if (isErrorReason(reason)) {
            when (reason) {
                100 -> errorMsg =
                    context.getString(R.string.action_invalid_message_adaptive_power_saving)

                3 -> errorMsg =
                    context.getString(R.string.action_invalid_message_during_call)

                1 -> errorMsg =
                    context.getString(R.string.action_invalid_message_in_samsung_dex)
            }
        }
        return ErrorContents.Builder(errorMsg).build()
    }

    fun onRequestTemplateContents(context: Context, tagName: String): UiTemplate {
        return UiTemplate.emptyContents()
    }

    /**
     * By default no reason counts as an error code, so nonzero states report FAIL_NOT_AVAILABLE
     * rather than ActionResult.Error.
     */
    fun isErrorReason(reason: Int): Boolean {
        return false
    }

    companion object {
        /**
         * This routine function is synchronous call, execute the runnable direct after that.
         */
        private fun performAction(
            state: Int, preValue: Any?, afterValue: Any?, action: DcRoutineAction,
            context: Context, tagName: String, durationMs: Runnable
        ): ActionResult {
            SemLog.d(TAG, "OnAction, reason:$state, pre: $preValue, to: $afterValue")
            // The record is written before the runnable runs, so it exists even if the runnable
            // throws. A throw fails the future, and completeAction then reports
            // FAIL_NOT_AVAILABLE.
            logAction(context, tagName, state, preValue, afterValue)
            // run the runnable.
            durationMs.run()
            // Only state 0 is a success. Any other state becomes ActionResult.Error(state) when
            // isErrorReason accepts it, and FAIL_NOT_AVAILABLE otherwise.
            return if (state == 0) ActionResult.Default(ActionResult.ResultCode.SUCCESS)
            else if (action.isErrorReason(state)) ActionResult.Error(
                state
            )
            else ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE)
        }

        /**
         * Waits for the action future and reports its result to the callback.
         */
        @JvmStatic
        fun completeAction(
            actionFuture: CompletableFuture<*>,
            actionResultCallback: ActionResultCallback
        ) {
            try {
                // get() blocks the calling thread until the future finishes. On interruption or a
                // failed future, the callback still receives FAIL_NOT_AVAILABLE.
                actionResultCallback.actionFinished(actionFuture.get() as ActionResult)
            } catch (e: Exception) {
                if (e is InterruptedException || e is ExecutionException) {
                    SemLog.e(TAG, "exception performAction : $e")
                    actionResultCallback.actionFinished(ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE))
                }
            }
        }

        @JvmStatic
        fun completeReverseAction(
            actionFuture: CompletableFuture<*>,
            actionResultCallback: ActionResultCallback
        ) {
            try {
                // This blocks on get() just as completeAction does, and reports FAIL_NOT_AVAILABLE
                // on interruption or a failed future.
                actionResultCallback.actionFinished(actionFuture.get() as ActionResult)
            } catch (e: Exception) {
                if (e is InterruptedException || e is ExecutionException) {
                    SemLog.e(TAG, "exception performReverseAction : $e")
                    actionResultCallback.actionFinished(ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE))
                }
            }
        }

        /**
         * life-log dump for routine action execution on/off
         */
        fun logAction(
            context: Context,
            tagName: String,
            reason: Int,
            preValue: Any?,
            afterValue: Any?
        ) {
            // A new PowerModeHandler is built for each record.
            val pmHandler = PowerModeHandler(context)
            val lifeLogValue =
                "tag : $tagName, reason : $reason, previous : $preValue, to : $afterValue"
            pmHandler.insertDumpRecord(TAG, lifeLogValue, System.currentTimeMillis())
        }

        /**
         * Runs the runnable for a reverse action and returns the result for the given reason.
         */
        private fun performReverseAction(
            before: Any?, reason: Int,
            tag: String, action: DcRoutineAction, context: Context, durationMs: Runnable
        ): ActionResult {
            SemLog.d(TAG, "OnAction, rev: " + before + " reason: " + reason + " tag: " + tag)
            // A reverse action is logged with previous as null and the restored value as "to".
            logAction(context, tag, reason, null, before)
            // run the runnable.
            durationMs.run()
            // The result rules are the same as performAction: 0 succeeds, accepted reasons become
            // Error(reason), and anything else is FAIL_NOT_AVAILABLE.
            return if (reason == 0) ActionResult.Default(ActionResult.ResultCode.SUCCESS)
            else if (action.isErrorReason(reason)) ActionResult.Error(
                reason
            ) else ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE)
        }

        private const val TAG = "DcRoutineActions"
    }
}
