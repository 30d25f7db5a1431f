// Stand-in for the fragment library's special-effects operation (short name l2_2): c is the fragment it moves;
// the effects running for it are completed one by one (c(effect)), and it is complete when none is left.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class l2_2 {
    public final Fragment c;
    /** The effects still running for this operation. */
    public final List<Object> effects = new ArrayList<>();
    public boolean complete;

    public l2_2(Fragment fragment) {
        this.c = fragment;
    }

    /** An effect of this operation finished. */
    public void c(Object effect) {
        effects.remove(effect);
        if (effects.isEmpty()) {
            complete = true;
        }
    }
}
