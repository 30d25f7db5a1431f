package app.zalbemex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/** The lock screen fail state: kept in the "lock_down_state" preferences of the app. */
public final class LockDownManager {
    public static final String PREFS = "lock_down_state";
    private static LockDownManager sInstance;
    public final Context context;

    private LockDownManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LockDownManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LockDownManager(context);
        }
        return sInstance;
    }

    /** Clears the stored state; with keepRegistered false the registered flag is dropped too. */
    public void clearStateAndUnregister(boolean keepRegistered) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit().remove("state");
        if (!keepRegistered) {
            editor.remove("registered");
        }
        editor.apply();
        Log.i("LockDownManager", "clearStateAndUnregister " + keepRegistered);
    }
}
