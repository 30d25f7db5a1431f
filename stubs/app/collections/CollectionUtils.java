// Stand-in for Kotlin's collection helpers (CollectionsKt) as called under app.collections.CollectionUtils: the empty
// list, a list of one item unless it is null, and adding an iterable's items to a collection.
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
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

    public static <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> items, C destination) {
        for (T item : items) {
            destination.add(item);
        }
        return destination;
    }
}
