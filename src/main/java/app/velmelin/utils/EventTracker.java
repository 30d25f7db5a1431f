/*
 * Turns a raw event map into an EventRecord and sends it on. handleEvent reads the name from key
 * "t" and the timestamp from "ts", and lets the subclass's extractPayload shape the payload, which
 * DatabaseFileUtil.buildPayload turns into a string. It then passes the record to the dispatcher
 * built in the constructor.
 */
package app.velmelin.utils;

import android.content.Context;

import bridge.EventConfig;

import dispatch.EventDispatcher;

import filter.DefaultFilter;

import app.glance2.DatabaseFileUtil;

import java.util.Map;

public abstract class EventTracker {
    public final Context appContext;
    public final EventConfig config;
    public final DefaultFilter settings;
    public final EventDispatcher dispatcher;

    public EventTracker(Context appContext, EventConfig config) {
        this.appContext = appContext.getApplicationContext();
        this.config = config;
        this.settings = DefaultFilter.getInstance();
        this.dispatcher = EventDispatcher.create(appContext, config);
    }

    public abstract Map extractPayload(Map map);

    public abstract int resolvePriority(Map map);

    /**
     * Gives type 1 only when "t" is exactly "dl"; any other value, including a missing key, gives
     * 2.
     */
    public static int resolveEventType(Map map) {
        return "dl".equals((String) map.get("t")) ? 1 : 2;
    }

    public final void handleEvent(Map map) {
        String name = (String) map.get("t");
        // Throws NumberFormatException if "ts" is missing or not a decimal long, so nothing is
        // dispatched.
        long timestamp = Long.parseLong((String) map.get("ts"));
        String payload = DatabaseFileUtil.buildPayload(1, extractPayload(map));
        int type = resolveEventType(map);
        EventRecord record = new EventRecord(name, timestamp, type, payload);
        this.dispatcher.dispatch(record);
    }
}
