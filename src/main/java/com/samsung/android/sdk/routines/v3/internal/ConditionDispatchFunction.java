/*
 * Condition-side counterpart of the action dispatch function. It captures a
 * RoutineConditionHandler request and, when invoked with a ResumeCallback, forwards it to a
 * ConditionDispatcher method chosen by kind. A non-ResumeCallback argument throws
 * ClassCastException at the cast.
 */
package com.samsung.android.sdk.routines.v3.internal;

import android.content.Context;

import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.interfaces.RoutineConditionHandler;

import xl.k_2;

public final class ConditionDispatchFunction implements k_2 {

    /**
     * 0 checks satisfaction and 1 asks for the parameter label. Every other value, not just 2,
     * requests validity.
     */
    public final int kind;

    public final RoutineConditionHandler handler;

    public final Context context;

    public final String tag;

    public final ParameterValues parameterValues;

    public final long requestId;

    public ConditionDispatchFunction(RoutineConditionHandler routineConditionHandler, Context context, String tag, ParameterValues parameterValues, long requestId, int kind) {
        this.kind = kind;
        this.handler = routineConditionHandler;
        this.context = context;
        this.tag = tag;
        this.parameterValues = parameterValues;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ConditionDispatcher.checkSatisfaction(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            case 1:
                return ConditionDispatcher.requestParameterLabel(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            default:
                return ConditionDispatcher.requestValidity(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
        }
    }
}
