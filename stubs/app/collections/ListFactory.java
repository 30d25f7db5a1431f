// Stand-in for kotlin-stdlib's listOf(element) (as app.collections.ListFactory): a read-only one-element list.
package app.collections;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    private ListFactory() {
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
