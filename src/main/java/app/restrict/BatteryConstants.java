/*
 * Holds one shared RestrictionUpdater, created when this class is first loaded.
 */
package app.restrict;

public abstract class BatteryConstants {
    public static final RestrictionUpdater defaults = new RestrictionUpdater();
}
