package com.samsung.android.sm.logging;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * Writes one event row (key, value, time stamp) into the app's Logging table, which the dump
 * reads back. A failed insert is only logged and never reaches the caller.
 */
public class EventLogger {
    private static final Uri LOGGING_URI = Uri.parse("content://com.samsung.android.sm/Logging");

    private final Context context;

    public EventLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    public void log(String key, String value, long timeStamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        contentValues.put("timeStamp", Long.valueOf(timeStamp));
        try {
            this.context.getContentResolver().insert(LOGGING_URI, contentValues);
        } catch (Exception | Error e) {
            Log.w("SmDump", "IllegalArgumentException" + e);
        }
    }

    public void logEvent(String key, String value, long timeStamp) {
        log(key, value, timeStamp);
    }

    public void insert(String key, String value, long timeStamp) {
        log(key, value, timeStamp);
    }

    public void add(String key, String value, long timeStamp) {
        log(key, value, timeStamp);
    }

    public void addEvent(String key, String value, long timeStamp) {
        log(key, value, timeStamp);
    }
}
