package com.samsung.android.sm.database.scpmdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values the SCPM policy updates keep between runs (the versions applied and received), as
 * text in the app's "scpm_data" preferences.
 */
public class ScpmDataStore {
    private final Context context;
    private final SharedPreferences prefs;

    public ScpmDataStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("scpm_data", Context.MODE_PRIVATE);
    }

    /** The stored value of key; without one, the text of the default resource. Throws NumberFormatException when that is no number. */
    public long getLong(String key, int defaultResId) {
        return Long.parseLong(prefs.getString(key, context.getString(defaultResId)));
    }

    /** The stored value of key, -1 without one. */
    public long getLong(String key) {
        return Long.parseLong(prefs.getString(key, "-1"));
    }

    public void setLong(String key, long value) {
        prefs.edit().putString(key, Long.toString(value)).apply();
    }
}
