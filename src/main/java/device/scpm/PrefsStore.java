/*
 * Wraps one SharedPreferences file, chosen by type: 1, 2 or any other value each select a
 * different file. One editor is created per instance and reused for every write. getInstance
 * lazily builds a single shared instance on the type-2 file. Reads of missing boolean keys return
 * false.
 */
package device.scpm;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    public static volatile PrefsStore instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsStore(Context context, int type) {
        switch (type) {
            case 1:
                this.preferences = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                break;
            case 2:
                this.preferences = context.getSharedPreferences("pref_battery", Context.MODE_PRIVATE);
                break;
            default:
                this.preferences = context.getSharedPreferences("pref_dc_scpm", Context.MODE_PRIVATE);
                break;
        }
        this.editor = preferences.edit();
    }

    public static PrefsStore getInstance(Context context) {
        PrefsStore prefsStore;
        // Creation is synchronized and instance is volatile, so concurrent first calls build one
        // store. Later calls ignore their context.
        synchronized (PrefsStore.class) {
            if (instance == null) {
                instance = new PrefsStore(context, 2);
            }
            prefsStore = instance;
        }
        return prefsStore;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes them to disk asynchronously,
        // without reporting failures.
        editor.apply();
    }
}
