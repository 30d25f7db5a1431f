// Stand-in for an AndroidX preference listener under its short name p_2, which library builds use
// for two roles: N(...) hears a click (return true when handled), c(...) hears a new value (return
// whether to take it). A class implements the one it serves.
package androidx.preference;

public interface p_2 {
    default boolean N(Preference preference) {
        return false;
    }

    default boolean c(Preference preference, Object newValue) {
        return true;
    }
}
