// Stand-in for kotlin-stdlib's collection helpers (as app.collections.CollectionUtils): Iterable.toCollection adds the
// elements to the destination and returns it; the empty list; a list of one item unless it is null.
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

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

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    public static <T> List<T> listOfNotNull(T item) {
        if (item == null) {
            return Collections.emptyList();
        }
        List<T> list = new ArrayList<>(1);
        list.add(item);
        return list;
    }

    /** arrayListOf: a new ArrayList holding the given items in order. */
    public static <T> java.util.ArrayList<T> arrayListOf(T[] items) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(items));
    }
}
