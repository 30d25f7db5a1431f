/*
 * Implements the routine optimize-now action. Executing passes a DispatchRunnable2, built with
 * code 13, this instance and the context, to performActionAsync, and reports the outcome through
 * DcRoutineAction.completeAction. Support depends on BuildVersion.getPlatformInt reaching 150500.
 * Current values are echoed back unchanged, the reverse action only logs, and the parameter label
 * is an empty string. startOptimizeService starts RoutineOptimizeNowService explicitly within this
 * package and logs rather than propagates any failure.
 */
package routine.actions;

import app.compat.BuildVersion;
import app.dispatch.DispatchRunnable2;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.SupportStatus;
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback;
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback;
import com.samsung.android.sm.routine.RoutineOptimizeNowService;
import com.samsung.android.util.SemLog;

public final class OptimizeNowRoutineActions implements DcRoutineAction {
  @Override // routine.actions.DcRoutineAction
  public final void onExecuteAction(
      Context context,
      String tagName,
      ParameterValues parameterValues,
      ActionResultCallback actionResultCallback) {
    SemLog.d("DcRoutineActions-Optimization", "onPerformAction");
    // What the callback finally receives is decided by completeAction from the value
    // performActionAsync returns.
    DcRoutineAction.completeAction(
        performActionAsync(
            context,
            tagName,
            Boolean.FALSE,
            Boolean.TRUE,
            0,
            new DispatchRunnable2(13, this, context)),
        actionResultCallback);
  }

  @Override // routine.actions.DcRoutineAction
  public final void getCurrentValues(
      Context context,
      String tagName,
      ParameterValues parameterValues,
      ResponseCallback responseCallback) {
    SemLog.d("DcRoutineActions-Optimization", "getCurrentParameterValues");
    // The incoming parameters are returned as they are; nothing is read from the device.
    responseCallback.setResponse(parameterValues);
  }

  @Override // routine.actions.DcRoutineAction
  public final SupportStatus isSupported(Context context, String tagName) {
    // Support is a plain threshold: 150500 or higher is SUPPORTED, and 150499 gives NOT_SUPPORTED.
    return BuildVersion.getPlatformInt() >= 150500
        ? SupportStatus.SUPPORTED
        : SupportStatus.NOT_SUPPORTED;
  }

  @Override // routine.actions.DcRoutineAction
  public final void onExecuteReverseAction(
      Context context,
      String tagName,
      ParameterValues parameterValues,
      ActionResultCallback actionResultCallback) {
    // Reverse has no effect here beyond the log line.
    SemLog.d("DcRoutineActions-Optimization", "onPerformReverseAction");
  }

  @Override // routine.actions.DcRoutineAction
  public final void getParameterLabels(
      Context context,
      String tagName,
      ParameterValues parameterValues,
      ResponseCallback responseCallback) {
    SemLog.d("DcRoutineActions-Optimization", "getParameterLabel");
    // An empty label is sent for every tag and parameter set.
    responseCallback.setResponse("");
  }

  public static void startOptimizeService(
      OptimizeNowRoutineActions optimizeNowRoutineActions, Context context) {
    // An explicit component plus setPackage keeps delivery inside this app's own
    // RoutineOptimizeNowService.
    Intent intent = new Intent(context, RoutineOptimizeNowService.class);
    intent.setAction("com.samsung.android.sm.ACTION_ROUTINE_OPTIMIZE_NOW_SERVICE");
    intent.setPackage(context.getPackageName());
    // startService can throw, for example IllegalStateException when background service starts are
    // not allowed. Any exception is logged and swallowed, so the caller continues.
    try {
      context.startService(intent);
    } catch (Exception e) {
      SemLog.e("DcRoutineActions-Optimization", "Error startService", e);
    }
  }
}
