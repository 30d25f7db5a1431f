// Stand-in for the AndroidX preference library's string resources under the short name k0_2 (its
// R.string): the ids of the app's generated androidx.preference.R.
package androidx.preference;

public final class k0_2 {
    public static final int not_set = R.string.not_set;

    private k0_2() {
    }
}
