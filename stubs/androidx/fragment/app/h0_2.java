// Stand-in for a short-named exception class the code throws for an unexpected case or a bad argument.
package androidx.fragment.app;

public class h0_2 extends RuntimeException {
    public h0_2() {
        super();
    }

    /** An unexpected case; the number only tells the call sites apart. */
    public h0_2(int unused) {
        super();
    }

    public h0_2(String message) {
        super(message);
    }
}
