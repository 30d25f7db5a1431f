// The routines SDK's dispatch of the routines app's action requests to the app's
// action handler; each answer goes back as a result Bundle through the ResumeCallback. Requests the
// handler has no method for (representation, icon, default values) are answered with no content.
package com.samsung.android.sdk.routines.v3.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.samsung.android.sdk.routines.v3.data.ActionResult;
import com.samsung.android.sdk.routines.v3.data.ActionValidity;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.parameter.representation.ParameterRepresentation;
import com.samsung.android.sdk.routines.v3.interfaces.RoutineActionHandler;

import kotlin.Unit;

public final class ActionDispatcher {
    private ActionDispatcher() {}

    public static Unit performAction(RoutineActionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        handler.onPerformAction(context, tag, values, requestId, result -> {
            Bundle bundle = new Bundle();
            int code = result instanceof ActionResult.Default
                    ? ((ActionResult.Default) result).getResultCode().getValue()
                    : ActionResult.ResultCode.FAIL_NOT_AVAILABLE.getValue();
            bundle.putInt(ExtraKey.RESULT_INT.getValue(), code);
            callback.resume(bundle);
        });
        return Unit.INSTANCE;
    }

    public static Unit requestParameterLabel(RoutineActionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        handler.getParameterLabel(context, tag, values, requestId, new ActionResponseHandler(callback, 3));
        return Unit.INSTANCE;
    }

    public static Unit requestParameterRepresentation(RoutineActionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        callback.resume(new Bundle());
        return Unit.INSTANCE;
    }

    public static Unit requestValidity(RoutineActionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        handler.checkValidity(context, tag, values, requestId, new ActionResponseHandler(callback, 1));
        return Unit.INSTANCE;
    }

    public static Unit requestCurrentParameterValues(RoutineActionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        handler.getCurrentParameterValues(context, tag, values, requestId, new ActionResponseHandler(callback, 4));
        return Unit.INSTANCE;
    }

    public static Unit requestIcon(RoutineActionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        callback.resume(new Bundle());
        return Unit.INSTANCE;
    }

    public static Unit requestDefaultParameterValues(RoutineActionHandler handler, Context context, String tag, ParameterValues values, long requestId, ResumeCallback callback) {
        callback.resume(new Bundle());
        return Unit.INSTANCE;
    }

    public static void resumeWithRepresentation(ResumeCallback callback, ParameterRepresentation representation) {
        callback.resume(response(String.valueOf(representation)));
    }

    public static void resumeWithValidity(ResumeCallback callback, ActionValidity validity) {
        callback.resume(response(validity.getValidity().name()));
    }

    public static void resumeWithFileDescriptor(ResumeCallback callback, ParcelFileDescriptor descriptor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ExtraKey.RESPONSE.getValue(), descriptor);
        callback.resume(bundle);
    }

    public static void resumeWithString(ResumeCallback callback, String text) {
        callback.resume(response(text));
    }

    public static void resumeWithParameterValues(ResumeCallback callback, ParameterValues values) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKey.PARAMETER_VALUES.getValue(), values.toJsonString());
        callback.resume(bundle);
    }

    static Bundle response(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraKey.RESPONSE.getValue(), text);
        return bundle;
    }
}
