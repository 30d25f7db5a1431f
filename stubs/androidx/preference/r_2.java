// Stand-in for AndroidX Preference.SummaryProvider under its short name r_2: s(...) gives the
// summary to show for a preference.
package androidx.preference;

public interface r_2 {
    CharSequence s(Preference preference);
}
