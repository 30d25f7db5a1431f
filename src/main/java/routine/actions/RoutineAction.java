package routine.actions;

import android.content.Context;

import com.samsung.android.sdk.routines.v3.data.ActionResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.SupportStatus;
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback;
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback;
import com.samsung.android.util.SemLog;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * One routine action as the app's action handler drives it: apply and undo the action, report its
 * current values and its label, and whether the device supports it.
 */
public interface RoutineAction {
    void performAction(Context context, String tag, ParameterValues values, ActionResultCallback callback);

    void getCurrentParameterValues(Context context, String tag, ParameterValues values, ResponseCallback callback);

    void performReverseAction(Context context, String tag, ParameterValues values, ActionResultCallback callback);

    void getParameterLabel(Context context, String tag, ParameterValues values, ResponseCallback callback);

    SupportStatus isSupported(Context context, String tag);

    /**
     * Waits for the action's result and reports it to the callback; an interrupted wait or a failed
     * action reports not available.
     */
    static void sendResult(CompletableFuture<?> result, ActionResultCallback callback) {
        try {
            callback.actionFinished((ActionResult) result.get());
        } catch (InterruptedException | ExecutionException e) {
            SemLog.e("DcRoutineActions", "exception performAction : " + e);
            callback.actionFinished(new ActionResult.Default(ActionResult.ResultCode.FAIL_NOT_AVAILABLE));
        }
    }
}
