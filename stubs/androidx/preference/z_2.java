// Stand-in for AndroidX PreferenceGroupAdapter under its short name z_2: z(pref) gives a preference's row.
package androidx.preference;

public class z_2 extends PreferenceGroupAdapter {
    public z_2(PreferenceGroup group) {
        super(group);
    }

    /** The row position of a preference, or -1. */
    public final int z(Preference preference) {
        return getPreferenceAdapterPosition(preference);
    }
}
