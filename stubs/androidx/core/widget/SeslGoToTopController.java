// Stand-in for the SESL go-to-top controller: a button over a scrolling view that scrolls it back to the top.
package androidx.core.widget;

import android.view.View;

public class SeslGoToTopController {
    final View anchor;

    public interface OnGoToTopClickListener {
        boolean onGoToTopClick();
    }

    public SeslGoToTopController(View anchor) {
        this.anchor = anchor;
    }

    /** Window location provider: the anchor view's position in its window. */
    public static void c(SeslGoToTopController controller, int[] outLocation) {
        controller.anchor.getLocationInWindow(outLocation);
    }
}
