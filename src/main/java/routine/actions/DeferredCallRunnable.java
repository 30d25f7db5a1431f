/*
 * Captures five arguments for a deferred PowerSavingAction call. Which constructor is used fixes
 * the mode. On run, mode 0 applies power saving and mode 1 reverses it, each receiving count, both
 * flags, name and config in the same order.
 */
package routine.actions;

import app.powermode3.PowerModeConfig;

public final class DeferredCallRunnable implements Runnable {
  public final int mode;
  public final int count;
  public final boolean flagA;
  public final boolean flagB;
  public final String name;
  public final PowerModeConfig callback;

  /**
   * Parameter order (count, flag, flag, name, config) selects apply mode 0.
   */
  public DeferredCallRunnable(
      int count, boolean flagA, boolean flagB, String name, PowerModeConfig powerModeConfig) {
    this.mode = 0;
    this.count = count;
    this.flagA = flagA;
    this.flagB = flagB;
    this.name = name;
    this.callback = powerModeConfig;
  }

  /**
   * Holds the same fields as the other constructor, but its different parameter order (flag, name,
   * flag, count, config) is what selects reverse mode 1.
   */
  public DeferredCallRunnable(
      boolean flagA, String name, boolean flagB, int count, PowerModeConfig powerModeConfig) {
    this.mode = 1;
    this.flagA = flagA;
    this.name = name;
    this.flagB = flagB;
    this.count = count;
    this.callback = powerModeConfig;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        PowerSavingAction.applyPowerSaving(
            this.count, this.flagA, this.flagB, this.name, this.callback);
        break;
      default:
        PowerSavingAction.reversePowerSaving(
            this.count, this.flagA, this.flagB, this.name, this.callback);
        break;
    }
  }
}
