// Stand-in for the phone platform's device-health service. It answers from the battery statistics and
// battery events recorded in memory (record / recordEvent); with none recorded the lists are empty.
package com.samsung.android.sdhms;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SemDeviceHealthManager {
    private static final List<SemBatteryStats> STATS = new CopyOnWriteArrayList<>();
    private static final List<SemBatteryEventHistory> EVENTS = new CopyOnWriteArrayList<>();

    public static void record(SemBatteryStats stats) { STATS.add(stats); }

    public static void recordEvent(SemBatteryEventHistory event) { EVENTS.add(event); }

    public static void clear() {
        STATS.clear();
        EVENTS.clear();
    }

    /** Windows that start within [start, end]; the type and detail flag select nothing further here. */
    public List<SemBatteryStats> getBatteryStats(int type, long start, long end, boolean withDetail) {
        List<SemBatteryStats> result = new ArrayList<>();
        for (SemBatteryStats s : STATS) {
            if (s.getStartTimestamp() >= start && s.getStartTimestamp() <= end) result.add(s);
        }
        return result;
    }

    /** Events in [start, end) of the given type, or of every type for -1. */
    public List<SemBatteryEventHistory> getBatteryEventHistory(long start, long end, int type) {
        List<SemBatteryEventHistory> result = new ArrayList<>();
        for (SemBatteryEventHistory e : EVENTS) {
            long t = e.getUpdatedTimestamp();
            if (t >= start && t < end && (type == -1 || e.getType() == type)) result.add(e);
        }
        return result;
    }

    /** Asks the service to bring its battery statistics of the given kind up to date; nothing is collected here, so no update is made. */
    public boolean updateBatteryStats(int type) {
        return false;
    }
}
