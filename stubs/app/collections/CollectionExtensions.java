// Stand-in for the Kotlin standard library's collectionSizeOrDefault (CollectionsKt) as called under the name
// app.collections.CollectionExtensions: the size of a collection, or the default for any other iterable.
package app.collections;

import java.util.Collection;

public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
