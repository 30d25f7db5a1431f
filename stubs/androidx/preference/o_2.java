// Stand-in for the AndroidX preference change listener under its short name o_2: d(...) hears a new
// value and returns whether to take it.
package androidx.preference;

public interface o_2 {
    boolean d(Preference preference, Object newValue);
}
