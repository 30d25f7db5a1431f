// Stand-in for the collection library's long-keyed map (LongSparseArray) under the short name the
// pager code calls it: entries kept in key order, reached by key or by index.
package collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LongIndexedMap {
    private final List<Long> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    /** The argument (an initial capacity in the library) is not needed here. */
    public LongIndexedMap(Object unused) {
    }

    public int size() {
        return keys.size();
    }

    public long keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    public int indexOfKey(long key) {
        int index = Collections.binarySearch(keys, key);
        return index >= 0 ? index : -1;
    }

    public Object get(long key) {
        int index = indexOfKey(key);
        return index >= 0 ? values.get(index) : null;
    }

    public void put(long key, Object value) {
        int index = Collections.binarySearch(keys, key);
        if (index >= 0) {
            values.set(index, value);
        } else {
            keys.add(-index - 1, key);
            values.add(-index - 1, value);
        }
    }

    public void remove(long key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            keys.remove(index);
            values.remove(index);
        }
    }
}
