// Stand-in for the "floating aware" callback of a Material one-UI floating container: told when
// the container shows or hides, and asked for the views and insets of its slots.
package y8;

import android.graphics.Rect;
import android.view.View;

public abstract class w_2 {
    public final View container;

    public w_2(View container) {
        this.container = container;
    }

    /** The container was shown. */
    public void l() {
    }

    /** The container was hidden. */
    public void b() {
    }

    /** The view in a slot, or null. */
    public View g(b_2 slot) {
        return null;
    }

    /** Insets of a slot. */
    public Rect j(b_2 slot) {
        return new Rect();
    }
}
