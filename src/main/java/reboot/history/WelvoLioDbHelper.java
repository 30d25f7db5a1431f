/*
 * Static helpers over a key/value table reached through AutoRestartDataColumns.CONTENT_URI, where
 * each value is written as text. getValue reads one value and the typed getters parse it. setValue
 * updates an existing key or inserts a new one. Three helpers work on all keys that start with the
 * memory-clean prefix: they count those rows, take their largest value, or delete the rows below a
 * cutoff. Exceptions from the provider are caught and logged, and the caller gets its default, 0
 * or no change instead.
 */
package reboot.history;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.provider.contract.AutoRestartDataColumns;

public abstract class WelvoLioDbHelper {
    public static void deleteOldEntries(ContentResolver contentResolver, long cutoff) {
        int deletedCount = 0;
        try {
            // Casting value to REAL makes the comparison numeric: with cutoff 1000, a row holding
            // "999" is deleted and one holding "1000" is kept. The appended % makes LIKE match any
            // key that starts with the prefix, and each underscore in the prefix is a LIKE
            // wildcard for one character.
            deletedCount = contentResolver.delete(AutoRestartDataColumns.CONTENT_URI, "key LIKE ? AND CAST(value AS REAL) < ?", new String[]{"key_auto_care_memory_clean_last_time" + '%', Long.toString(cutoff)});
        } catch (Exception e) {
            SemLog.e("WelvoLioDbHelper", "Exception deleting old entries for prefix: key_auto_care_memory_clean_last_time", e);
        }
        // Nothing is logged when no rows matched or the delete threw.
        if (deletedCount > 0) {
            SemLog.i("WelvoLioDbHelper", "Deleted " + deletedCount + " old entries for prefix: key_auto_care_memory_clean_last_time");
        }
    }

    /**
     * A missing row comes back as the default Boolean itself, and its text parses back to the same
     * value. null arrives only when the stored column is NULL. Any stored text other than "true",
     * in any letter case, gives false.
     */
    public static boolean getBoolean(ContentResolver contentResolver, String key, boolean value) {
        Object object = getValue(contentResolver, key, value);
        if (object == null) {
            return value;
        }
        return Boolean.parseBoolean(object.toString());
    }

    public static long getMaxValue(ContentResolver contentResolver) {
        long maxValue = 0;
        try {
            // The maximum is taken over the REAL cast but read with getLong, so a fractional
            // maximum does not keep its fraction.
            Cursor cursor = contentResolver.query(AutoRestartDataColumns.CONTENT_URI, new String[]{"MAX(CAST(value AS REAL))"}, "key LIKE ?", new String[]{"key_auto_care_memory_clean_last_time" + '%'}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        maxValue = cursor.getLong(0);
                    }
                } catch (Throwable e) {
                    // Closes the cursor before rethrowing and keeps any close failure as a
                    // suppressed exception. For an Exception, the outer catch then logs it and 0
                    // is returned.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            SemLog.e("WelvoLioDbHelper", "Exception getting max value for prefix: key_auto_care_memory_clean_last_time", e);
        }
        return maxValue;
    }

    public static int countEntries(ContentResolver contentResolver) {
        int count = 0;
        try {
            // Uses the same prefix match as deleteOldEntries and getMaxValue, so it counts exactly
            // the rows those two operate on.
            Cursor cursor = contentResolver.query(AutoRestartDataColumns.CONTENT_URI, new String[]{"COUNT(*)"}, "key LIKE ?", new String[]{"key_auto_care_memory_clean_last_time" + '%'}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                } catch (Throwable e) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            SemLog.e("WelvoLioDbHelper", "Exception counting entries for prefix: key_auto_care_memory_clean_last_time", e);
        }
        // Logged on every call, including a 0 after a failed query.
        SemLog.i("WelvoLioDbHelper", "Count " + count + " entries for prefix: key_auto_care_memory_clean_last_time");
        return count;
    }

    public static int getInt(ContentResolver contentResolver, String key, int value) {
        try {
            Object object = getValue(contentResolver, key, Integer.valueOf(value));
            return object == null ? value : Integer.parseInt(object.toString());
        } catch (NumberFormatException e) {
            SemLog.e("WelvoLioDbHelper", "err", e);
            return value;
        }
    }

    public static Object getValue(ContentResolver contentResolver, String key, Object value) {
        try {
            // The sort argument also carries LIMIT 1. If several rows share the key, the first row
            // returned under this ordering is the one used.
            Cursor cursor = contentResolver.query(AutoRestartDataColumns.CONTENT_URI, new String[]{"value"}, "key=?", new String[]{key}, "value LIMIT 1");
            try {
                // A null cursor or no matching row returns the caller's default unchanged. A
                // stored value always comes back as a String, while a default keeps whatever type
                // the caller passed.
                if (cursor == null || !cursor.moveToFirst()) {
                    SemLog.i("WelvoLioDbHelper", "default");
                    if (cursor != null) {
                        cursor.close();
                    }
                    return value;
                }
                SemLog.i("WelvoLioDbHelper", "set " + cursor.getString(cursor.getColumnIndex("value")));
                String storedValue = cursor.getString(cursor.getColumnIndex("value"));
                if (cursor != null) {
                    cursor.close();
                }
                return storedValue;
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
        } catch (Exception e) {
            SemLog.e("WelvoLioDbHelper", "Exception getting value for key: ".concat(key), e);
            return value;
        }
    }

    /**
     * Unlike setValue, this does not check for an existing row first. value must not be null,
     * because toString runs before the try.
     */
    public static void insertValue(ContentResolver contentResolver, String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value.toString());
        try {
            contentResolver.insert(AutoRestartDataColumns.CONTENT_URI, contentValues);
            SemLog.i("WelvoLioDbHelper", "insert " + key + " : " + value);
        } catch (Exception e) {
            SemLog.e("WelvoLioDbHelper", "Exception insert " + key + " : " + value, e);
        }
    }

    public static void setValue(ContentResolver contentResolver, String key, Object obj) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        // obj must not be null: toString runs outside any try and would throw
        // NullPointerException.
        contentValues.put("value", obj.toString());
        // A failed lookup falls back to inserting a new row
        boolean exists = false;
        try {
            Cursor query = contentResolver.query(AutoRestartDataColumns.CONTENT_URI, new String[]{"_id"}, "key=?", new String[]{key}, null);
            boolean found;
            try {
                // getCount counts rows without moving the cursor, and any count above zero selects
                // an update.
                found = query != null && query.getCount() > 0;
            } catch (Throwable e) {
                try {
                    query.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
                throw e;
            }
            if (query != null) {
                query.close();
            }
            exists = found;
        } catch (Exception e) {
            Log.w("WelvoLioDbHelper", "err", e);
        }
        try {
            if (exists) {
                // Updates every row with this key, so if several exist they all receive the new
                // value.
                contentResolver.update(AutoRestartDataColumns.CONTENT_URI, contentValues, "key=?", new String[]{key});
            } else {
                contentResolver.insert(AutoRestartDataColumns.CONTENT_URI, contentValues);
            }
            SemLog.i("WelvoLioDbHelper", "set " + key + " : " + obj);
        } catch (Exception e) {
            SemLog.e("WelvoLioDbHelper", "Exception set " + key + " : " + obj, e);
        }
    }
}
