/*
 * Routine action that, when performed, logs through DcRoutineAction and runs its task on a
 * background thread, reporting the outcome through the result callback. Parameter queries echo the
 * given values or return an empty label. Reverse only writes a debug line, and support depends on
 * a device version threshold. startOptimizeService launches the optimize service with an intent
 * limited to this app's package.
 */
package routine.actions;

import app.device.DeviceVersion;
import app.dispatch.TaskRunnable;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.routines.v3.data.ActionResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.SupportStatus;
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback;
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback;
import com.samsung.android.sm.routine.RoutineOptimizeNowService;
import com.samsung.android.util.SemLog;

import java.util.concurrent.CompletableFuture;

public final class OptimizeNowRoutineAction implements RoutineAction {
    /**
     * Any exception from startService is logged and swallowed, so the caller continues.
     */
    public static void startOptimizeService(OptimizeNowRoutineAction action, Context context) {
        Intent intent = new Intent(context, RoutineOptimizeNowService.class);
        intent.setAction("com.samsung.android.sm.ACTION_ROUTINE_OPTIMIZE_NOW_SERVICE");
        intent.setPackage(context.getPackageName());
        try {
            context.startService(intent);
        } catch (Exception e) {
            SemLog.e("DcRoutineActions-Optimization", "Error startService", e);
        }
    }

    @Override
    public final void performAction(Context context, String tag, ParameterValues parameterValues, ActionResultCallback actionResultCallback) {
        SemLog.d("DcRoutineActions-Optimization", "onPerformAction");
        // Passes state 0, so the result that executeAction builds is SUCCESS unless the task
        // throws.
        RoutineAction.sendResult(executeAction(context, tag, Boolean.FALSE, Boolean.TRUE, 0, new TaskRunnable(6, this, context)), actionResultCallback);
    }

    @Override
    public final void getCurrentParameterValues(Context context, String tag, ParameterValues parameterValues, ResponseCallback responseCallback) {
        SemLog.d("DcRoutineActions-Optimization", "getCurrentParameterValues");
        responseCallback.setResponse(parameterValues);
    }

    @Override
    public final void performReverseAction(Context context, String tag, ParameterValues parameterValues, ActionResultCallback actionResultCallback) {
        // Only logs; the callback is never given a result.
        SemLog.d("DcRoutineActions-Optimization", "onPerformReverseAction");
    }

    @Override
    public final void getParameterLabel(Context context, String tag, ParameterValues parameterValues, ResponseCallback responseCallback) {
        SemLog.d("DcRoutineActions-Optimization", "getParameterLabel");
        responseCallback.setResponse("");
    }

    @Override
    public final SupportStatus isSupported(Context context, String tag) {
        // Example: 150500 or higher is supported, and 150499 is not.
        if (DeviceVersion.getVersion() >= 150500) {
            return SupportStatus.SUPPORTED;
        }
        return SupportStatus.NOT_SUPPORTED;
    }

    /**
     * Runs the action's task off the calling thread after writing its life-log record, as the
     * routine actions do; state 0 is a success, any other state not available.
     */
    private CompletableFuture<ActionResult> executeAction(Context context, String tag, Object preValue, Object afterValue, int state, Runnable task) {
        // supplyAsync without an executor runs on the common ForkJoinPool. An exception from
        // logAction or from the task completes the future exceptionally instead of producing a
        // result.
        return CompletableFuture.supplyAsync(() -> {
            DcRoutineAction.Companion.logAction(context, tag, state, preValue, afterValue);
            task.run();
            return new ActionResult.Default(state == 0 ? ActionResult.ResultCode.SUCCESS : ActionResult.ResultCode.FAIL_NOT_AVAILABLE);
        });
    }
}
