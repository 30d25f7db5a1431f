// Stand-in for kotlin-stdlib's CollectionsKt.collectionSizeOrDefault as called under the short name t_2
// (package ll): the size of a collection, or the default for any other iterable.
package ll;

import java.util.Collection;

public final class t_2 {
    private t_2() {
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
