// Stand-in for the AndroidX preference click listener under its short name q_2: m(...) hears a
// click and returns true when handled.
package androidx.preference;

public interface q_2 {
    boolean m(Preference preference);
}
