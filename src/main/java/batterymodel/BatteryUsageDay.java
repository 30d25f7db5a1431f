package batterymodel;

/** The usage a day adds up to, starting from the given total. */
public class BatteryUsageDay {
    public long totalUsage;

    public BatteryUsageDay(long totalUsage) {
        this.totalUsage = totalUsage;
    }
}
