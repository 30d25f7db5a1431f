// Stand-in name for Glance's LocalAppWidgetOptions (b3.l0_2.a) as called under app.glance.widget.LocalWidgetOptions:
// the composition local holding the widget's options bundle.
package app.glance.widget;

import android.os.Bundle;

import androidx.compose.runtime.h3;

public final class LocalWidgetOptions {
    public static final h3<Bundle> current = b3.l0_2.a;

    private LocalWidgetOptions() {
    }
}
