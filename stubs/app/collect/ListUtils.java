// Stand-in for Kotlin's listOf(vararg elements) as called under app.collect.ListUtils: a fixed-size list of the
// elements in their order.
package app.collect;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : java.util.Collections.<T>emptyList();
    }
}
