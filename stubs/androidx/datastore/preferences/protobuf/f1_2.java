// Stand-in for DataStore protobuf's SmallSortedMap entry set (short name f1_2): the entries of a message's
// extension fields, in field order.
package androidx.datastore.preferences.protobuf;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

public class f1_2 extends AbstractSet<Map.Entry<Object, Object>> {
    private final SortedMap<?, ?> map;

    public f1_2(SortedMap<?, ?> map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<Map.Entry<Object, Object>> iterator() {
        return new ArrayList<>((java.util.Set<Map.Entry<Object, Object>>) (java.util.Set<?>) map.entrySet()).iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
