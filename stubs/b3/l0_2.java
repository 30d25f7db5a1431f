// Stand-in for Glance LocalAppWidgetOptions (short name l0_2; {@code a} is the local): the widget's option bundle.
package b3;

import android.os.Bundle;

import androidx.compose.runtime.h3;

public final class l0_2 {
    public static final h3<Bundle> a = new h3<>(Bundle::new);

    private l0_2() {
    }
}
