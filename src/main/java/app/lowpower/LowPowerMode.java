/*
 * Base type for a low power mode: enable applies the mode's settings and disable undoes them.
 */
package app.lowpower;

public abstract class LowPowerMode {
    public abstract void disable();

    public abstract void enable();
}
