// Stand-in for kotlin-stdlib's Iterable.toCollection (as app.collections.CollectionUtils): adds the elements
// to the destination and returns it.
package app.collections;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Collection toCollection(Iterable elements, Collection destination) {
        for (Object element : elements) {
            destination.add(element);
        }
        return destination;
    }
}
