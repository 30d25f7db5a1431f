/*
 * Runnable that carries a context and one boolean and passes them to the reverse setter of one
 * routine action chosen by taskType. Types 0 to 3 map to the charging, seek-hover, fast wireless
 * charging and battery-protection actions. Every other value goes to the super fast charging
 * reverse setter.
 */
package routine.actions;

import android.content.Context;

import routine.settings.SettingsWriter;

public final class FlagActionTask implements Runnable {
    public final boolean flag;
    public final Context context;
    public final int taskType;

    public FlagActionTask(boolean flag, SettingsWriter settingsWriter, Context context, int taskType) {
        this.taskType = taskType;
        this.flag = flag;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ChargingRoutineAction.applyReverse(context, flag);
                break;
            case 1:
                SeekHoverListener.applyReverse(context, flag);
                break;
            case 2:
                FastWirelessChargingAction.applyReverse(context, flag);
                break;
            case 3:
                ProtectBatteryRoutineAction.setProtectBatteryReverseState(context, flag);
                break;
            default:
                SuperFastChargingRoutineAction.setSuperFastChargingReverseState(context, flag);
                break;
        }
    }
}
