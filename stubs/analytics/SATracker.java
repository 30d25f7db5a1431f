// Stand-in for the analytics SDK's tracker: init keeps the configuration, sendLog sends nothing
// anywhere (no analytics service on this host).
package analytics;

import android.content.Context;

import java.util.Map;

public class SATracker {
    private static final SATracker INSTANCE = new SATracker();

    private SATrackerConfig config;

    public static void init(Context context, SATrackerConfig config) {
        INSTANCE.config = config;
    }

    public static SATracker getInstance() {
        return INSTANCE;
    }

    public void sendLog(Map<?, ?> log) {
    }
}
