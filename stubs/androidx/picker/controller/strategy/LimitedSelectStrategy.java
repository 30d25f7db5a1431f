// Stand-in for the SESL app picker's LimitedSelectStrategy: orders the items and lets no more than
// a limit of them be selected.
package androidx.picker.controller.strategy;

import androidx.picker.loader.select.SelectableItem;

import java.util.Comparator;
import java.util.List;

public class LimitedSelectStrategy extends Strategy {
    public int limit = Integer.MAX_VALUE;
    public List<Object> items = new java.util.ArrayList<>();

    /** Whether another item may still be selected. */
    public static boolean a(LimitedSelectStrategy strategy) {
        int selected = 0;
        for (Object o : strategy.items) {
            if (o instanceof SelectableItem && ((SelectableItem) o).getValue()) {
                selected++;
            }
        }
        return selected < strategy.limit;
    }

    /** The items ordered by the comparator. */
    @SuppressWarnings("rawtypes")
    public static List<Object> b(LimitedSelectStrategy strategy, Comparator comparator, List items) {
        strategy.items = sorted(comparator, items);
        return strategy.items;
    }
}
