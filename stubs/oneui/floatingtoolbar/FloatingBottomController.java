// Stand-in for the one-UI floating bottom bar: a frame whose children are the bar's rows.
package oneui.floatingtoolbar;

import android.content.Context;
import android.widget.FrameLayout;

public class FloatingBottomController extends FrameLayout {
    public FloatingBottomController(Context context) {
        super(context);
    }

    /** The view is shown (visible itself and in all its parents). */
    public static boolean isViewVisible(android.view.View view) {
        return view.isShown();
    }
}
