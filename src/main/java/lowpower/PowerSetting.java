/*
 * Sets the contract each low-power toggle meets: one method to enable low power, one to disable
 * it.
 */
package lowpower;

public abstract class PowerSetting {

    public abstract void disableLowPower();

    public abstract void enableLowPower();
}
