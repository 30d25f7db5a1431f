// Stand-in for Kotlin's collection helpers (CollectionsKt) as called under collections.CollectionSizes: the size of a
// collection, or a default for any other iterable.
package collections;

import java.util.Collection;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
