// Stand-in names for Glance's composition locals (z2.h) as called under glanceui.CompositionLocals: the context
// (LocalContext), the size the content is composed for (LocalPackedSize) and the widget's glance id
// (LocalWidgetSize).
package glanceui;

import androidx.compose.runtime.h3;

public final class CompositionLocals {
    public static final h3<Object> LocalContext = z2.h.b;
    public static final h3<Object> LocalPackedSize = z2.h.a;
    public static final h3<Object> LocalWidgetSize = z2.h.d;

    private CompositionLocals() {
    }
}
