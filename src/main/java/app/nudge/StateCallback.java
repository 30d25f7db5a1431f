/*
 * Kotlin Function1 that stores an incoming state value on BatteryNudgeFragment and then reruns
 * updateNudgeVisibility. Type 0 expects a TaskState, stored as batteryState; any other type
 * expects a BatteryUsageState, stored as powerSavingStatus. A value of the wrong type throws
 * ClassCastException at the cast. Every call returns Unit.
 */
package app.nudge;

import app.battery5.BatteryUsageState;
import app.battery5.TaskState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateCallback implements Function1 {
    public final int type;
    public final BatteryNudgeFragment fragment;

    public StateCallback(BatteryNudgeFragment batteryNudgeFragment, int i10) {
        this.type = i10;
        this.fragment = batteryNudgeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                BatteryNudgeFragment batteryNudgeFragment = this.fragment;
                TaskState taskState = (TaskState) obj;
                // The field is set before updateNudgeVisibility runs, so the update reads the new
                // state.
                batteryNudgeFragment.batteryState = taskState;
                batteryNudgeFragment.updateNudgeVisibility();
                break;
            default:
                BatteryNudgeFragment batteryNudgeFragment2 = this.fragment;
                BatteryUsageState batteryUsageState = (BatteryUsageState) obj;
                batteryNudgeFragment2.powerSavingStatus = batteryUsageState;
                batteryNudgeFragment2.updateNudgeVisibility();
                break;
        }
        return Unit.INSTANCE;
    }
}
