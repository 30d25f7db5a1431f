package app.zalbemex;

import java.util.HashMap;
import java.util.Map;

/** Component tracker debug mode, per package, until a given time. */
public final class TrackerUtil {
    private static final Map<String, Long> sDebugUntil = new HashMap<>();

    private TrackerUtil() {
    }

    /** Turns the tracker debug mode of packageName on until untilMillis (epoch milliseconds). */
    public static synchronized void enableTrackerDebugMode(String packageName, long untilMillis) {
        sDebugUntil.put(packageName, untilMillis);
    }

    public static synchronized boolean isTrackerDebugMode(String packageName) {
        Long until = sDebugUntil.get(packageName);
        return until != null && System.currentTimeMillis() < until;
    }
}
