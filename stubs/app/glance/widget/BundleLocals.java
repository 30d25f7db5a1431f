// Stand-in for Glance LocalAppWidgetOptions (b3.l0_2.a) as called under the name BundleLocals.localBundle: the
// widget's option bundle.
package app.glance.widget;

import android.os.Bundle;

import androidx.compose.runtime.h3;

public final class BundleLocals {
    public static final h3<Bundle> localBundle = b3.l0_2.a;

    private BundleLocals() {
    }
}
