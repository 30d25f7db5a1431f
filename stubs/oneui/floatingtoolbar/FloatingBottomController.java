// Stand-in for the one-UI floating bottom bar: a frame whose children are the bar's rows.
package oneui.floatingtoolbar;

import android.content.Context;
import android.widget.FrameLayout;

public class FloatingBottomController extends FrameLayout {
    public FloatingBottomController(Context context) {
        super(context);
    }
}
