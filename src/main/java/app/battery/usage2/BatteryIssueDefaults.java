package app.battery.usage2;

/**
 * Summary of the battery issues found in the last seven days: whether any was found, how many
 * distinct ones, the latest detection time, and whether crash/ANR or battery-draining issues are
 * among them.
 */
public final class BatteryIssueDefaults {
    public final boolean hasValidAnomaly;
    public final int count;
    public final long latestTime;
    public final boolean crashAnr;
    public final boolean batteryDraining;

    public BatteryIssueDefaults(boolean hasValidAnomaly, int count, long latestTime, boolean crashAnr, boolean batteryDraining) {
        this.hasValidAnomaly = hasValidAnomaly;
        this.count = count;
        this.latestTime = latestTime;
        this.crashAnr = crashAnr;
        this.batteryDraining = batteryDraining;
    }
}
