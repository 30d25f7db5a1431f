// Stand-in for the floating toolbar's scroll helper registry: one helper per scrollable view, shared by the
// connectables that follow it, and a no-op helper for views that cannot be followed.
package scroll;

import androidx.core.widget.SeslScrollable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import animation.AnimationSource;
import app.powermode.ScrollableView;

public class ScrollHelper {
    public static final Object LOCK = new Object();
    public static final Map<AnimationSource, WeakReference<SeslScrollable>> sHelperMap = new HashMap<>();
    public static final Map<SeslScrollable, ScrollHelper> sScrollHelpers = new WeakHashMap<>();
    public static final ScrollHelper sNoOp = new ScrollHelper(null);

    private final ScrollableView scrollable;

    public ScrollHelper(ScrollableView scrollable) {
        this.scrollable = scrollable;
    }

    public void dispose() {
        if (scrollable != null) {
            scrollable.dispose();
        }
    }
}
