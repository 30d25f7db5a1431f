// Stand-in for AndroidX PreferenceManager: the SharedPreferences a preference hierarchy stores
// into (the app's default ones) and the inflation of preference XML.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private final Context mContext;
    /** The screen shown (short name g). */
    public PreferenceScreen g;

    public PreferenceManager(Context context) {
        mContext = context;
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return mContext;
    }

    public SharedPreferences getSharedPreferences() {
        return getDefaultSharedPreferences(mContext);
    }

    public PreferenceScreen getPreferenceScreen() {
        return g;
    }

    public boolean setPreferences(PreferenceScreen screen) {
        if (screen == g) {
            return false;
        }
        g = screen;
        return true;
    }

    public PreferenceScreen createPreferenceScreen(Context context) {
        PreferenceScreen screen = new PreferenceScreen(context, null);
        screen.onAttachedToHierarchy(this);
        return screen;
    }

    /** Inflates an XML preference hierarchy, adding it to root (or a new screen). */
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen root) {
        PreferenceScreen screen = new PreferenceInflater(context).inflate(resId, root);
        screen.onAttachedToHierarchy(this);
        return screen;
    }
}
