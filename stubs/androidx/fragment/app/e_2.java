// Stand-in for the fragment library's animation effect (short name e_2): it runs while a fragment's view animates
// in its container; c is the animation info, whose operation (a_3) is told when the effect is complete.
package androidx.fragment.app;

public class e_2 {
    public final Info c;

    public e_2(Info info) {
        this.c = info;
    }

    /** The animation info of an operation: a_3 is the operation it animates. */
    public static final class Info {
        public final l2_2 a_3;

        public Info(l2_2 operation) {
            this.a_3 = operation;
        }
    }
}
