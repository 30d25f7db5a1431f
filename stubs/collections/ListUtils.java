// Stand-in for Kotlin's array helpers (ArraysKt) as called under collections.ListUtils: an array's items as a list.
package collections;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> toList(T[] items) {
        return FloatListsKt.toList(items);
    }
}
