// Stand-in for the routines SDK's condition handler, which the app implements and registers with
// RoutineSdkProvider.
package com.samsung.android.sdk.routines.v3.interfaces;

import android.content.Context;

import com.samsung.android.sdk.routines.v3.data.ErrorContents;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.data.SupportStatus;

public interface RoutineConditionHandler {
    void onEnabled(Context context, String tag, ParameterValues values, long routineId);

    void onDisabled(Context context, String tag, ParameterValues values, long routineId);

    void checkValidity(Context context, String tag, ParameterValues values, long routineId, ResponseCallback callback);

    void getParameterLabel(Context context, String tag, ParameterValues values, long routineId, ResponseCallback callback);

    SupportStatus isSupported(Context context, String tag);

    void isSatisfied(Context context, String tag, ParameterValues values, long routineId, ResponseCallback callback);

    ErrorContents onRequestErrorDialogContents(Context context, String tag, int errorType, long routineId);

    /** The template (the project's UiTemplate) that the routines app shows for the tag. */
    Object onRequestTemplateContents(Context context, String tag);
}
