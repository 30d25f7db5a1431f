// Stand-in for Kotlin's collection helpers (CollectionsKt) as called under collections.CollectionUtilsKt: a copy of an
// iterable as a list.
package collections;

import java.util.List;

public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return FloatListsKt.toList(items);
    }
}
