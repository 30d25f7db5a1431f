package routine.actions

import android.content.Context
import com.samsung.android.sdk.routines.v3.data.ActionResult
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import java.util.concurrent.CompletableFuture

/**
 * A routine action written with the perform, label and current-value names. It is a DcRoutineAction:
 * DcRoutineActionHandler's calls arrive here under those names, and tasks run as DcRoutineAction runs
 * them.
 */
interface RoutineActionHandler : DcRoutineAction {
    fun onPerformAction(context: Context, actionId: String, actionData: ParameterValues, callback: ActionResultCallback)

    fun onPerformReverseAction(context: Context, actionId: String, reverseData: ParameterValues, callback: ActionResultCallback)

    fun getParameterLabel(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback)

    fun getCurrentParameterValues(context: Context, actionId: String, parameterValue: ParameterValues, callback: ResponseCallback)

    override fun onExecuteAction(context: Context, tagName: String, parameterValues: ParameterValues, callback: ActionResultCallback) =
        onPerformAction(context, tagName, parameterValues, callback)

    override fun onExecuteReverseAction(context: Context, tagName: String, parameterValues: ParameterValues, callback: ActionResultCallback) =
        onPerformReverseAction(context, tagName, parameterValues, callback)

    override fun getParameterLabels(context: Context, tagName: String, parameterValues: ParameterValues, callback: ResponseCallback) =
        getParameterLabel(context, tagName, parameterValues, callback)

    override fun getCurrentValues(context: Context, tagName: String, parameterValues: ParameterValues, callback: ResponseCallback) =
        getCurrentParameterValues(context, tagName, parameterValues, callback)

    /** The action's task: records the change from preValue to afterValue, then runs [action]. */
    fun buildTask(context: Context, tagName: String, preValue: Any?, afterValue: Any?, state: Int, action: Runnable): CompletableFuture<ActionResult> =
        performActionAsync(context, tagName, preValue, afterValue, state, action)

    /** The reverse action's task: records the restore to preValue, then runs [action]. */
    fun buildReverseTask(context: Context, tagName: String, preValue: Any?, state: Int, action: Runnable): CompletableFuture<ActionResult> =
        performReverseActionAsync(context, tagName, preValue, state, action)

    companion object {
        /** Waits for the task and reports its result to the callback. */
        fun execute(task: CompletableFuture<*>, callback: ActionResultCallback) =
            DcRoutineAction.completeAction(task, callback)

        fun executeReverse(task: CompletableFuture<*>, callback: ActionResultCallback) =
            DcRoutineAction.completeReverseAction(task, callback)
    }
}
