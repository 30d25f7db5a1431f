// Stand-in for the SESL app picker's custom strategy: the app gives its own item supplier.
package androidx.picker.features.composable.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class CustomStrategy {
    public Supplier<List<Object>> items;
    public Supplier<List<Object>> selectedItems;

    /** The items. */
    public static List<Object> a(CustomStrategy strategy) {
        return strategy.items == null ? new ArrayList<>() : strategy.items.get();
    }

    /** The selected items. */
    public static List<Object> b(CustomStrategy strategy) {
        return strategy.selectedItems == null ? new ArrayList<>() : strategy.selectedItems.get();
    }
}
