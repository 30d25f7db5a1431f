package device;

/**
 * The device's state as the learner counts it: one index over battery level, charging, time of day
 * and day of week.
 */
public final class DeviceStateSnapshot {
    public final int state;

    public DeviceStateSnapshot(int state) {
        this.state = state;
    }
}
