package batterymodel;

/** One span of battery usage: when it starts and ends, and the usage in it. */
public class BatteryUsageEntry {
    public long startTime;
    public long endTime;
    public long usage;

    public BatteryUsageEntry() {
    }

    public BatteryUsageEntry(long startTime, long endTime, long usage) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.usage = usage;
    }
}
