// Stand-in for Glance's composition locals (short name h): a size, b context, c state, d glance id, e colors.
package z2;

import androidx.compose.runtime.h3;
import androidx.compose.runtime.o0_2;

public final class h {
    public static final h3<Object> a = new h3<>(() -> {
        throw new IllegalStateException("No default size");
    });
    public static final h3<Object> b = new h3<>(() -> {
        throw new IllegalStateException("No default context");
    });
    public static final o0_2<Object> c = new o0_2<>(() -> null);
    public static final h3<Object> d = new h3<>(() -> {
        throw new IllegalStateException("No default glance id");
    });
    public static final h3<Object> e = new h3<>(DynamicColors::create);

    private h() {
    }
}
