package com.samsung.android.sm.base;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

import analytics.SAHitBuilder;
import analytics.SATracker;

import java.util.HashMap;

/**
 * Entry point of the analytics logging: events, screen views and status values go to the
 * tracker as hits. The screens' loggers under other names extend this class and use its members.
 */
public abstract class AnalyticsLogger {
    private static final String TAG = "DC.SALogging";

    public static void init(Context context) {
        SemLog.i(TAG, "initialize SALog");
    }

    /**
     * Records that an event happened on a screen. Nothing is recorded when either id is empty.
     */
    public static void logEvent(String screenId, String eventId) {
        event(screenId, eventId, null, null);
    }

    public static void logEvent(String screenId, String eventId, long value) {
        event(screenId, eventId, value, null);
    }

    public static void logEvent(String screenId, String eventId, String detail) {
        event(screenId, eventId, null, detail);
    }

    public static void logEvent(String screenId, String eventId, long value, String detail) {
        event(screenId, eventId, value, detail);
    }

    public static void logScreenEvent(String screenId, String eventId) {
        event(screenId, eventId, null, null);
    }

    public static void logEventWithValue(String screenId, String eventId, long value) {
        event(screenId, eventId, value, null);
    }

    public static void insertLog(String screenId, String eventId, long value, String detail) {
        event(screenId, eventId, value, detail);
    }

    public static void insertLog(String screenId, String eventId, String detail) {
        event(screenId, eventId, null, detail);
    }

    public static void insertEventLog(String screenId, String eventId) {
        event(screenId, eventId, null, null);
    }

    public static void sendEvent(String screenId, String eventId) {
        event(screenId, eventId, null, null);
    }

    public static void sendEvent(String screenId, String eventId, long value) {
        event(screenId, eventId, value, null);
    }

    public static void sendEventLog(String screenId, String eventId) {
        event(screenId, eventId, null, null);
    }

    public static void sendEventWithValue(String screenId, String eventId, long value) {
        event(screenId, eventId, value, null);
    }

    public static void logEventDetail(String screenId, String eventId, String detail) {
        event(screenId, eventId, null, detail);
    }

    public static void logEventWithDetail(String screenId, String eventId, String detail) {
        event(screenId, eventId, null, detail);
    }

    public static void logScreen(String screenId) {
        screen(screenId);
    }

    public static void insertScreenLog(String screenId) {
        screen(screenId);
    }

    public static void sendScreen(String screenId) {
        screen(screenId);
    }

    public static void sendScreenLog(String screenId) {
        screen(screenId);
    }

    public static void sendScreenView(String screenId) {
        screen(screenId);
    }

    public static void logStatus(String key, String value) {
        status(key, value);
    }

    public static void insertStatusLog(String key, String value) {
        status(key, value);
    }

    public static void sendStatusLog(String key, String value) {
        status(key, value);
    }

    private static void event(String screenId, String eventId, Long value, String detail) {
        if (TextUtils.isEmpty(screenId) || TextUtils.isEmpty(eventId) || (detail != null && detail.isEmpty())) {
            return;
        }
        try {
            SAHitBuilder builder = new SAHitBuilder(0);
            builder.setScreenView(screenId);
            builder.setEventName(eventId);
            if (value != null) {
                builder.set("ev", String.valueOf(value));
            }
            if (detail != null) {
                HashMap<String, String> dimension = new HashMap<>();
                dimension.put("det", detail);
                builder.setDimension(dimension);
            }
            SATracker.getInstance().sendLog(builder.build());
        } catch (Exception e) {
            SemLog.w(TAG, "err", e);
        }
        SemLog.i(TAG, "insertEventLog screenID : " + screenId + " / eventID : " + eventId
                + (value != null ? " / value : " + value : "") + (detail != null ? " / detail : " + detail : ""));
    }

    private static void screen(String screenId) {
        if (TextUtils.isEmpty(screenId)) {
            return;
        }
        HashMap<String, String> log = new HashMap<>();
        log.put("pn", screenId);
        log.put("t", "pv");
        log.put("ts", String.valueOf(System.currentTimeMillis()));
        SATracker.getInstance().sendLog(log);
        SemLog.i(TAG, "insertScreenLog screenID : " + screenId);
    }

    private static void status(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || key.equalsIgnoreCase("t")) {
            return;
        }
        HashMap<String, String> log = new HashMap<>();
        log.put("sti", key + "=" + value);
        log.put("ts", String.valueOf(System.currentTimeMillis()));
        log.put("t", "st");
        SATracker.getInstance().sendLog(log);
        SemLog.i(TAG, "insertStatusLog key : " + key + " / value : " + value);
    }
}
