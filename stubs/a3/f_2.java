// Stand-in for Glance MutableActionParameters (short name f_2): the parameters of an action by key.
package a3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class f_2 {
    public final Map<Object, Object> a;

    public f_2(Map<?, ?> values) {
        a = new LinkedHashMap<>(values);
    }

    public Object get(Object key) {
        return a.get(key);
    }

    public Map<Object, Object> asMap() {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "ActionParameters(" + a + ")";
    }
}
