// Stand-in for a short-named activity-result contract (kind 2, the only one the code uses: start an activity for
// its result, Intent in, ActivityResult out).
package androidx.fragment.app;

/** The same contract as {@link g1_2}. */
public final class f1_2 extends g1_2 {
    public f1_2(int kind) {
        super(kind);
    }
}
