// Stand-in for Glance's local of the widget's GlanceId (short name m0_2; {@code a} is the local).
package b3;

import androidx.compose.runtime.h3;

public final class m0_2 {
    public static final h3<Object> a = new h3<>(() -> {
        throw new IllegalStateException("No default glance id");
    });

    private m0_2() {
    }
}
