// Stand-in for a short-named exception class the code throws for an unexpected case or a bad argument.
package androidx.fragment.app;

public class g0_2 extends RuntimeException {
    public g0_2() {
        super();
    }

    /** An unexpected case; the number only tells the call sites apart. */
    public g0_2(int unused) {
        super();
    }

    public g0_2(String message) {
        super(message);
    }
}
