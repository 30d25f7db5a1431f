// Stand-in for Kotlin's SpreadBuilder (as builders.TypeListBuilder): collects single values and the elements of
// arrays, in order, into list.
package builders;

import java.util.ArrayList;
import java.util.Collections;

public final class TypeListBuilder {
    public final ArrayList list;

    public TypeListBuilder(int size) {
        list = new ArrayList(size);
    }

    public void add(Object element) {
        list.add(element);
    }

    public void addAll(Object[] elements) {
        if (elements != null && elements.length > 0) {
            list.ensureCapacity(list.size() + elements.length);
            Collections.addAll(list, elements);
        }
    }
}
