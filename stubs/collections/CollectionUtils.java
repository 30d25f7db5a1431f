// Stand-in for Kotlin's collection helpers (CollectionsKt) as called under collections.CollectionUtils: the empty list
// and a list of an array's items.
package collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }
}
