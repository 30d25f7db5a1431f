// The routines SDK's dispatch of the routines app's condition requests to the app's
// condition handler; each answer goes back as a result Bundle through the ResumeCallback.
package com.samsung.android.sdk.routines.v3.internal;

import android.content.Context;

import com.samsung.android.sdk.routines.v3.data.ConditionValidity;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.SatisfactionStatus;
import com.samsung.android.sdk.routines.v3.interfaces.RoutineConditionHandler;

import kotlin.Unit;

public final class ConditionDispatcher {
    private ConditionDispatcher() {}

    public static Unit checkSatisfaction(RoutineConditionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        handler.isSatisfied(context, tag, values, requestId, new ActionResponseHandler(callback, 7));
        return Unit.INSTANCE;
    }

    public static Unit requestParameterLabel(RoutineConditionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        handler.getParameterLabel(context, tag, values, requestId, new ActionResponseHandler(callback, 5));
        return Unit.INSTANCE;
    }

    public static Unit requestValidity(RoutineConditionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        handler.checkValidity(context, tag, values, requestId, new ActionResponseHandler(callback, 6));
        return Unit.INSTANCE;
    }

    public static void resumeWithString(ResumeCallback callback, String text) {
        callback.resume(ActionDispatcher.response(text));
    }

    /** VALID / NOT_SUPPORT, or ERROR with its reason. */
    public static void resumeWithValidity(ResumeCallback callback, ConditionValidity validity) {
        String text = validity instanceof ConditionValidity.Valid ? "VALID"
                : validity instanceof ConditionValidity.Error ? "ERROR:" + ((ConditionValidity.Error) validity).getReason()
                : "NOT_SUPPORT";
        callback.resume(ActionDispatcher.response(text));
    }

    public static void resumeWithSatisfactionStatus(ResumeCallback callback, SatisfactionStatus status) {
        callback.resume(ActionDispatcher.response(status.name()));
    }
}
