package routine.actions

import android.content.Context
import com.samsung.android.sdk.routines.v3.data.ActionResult
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

/**
 * A routine action that reads its parameters itself: it reports the current values and the label,
 * performs the action and its reverse, and builds and sends the result the way [DcRoutineAction] does.
 */
interface EbsAppsListAdapter {
    fun getCurrentParameterValues(context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback)

    fun performAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback)

    fun performReverseAction(context: Context, actionId: String, p: ParameterValues, cb: ActionResultCallback)

    fun isSupported(context: Context, actionId: String): SupportStatus

    fun getParameterLabel(context: Context, actionId: String, p: ParameterValues, cb: ResponseCallback)

    fun onRequestTemplateContents(context: Context, actionId: String): UiTemplate = UiTemplate.emptyContents()

    /** Reasons other than 0 that are reported as an error of their own; by default none. */
    fun isErrorReason(reason: Int): Boolean = false

    /**
     * Records the change, runs [block] with [reason] on the common pool and gives the result: success for
     * reason 0, else an error for the reason or "not available".
     */
    fun buildActionResult(
        context: Context,
        actionId: String,
        prev: Any?,
        new: Any?,
        reason: Int,
        block: (Int) -> Unit,
    ): CompletableFuture<ActionResult> = CompletableFuture.supplyAsync {
        SemLog.d(TAG, "OnAction, reason:$reason, pre: $prev, to: $new")
        DcRoutineAction.logAction(context, actionId, reason, prev, new)
        block(reason)
        resultOf(reason)
    }

    /** The reverse action: recorded with no previous value and [value] as the restored one. */
    fun buildReverseActionResult(
        context: Context,
        actionId: String,
        value: Any?,
        reason: Int,
        block: (Int) -> Unit,
    ): CompletableFuture<ActionResult> = CompletableFuture.supplyAsync {
        SemLog.d(TAG, "OnAction, rev: $value reason: $reason tag: $actionId")
        DcRoutineAction.logAction(context, actionId, reason, null, value)
        block(reason)
        resultOf(reason)
    }

    /** Waits for [result] and hands it to [cb]; a failed or interrupted wait reports "not available". */
    fun sendActionResult(result: CompletableFuture<ActionResult>, cb: ActionResultCallback) {
        finish(result, cb, "performAction")
    }

    fun sendReverseActionResult(result: CompletableFuture<ActionResult>, cb: ActionResultCallback) {
        finish(result, cb, "performReverseAction")
    }

    private fun resultOf(reason: Int): ActionResult =
        if (reason == 0) ActionResult.Default(ActionResult.ResultCode.SUCCESS)
        else if (isErrorReason(reason)) ActionResult.Error(reason)
        else ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE)

    private fun finish(result: CompletableFuture<ActionResult>, cb: ActionResultCallback, what: String) {
        try {
            cb.actionFinished(result.get())
        } catch (e: InterruptedException) {
            SemLog.e(TAG, "exception $what : $e")
            cb.actionFinished(ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE))
        } catch (e: ExecutionException) {
            SemLog.e(TAG, "exception $what : $e")
            cb.actionFinished(ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE))
        }
    }

    companion object {
        private const val TAG = "DcRoutineActions"
    }
}
