// Stand-in for AndroidX OnBackPressedDispatcher under the short name one version of the code uses.
package androidx.activity;

public class w_2 extends OnBackPressedDispatcher {
    public w_2(Runnable fallback) {
        super(fallback);
    }

    public w_2() {
        super();
    }
}
