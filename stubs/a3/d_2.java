// Stand-in for Glance ActionParameters.Pair (short name d_2): a parameter key with its value (true when only the key
// is given).
package a3;

public final class d_2 {
    public final Object a;
    public final Object b;

    public d_2(Object key) {
        this(key, Boolean.TRUE);
    }

    public d_2(Object key, Object value) {
        a = key;
        b = value;
    }
}
