// Stand-in for AndroidX ObjectsCompat: null-safe equals and hash.
package androidx.core.util;

import java.util.Objects;

public class ObjectsCompat {
    private ObjectsCompat() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Objects.hash(values);
    }

    public static int hashCode(Object o) {
        return o == null ? 0 : o.hashCode();
    }
}
