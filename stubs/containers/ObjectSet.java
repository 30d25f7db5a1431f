// Stand-in for androidx.collection's MutableScatterMap as called under the name containers.ObjectSet: a map made
// with an initial capacity.
package containers;

import java.util.HashMap;

public class ObjectSet extends HashMap<Object, Object> {
    public ObjectSet(int capacity) {
        super(capacity);
    }
}
