// Stand-in for the routines SDK's entry point: holds the condition and action handlers the app
// registers; requests from the routines app are answered through them.
package com.samsung.android.sdk.routines.v3;

import com.samsung.android.sdk.routines.v3.interfaces.RoutineActionHandler;
import com.samsung.android.sdk.routines.v3.interfaces.RoutineConditionHandler;

public final class RoutineSdkProvider {
    private static final RoutineSdkProvider INSTANCE = new RoutineSdkProvider();

    private volatile RoutineConditionHandler conditionHandler;
    private volatile RoutineActionHandler actionHandler;

    private RoutineSdkProvider() {}

    public static RoutineSdkProvider getInstance() { return INSTANCE; }

    public void setHandler(RoutineConditionHandler condition, RoutineActionHandler action) {
        this.conditionHandler = condition;
        this.actionHandler = action;
    }

    public RoutineConditionHandler getConditionHandler() { return conditionHandler; }

    public RoutineActionHandler getActionHandler() { return actionHandler; }
}
