package com.samsung.android.sm.database;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import app.provider.contract.LoggingColumns;

/**
 * Writes one event (a tag, a message and its time) as a row of the app's logging table, which the
 * dump reads back. A failed insert is only logged.
 */
public class EventLogger {
    private final Context context;

    public EventLogger(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void log(String tag, String message, long time) {
        ContentValues values = new ContentValues();
        values.put("key", tag);
        values.put("value", message);
        values.put("timeStamp", time);
        try {
            context.getContentResolver().insert(LoggingColumns.CONTENT_URI, values);
        } catch (Exception | Error e) {
            Log.w("SmDump", "event not logged: " + e);
        }
    }

    public void insert(String tag, String message, long time) {
        log(tag, message, time);
    }

    public void addEvent(String tag, String message, long time) {
        log(tag, message, time);
    }

    public void logEvent(String tag, String message, long time) {
        log(tag, message, time);
    }
}
