package com.samsung.android.sm.base;

import android.content.Context;
import android.content.SharedPreferences;

/** When the junk data update was last checked for and last succeeded, in the storage preferences. */
public final class UpdatePrefs {
    private static final String PREFS = "com.samsung.android.sm.sharedPref.storage";

    private UpdatePrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLastUpdateCheckTime(Context context) {
        return prefs(context).getLong("lastUpdateCheckTime", 0L);
    }

    public static void setLastUpdateCheckTime(Context context, long time) {
        prefs(context).edit().putLong("lastUpdateCheckTime", time).apply();
    }

    public static long getLastUpdateSuccessTime(Context context) {
        return prefs(context).getLong("lastUpdateSuccessTime", 0L);
    }

    public static void setLastUpdateSuccessTime(Context context, long time) {
        prefs(context).edit().putLong("lastUpdateSuccessTime", time).apply();
    }
}
