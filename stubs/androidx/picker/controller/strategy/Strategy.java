// Stand-in for the SESL app picker's list strategy: how the picker orders its items (and which it
// keeps) before showing them.
package androidx.picker.controller.strategy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class Strategy {
    /** The items in the order the comparator gives (a copy; null gives an empty list). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static List<Object> sorted(Comparator comparator, List items) {
        List<Object> out = items == null ? new ArrayList<>() : new ArrayList<Object>(items);
        if (comparator != null) {
            out.sort(comparator);
        }
        return out;
    }
}
