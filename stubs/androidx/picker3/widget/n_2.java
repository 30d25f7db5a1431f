// Stand-in for Compose UI's PointerEvent as called under the short name n_2: the internal event it came from (a) and
// its pointer changes (c).
package androidx.picker3.widget;

import java.util.List;

public final class n_2 {
    public final Object a;
    public final List<Object> c;

    public n_2(Object internalPointerEvent, List<Object> changes) {
        this.a = internalPointerEvent;
        this.c = changes;
    }
}
