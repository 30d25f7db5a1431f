package prefclick;

import android.content.Context;

import androidx.preference.Preference;

import app.preference.PreferenceActionListener;

/**
 * A test menu preference's click: the same action as a {@link PreferenceActionListener} of the
 * given kind over (context, prefs, preference); kind 6 asks for the forced deep sleep test value.
 */
public final class PrefsClickListener implements Preference.OnPreferenceClickListener {
    private final PreferenceActionListener action;

    public PrefsClickListener(Context context, Object prefs, Preference preference, int kind) {
        this.action = new PreferenceActionListener(context, prefs, preference, kind);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return action.onPreferenceClick(preference);
    }
}
