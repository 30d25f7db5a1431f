// Stand-in for AndroidX PreferenceGroupAdapter under its short name a0_2 (another library build).
package androidx.preference;

public class a0_2 extends PreferenceGroupAdapter {
    public a0_2(PreferenceGroup group) {
        super(group);
    }
}
