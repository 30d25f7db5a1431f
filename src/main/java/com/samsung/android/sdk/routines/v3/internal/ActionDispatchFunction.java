/*
 * Holds one routine action request (handler, context, tag, parameter values, request id) and, when
 * invoked with a ResumeCallback, forwards all of it to one static ActionDispatcher method. The
 * integer kind picks that method, so a single class covers seven operations. Every field is set
 * once in the constructor and only read in invoke. The argument to invoke is cast to
 * ResumeCallback, so any other object type throws ClassCastException before the handler is
 * reached.
 */
package com.samsung.android.sdk.routines.v3.internal;

import android.content.Context;

import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.interfaces.RoutineActionHandler;

import xl.k_2;

public final class ActionDispatchFunction implements k_2 {

    /**
     * Selects the dispatch target: 0 performAction, 1 parameter label, 2 parameter representation,
     * 3 validity, 4 current parameter values, 5 icon. Any other value, such as 6 or -1, falls
     * through to the default parameter values request rather than failing.
     */
    public final int kind;

    public final RoutineActionHandler handler;

    public final Context context;

    public final String tag;

    public final ParameterValues parameterValues;

    public final long requestId;

    public ActionDispatchFunction(RoutineActionHandler routineActionHandler, Context context, String tag, ParameterValues parameterValues, long requestId, int kind) {
        this.kind = kind;
        this.handler = routineActionHandler;
        this.context = context;
        this.tag = tag;
        this.parameterValues = parameterValues;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The same six captured values go to every branch, in the same order. Only the called
        // method differs.
        switch (this.kind) {
            case 0:
                return ActionDispatcher.performAction(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            case 1:
                return ActionDispatcher.requestParameterLabel(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            case 2:
                return ActionDispatcher.requestParameterRepresentation(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            case 3:
                return ActionDispatcher.requestValidity(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            case 4:
                return ActionDispatcher.requestCurrentParameterValues(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            case 5:
                return ActionDispatcher.requestIcon(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
            default:
                return ActionDispatcher.requestDefaultParameterValues(this.handler, this.context, this.tag, this.parameterValues, this.requestId, (ResumeCallback) obj);
        }
    }
}
