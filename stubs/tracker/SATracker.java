// Stand-in for the analytics SDK's per-configuration tracker: whether logging is on, the logger that stores
// events, and the events kept until a logger is set. No event leaves the device.
package tracker;

import android.content.Context;

import analytics.SATrackerConfig;
import nudge.NudgeBinding;

public class SATracker {
    private static SATracker instance;

    public final SATrackerConfig config;
    public boolean enabled;
    public Object logger;
    public final Object pendingEvents = new NudgeBinding();

    private SATracker(SATrackerConfig config) {
        this.config = config;
    }

    /** The tracker for this process, made with the first configuration given. */
    public static synchronized SATracker obtain(Context context, SATrackerConfig config) {
        if (instance == null) {
            instance = new SATracker(config);
        }
        return instance;
    }
}
