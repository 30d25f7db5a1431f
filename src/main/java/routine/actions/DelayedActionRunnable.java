/*
 * Captures a context and two flags, and on run calls one routine action's forward method chosen by
 * mode. The modes are 0 EnhancedCpuAction, 1 FastChargingAction, 2 FastWirelessChargingAction, 3
 * ProtectBatteryAction, and any other value SuperFastChargingAction.
 */
package routine.actions;

import android.content.Context;

import app.routine.ui.RoutineSettingController;

public final class DelayedActionRunnable implements Runnable {
  public final int mode;
  public final boolean flagA;
  public final boolean flagB;
  public final Context context;

  public DelayedActionRunnable(
      boolean flagA,
      boolean flagB,
      RoutineSettingController routineSettingController,
      Context context,
      int i) {
    this.mode = i;
    this.flagA = flagA;
    this.flagB = flagB;
    this.context = context;
  }

  @Override
  public final void run() {
    boolean secondFlag = this.flagB;
    // Each action receives the context, then flagA, then flagB. An out-of-range mode such as 7 is
    // not rejected and runs the super fast charging action.
    switch (this.mode) {
      case 0:
        EnhancedCpuAction.performAction(this.context, this.flagA, secondFlag);
        break;
      case 1:
        FastChargingAction.performAction(this.context, this.flagA, secondFlag);
        break;
      case 2:
        FastWirelessChargingAction.applyForward(this.context, this.flagA, secondFlag);
        break;
      case 3:
        ProtectBatteryAction.applyProtectBattery(this.context, this.flagA, secondFlag);
        break;
      default:
        SuperFastChargingAction.performAction(this.context, this.flagA, secondFlag);
        break;
    }
  }
}
