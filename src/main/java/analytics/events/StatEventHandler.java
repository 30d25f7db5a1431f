/*
 * Turns a string map that describes one event into a StatEvent and hands it to the shared
 * StatTracker. record reads the "t" and "ts" entries and asks the subclass's normalize for the map
 * whose parameters become the details string. It derives the kind from "t" and then sends the
 * event. Subclasses supply normalize and resolveCode.
 */
package analytics.events;

import android.content.Context;

import java.util.Map;

import dk.SATrackerConfig;
import mk.StatTracker;
import app.widget.util2.AppUtils;
import settings.SettingsPolicy;

public abstract class StatEventHandler {
    public final Context appContext;
    public final SATrackerConfig config;
    public final SettingsPolicy analytics;
    public final StatTracker tracker;

    public StatEventHandler(Context context, SATrackerConfig sATrackerConfig) {
        this.appContext = context.getApplicationContext();
        this.config = sATrackerConfig;
        this.analytics = SettingsPolicy.getSingleton();
        this.tracker = StatTracker.getInstance(context, sATrackerConfig);
    }

    /**
     * A "t" equal to "dl" gives kind 1; anything else, including a missing "t", gives 2.
     */
    public static int getEventType(Map map) {
        return "dl".equals((String) map.get("t")) ? 1 : 2;
    }

    public final void record(Map map) {
        String type = (String) map.get("t");
        // Throws NumberFormatException when "ts" is missing or is not a decimal long.
        long parseLong = Long.parseLong((String) map.get("ts"));
        Map normalized = normalize(map);
        int eventType = getEventType(map);
        // The event name is the raw "t" value, so it can be null.
        this.tracker.sendEvent(new StatEvent(type, parseLong, eventType, AppUtils.joinParams(1, normalized)));
    }

    public abstract int resolveCode(Map map);

    public abstract Map normalize(Map map);
}
