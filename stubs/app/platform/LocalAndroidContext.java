// Stand-in name for Glance's LocalContext (z2.h.b) as called under app.platform.LocalAndroidContext: the composition
// local holding the widget's context.
package app.platform;

import androidx.compose.runtime.h3;

public final class LocalAndroidContext {
    public static final h3<Object> current = z2.h.b;

    private LocalAndroidContext() {
    }
}
