// Stand-in for the SESL app picker's AppItemStrategy: orders the picker's items.
package androidx.picker.controller.strategy;

import java.util.Comparator;
import java.util.List;

public class AppItemStrategy extends Strategy {
    /** The items ordered by the comparator. */
    @SuppressWarnings("rawtypes")
    public static List<Object> a(AppItemStrategy strategy, Comparator comparator, List items) {
        return sorted(comparator, items);
    }
}
