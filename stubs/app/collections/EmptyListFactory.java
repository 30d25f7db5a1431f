// Stand-in for kotlin-stdlib's emptyList() (as app.collections.EmptyListFactory).
package app.collections;

import java.util.Collections;
import java.util.List;

public final class EmptyListFactory {
    private EmptyListFactory() {
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
