package autoreset;

import android.content.Context;
import android.content.SharedPreferences;

/** The auto reset settings kept in the "pref_sm_security" preferences. */
public final class AutoResetSettingsLoader {
    public final SharedPreferences prefs;

    public AutoResetSettingsLoader(Context context) {
        this.prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
    }
}
