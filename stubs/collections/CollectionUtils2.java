// Stand-in for Kotlin's collection helpers (CollectionsKt) as called under collections.CollectionUtils2: the empty list.
package collections;

import java.util.Collections;
import java.util.List;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
