package app.monitor;

import app.battery.usage.AppSortComparator;

/**
 * A holder whose use is set by its kind. Kind 8 is the usage order of the app power lists:
 * comparator puts the highest battery use first, and apps with equal use follow the name order
 * that delegate (a SystemStats of kind 9) holds.
 */
public final class SdkVersionToggle implements androidx.preference.Preference.OnPreferenceClickListener {
    public final int kind;
    public Object delegate;
    public Object comparator;

    /** Kind 15: the suspicious-app prefs (a SuspiciousPrefs) and the preference whose summary shows the SDK. */
    public SdkVersionToggle(int kind, Object delegate, Object preference) {
        this.kind = kind;
        this.delegate = delegate;
        this.comparator = preference;
    }

    /**
     * Kind 15 switches the stored test server version between 1 (SDK(S)) and 2 (SDK(C)) and shows
     * the new choice; other kinds leave the click unhandled.
     */
    @Override
    public boolean onPreferenceClick(androidx.preference.Preference preference) {
        if (kind != 15) {
            return false;
        }
        suspicious.SuspiciousPrefs prefs = (suspicious.SuspiciousPrefs) delegate;
        int next = prefs.preferences.getInt("test_server_version", 2) == 1 ? 2 : 1;
        prefs.editor.putInt("test_server_version", next).apply();
        ((androidx.preference.Preference) comparator).setSummary("Use scpm sdk" + (next == 1 ? "SDK(S)" : "SDK(C)"));
        return true;
    }

    public SdkVersionToggle(int kind) {
        this.kind = kind;
        if (kind == 8) {
            this.delegate = new SystemStats(9);
            this.comparator = new AppSortComparator(1, this);
        }
    }
}
