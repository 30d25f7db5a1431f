// Stand-in for the collection library's small set (ArraySet) under the short name the pager code
// calls it: insertion order, no duplicates.
package collection;

import java.util.ArrayList;
import java.util.List;

public final class CompactSet {
    final List<Object> items;

    public CompactSet(int capacity) {
        this.items = new ArrayList<>(capacity);
    }

    public boolean add(Object item) {
        if (items.contains(item)) {
            return false;
        }
        return items.add(item);
    }

    public int size() {
        return items.size();
    }
}
