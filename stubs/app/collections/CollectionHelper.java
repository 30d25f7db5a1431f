// Stand-in for kotlin-stdlib's MutableCollection.addAll(Iterable) (as app.collections.CollectionHelper).
package app.collections;

import java.util.Collection;

public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** Adds every element; true when the collection changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean addAll(Collection destination, Iterable elements) {
        if (elements instanceof Collection) {
            return destination.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (destination.add(element)) {
                changed = true;
            }
        }
        return changed;
    }
}
