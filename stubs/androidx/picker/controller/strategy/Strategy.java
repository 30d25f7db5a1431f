// Stand-in for the SESL app picker's list strategy: how the picker orders its items (and which it
// keeps) before showing them.
package androidx.picker.controller.strategy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class Strategy {
    private final List<Object> converted = new ArrayList<>();

    /** Forgets the items converted so far. */
    public void clear$picker_app_release() {
        converted.clear();
    }

    /** The items as the picker shows them (in list order; options are not used here). */
    @SuppressWarnings("unchecked")
    public <T> List<T> convert$picker_app_release(List<?> items, Object options) {
        converted.clear();
        if (items != null) {
            converted.addAll(items);
        }
        return (List<T>) new ArrayList<>(converted);
    }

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
