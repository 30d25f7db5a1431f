// Stand-in for Glance's composition locals (z2.h) under the names called here: localWindowSize is the size
// (h.a), localContext the context (h.b).
package z2;

import androidx.compose.runtime.h3;

public final class UiLocals {
    public static final h3<Object> localWindowSize = h.a;
    public static final h3<Object> localContext = h.b;
    /** The size (h.a) under the name context-locals callers use. */
    public static final h3<Object> size = h.a;
    /** The context (h.b) under the name context-locals callers use. */
    public static final h3<Object> context = h.b;

    private UiLocals() {
    }
}
