/*
 * Captures a context and one flag, and on run calls the reverse method of the action chosen by
 * mode. It uses the same numbering as DelayedActionRunnable: 0 EnhancedCpu, 1 FastCharging, 2
 * FastWirelessCharging, 3 ProtectBattery, and any other value SuperFastCharging.
 */
package routine.actions;

import android.content.Context;

import app.routine.ui.RoutineSettingController;

public final class DelayedBoolRunnable implements Runnable {
  public final int mode;
  public final boolean flag;
  public final Context context;

  public DelayedBoolRunnable(
      boolean flag, RoutineSettingController routineSettingController, Context context, int i) {
    this.mode = i;
    this.flag = flag;
    this.context = context;
  }

  @Override
  public final void run() {
    boolean value = this.flag;
    // Only the context and the single flag are passed on; any mode above 3 reverses super fast
    // charging.
    switch (this.mode) {
      case 0:
        EnhancedCpuAction.performReverseAction(this.context, value);
        break;
      case 1:
        FastChargingAction.performReverseAction(this.context, value);
        break;
      case 2:
        FastWirelessChargingAction.applyReverse(this.context, value);
        break;
      case 3:
        ProtectBatteryAction.reverseProtectBattery(this.context, value);
        break;
      default:
        SuperFastChargingAction.performReverseAction(this.context, value);
        break;
    }
  }
}
