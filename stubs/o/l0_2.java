// Stand-in for AndroidX collection's SimpleArrayMap under the short name l0_2 (o): keys mapped to values, made with
// an initial capacity; two maps are equal when they hold the same mappings.
package o;

import java.util.LinkedHashMap;

public class l0_2 {
    private final LinkedHashMap<Object, Object> map;

    public l0_2(int capacity) {
        map = new LinkedHashMap<>(Math.max(capacity, 0));
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof l0_2 && map.equals(((l0_2) other).map));
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
