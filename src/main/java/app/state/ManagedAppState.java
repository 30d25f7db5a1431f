package app.state;

import app.battery.deterioration.BatteryDeteriorationUtils;

/**
 * Holds an app reference and whether it is excluded; both fields are public and mutable.
 */
public final class ManagedAppState {
    public BatteryDeteriorationUtils app;
    public boolean excluded;
    /** The action handler registered for a package, and whether one of its actions is running. */
    public BatteryDeteriorationUtils handler;
    public boolean running;
}
