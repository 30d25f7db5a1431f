/*
 * Reads and writes key/value rows in two content-provider tables: the settings table behind
 * SettingsColumns.CONTENT_URI through getValue and putValue, and the notification-time table
 * behind MarsSettingsColumns.CONTENT_URI through getDeepSleepNotificationTime and
 * updateNotificationTime. Every method that touches a table catches each Error and Exception and
 * logs it, so callers get a default value or an unchanged table rather than a throw. requestUpload
 * writes nothing and only notifies observers.
 */
package app.battery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.provider.contract.SettingsColumns;

public abstract class BatteryDBUtils {
    /**
     * Returns the value of the deep_sleep_notification_time row, or "" when no row matches, the
     * cursor is null or the query fails.
     */
    public static String getDeepSleepNotificationTime(Context context) {
        String notiTime = "";
        try {
            String[] selectionArgs = {"deep_sleep_notification_time"};
            try (Cursor cursor = context.getContentResolver().query(app.provider.contract.MarsSettingsColumns.CONTENT_URI, null, "key=?", selectionArgs, null)) {
                if (cursor != null) {
                    // Each row overwrites notiTime, so if the key has duplicate rows the last row
                    // read wins.
                    while (!cursor.isClosed() && cursor.moveToNext()) {
                        try {
                            notiTime = cursor.getString(cursor.getColumnIndex("value"));
                        } catch (Throwable th) {
                            try {
                                cursor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Error | Exception exception) {
            SemLog.e("BatteryDBUtils", "error", exception);
        }
        // A null value column also becomes "", so callers never get null.
        return TextUtils.isEmpty(notiTime) ? "" : notiTime;
    }

    /**
     * Returns the value of the first row with this key, or defaultValue when no row matches, the
     * cursor is null or anything throws. A stored null value is returned as null and is not
     * replaced by the default.
     */
    public static String getValue(ContentResolver contentResolver, String key, String defaultValue) {
        try {
            // Sorting by value with LIMIT 1 appended means that, if a key has several rows, the
            // row with the lowest value is the one read.
            try (Cursor cursor = contentResolver.query(SettingsColumns.CONTENT_URI, new String[]{"key", "value"}, "key=?", new String[]{key}, "value LIMIT 1")) {
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            String string = cursor.getString(cursor.getColumnIndex("value"));
                            if (cursor != null) {
                                cursor.close();
                            }
                            return string;
                        }
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                return defaultValue;
            }
        } catch (Error | Exception exception) {
            Log.w("BatteryDBUtils", "err", exception);
            return defaultValue;
        }
    }

    /**
     * Upsert: a query first checks whether a row with this key exists, then updates it or inserts
     * a new row. Failures are only logged, so the caller cannot tell whether the write happened.
     */
    public static void putValue(ContentResolver contentResolver, String key, String value) {
        try {
            Uri uri = SettingsColumns.CONTENT_URI;
            try (Cursor cursor = contentResolver.query(uri, new String[]{"key", "value"}, "key=?", new String[]{key}, "value LIMIT 1")) {
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", value);
                if (cursor != null && cursor.moveToFirst()) {
                    // The update matches on key alone, so every row with this key gets the new
                    // value.
                    contentResolver.update(uri, values, "key=? ", new String[]{key});
                } else {
                    contentResolver.insert(uri, values);
                }
            }
        } catch (Error | Exception exception) {
            Log.w("BatteryDBUtils", "err", exception);
        }
    }

    /** Writes value under key, as putValue. */
    public static void setValue(ContentResolver contentResolver, String key, String value) {
        putValue(contentResolver, key, value);
    }

    /** Tells the observers of the settings table that its values changed. */
    public static void requestUpload(Context context) {
        context.getContentResolver().notifyChange(SettingsColumns.CONTENT_URI, null);
    }

    /**
     * Maps type case-insensitively to one of four keys; for example "DeepSleep" maps to
     * deep_sleep_notification_time. Any other type leaves key null, is logged, and writes nothing.
     */
    public static void updateNotificationTime(Context context, String type, String time) {
        String key = null;
        if ("sleep".equalsIgnoreCase(type)) {
            key = "sleep_notification_time";
        } else if ("deepsleep".equalsIgnoreCase(type)) {
            key = "deep_sleep_notification_time";
        } else if ("sleepdismiss".equalsIgnoreCase(type)) {
            key = "sleep_dismiss_time";
        } else if ("deepsleepdismiss".equalsIgnoreCase(type)) {
            key = "deep_sleep_dismiss_time";
        }

        Log.i("BatteryDBUtils", "updateAppRestrictionNotiTime, key=" + key + ", time=" + time);
        if (key != null) {
            try {
                String[] selectionArgs = {key};
                // Deleting before inserting replaces every row for the key with a single row. If
                // the insert fails after the delete, the key stays absent until the next call.
                context.getContentResolver().delete(app.provider.contract.MarsSettingsColumns.CONTENT_URI, "key=?", selectionArgs);
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", time);
                context.getContentResolver().insert(app.provider.contract.MarsSettingsColumns.CONTENT_URI, values);
            } catch (Error | Exception exception) {
                SemLog.e("BatteryDBUtils", "Error", exception);
            }
        }
    }
}
