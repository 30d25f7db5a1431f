/*
 * Runnable that carries a context and two booleans and, when run, passes them in that order to one
 * routine action's forward setter chosen by taskType. Types 0 to 3 select the charging,
 * seek-hover, fast wireless charging and battery-protection setters. Any other value, including 4,
 * goes to the super fast charging setter.
 */
package routine.actions;

import android.content.Context;

import routine.settings.SettingsWriter;

public final class ConfigActionTask implements Runnable {
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Context context;
    public final int taskType;

    public ConfigActionTask(boolean flagOne, boolean flagTwo, SettingsWriter settingsWriter, Context context, int taskType) {
        this.taskType = taskType;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.context = context;
    }

    @Override
    public final void run() {
        // taskType is fixed at construction, so a given instance calls the same setter each time
        // it runs.
        switch (taskType) {
            case 0:
                ChargingRoutineAction.applyForward(this.context, this.flagOne, this.flagTwo);
                break;
            case 1:
                SeekHoverListener.applyForward(this.context, this.flagOne, this.flagTwo);
                break;
            case 2:
                FastWirelessChargingAction.applyForward(this.context, this.flagOne, this.flagTwo);
                break;
            case 3:
                ProtectBatteryRoutineAction.setProtectBatteryState(this.context, this.flagOne, this.flagTwo);
                break;
            default:
                SuperFastChargingRoutineAction.setSuperFastChargingState(this.context, this.flagOne, this.flagTwo);
                break;
        }
    }
}
