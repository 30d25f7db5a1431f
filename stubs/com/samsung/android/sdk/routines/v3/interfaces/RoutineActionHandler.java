// Stand-in for the routines SDK's action handler, which the app implements and registers with
// RoutineSdkProvider.
package com.samsung.android.sdk.routines.v3.interfaces;

import android.content.Context;

import com.samsung.android.sdk.routines.v3.data.ErrorContents;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.SupportStatus;

public interface RoutineActionHandler {
    void getCurrentParameterValues(Context context, String tag, ParameterValues values, long timeout, ResponseCallback callback);

    void getParameterLabel(Context context, String tag, ParameterValues values, long timeout, ResponseCallback callback);

    SupportStatus isSupported(Context context, String tag);

    void checkValidity(Context context, String tag, ParameterValues values, long timeout, ResponseCallback callback);

    void onPerformAction(Context context, String tag, ParameterValues values, long timeout, ActionResultCallback callback);

    void onPerformReverseAction(Context context, String tag, ParameterValues values, long timeout, ActionResultCallback callback);

    ErrorContents onRequestErrorDialogContents(Context context, String tag, int reason, long timeout);

    /** The template (the project's UiTemplate) that the routines app shows for the tag. */
    Object onRequestTemplateContents(Context context, String tag);

    /** Hands a text answer to the callback. */
    static void a(ResponseCallback callback, String response) { callback.setResponse(response); }
}
