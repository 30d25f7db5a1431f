// Stand-in for AndroidX PreferenceGroupAdapter under its short name z_2.
package androidx.preference;

public class z_2 extends PreferenceGroupAdapter {
    public z_2(PreferenceGroup group) {
        super(group);
    }
}
