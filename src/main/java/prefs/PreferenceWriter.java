package prefs;

import android.content.ContentResolver;

import reboot.history.WelvoLioDbHelper;

/**
 * The auto restart and auto care settings, kept as key/value rows of the auto restart data table
 * (read and written as the table's helper does).
 */
public final class PreferenceWriter {
    private PreferenceWriter() {
    }

    public static int getInt(ContentResolver resolver, String key, int defaultValue) {
        return WelvoLioDbHelper.getInt(resolver, key, defaultValue);
    }

    public static boolean getBoolean(ContentResolver resolver, String key, boolean defaultValue) {
        return WelvoLioDbHelper.getBoolean(resolver, key, defaultValue);
    }

    /** Updates the key's row, or adds it when there is none. */
    public static void putInteger(ContentResolver resolver, String key, int value) {
        WelvoLioDbHelper.setValue(resolver, key, value);
    }

    public static void putInt(ContentResolver resolver, String key, int value) {
        WelvoLioDbHelper.setValue(resolver, key, value);
    }

    public static void putLong(ContentResolver resolver, String key, long value) {
        WelvoLioDbHelper.setValue(resolver, key, value);
    }

    public static void putString(ContentResolver resolver, String key, String value) {
        WelvoLioDbHelper.setValue(resolver, key, value);
    }

    /** Drops the auto care clean records older than the time. */
    public static void deleteBefore(ContentResolver resolver, long time) {
        WelvoLioDbHelper.deleteOldEntries(resolver, time);
    }

    /** The number of auto care clean records. */
    public static int getCount(ContentResolver resolver) {
        return WelvoLioDbHelper.countEntries(resolver);
    }
}
