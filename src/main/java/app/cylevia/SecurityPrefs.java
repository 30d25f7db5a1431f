/*
 * Wraps the "pref_sm_security" preferences and one editor opened on them; the no-argument
 * constructor leaves both fields null.
 */
package app.cylevia;

import android.content.Context;
import android.content.SharedPreferences;

public final class SecurityPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SecurityPrefs(Context context) {
        this.prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public SecurityPrefs() {
    }
}
