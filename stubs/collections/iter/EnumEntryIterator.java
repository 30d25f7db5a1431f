// Stand-in for the iterator of kotlin-stdlib's EnumEntriesList (short package collections.iter): walks the entries
// of an enum class in declaration order.
package collections.iter;

import java.util.Iterator;
import java.util.List;

public final class EnumEntryIterator implements Iterator<Object> {
    private final List<?> entries;
    private int index;

    public EnumEntryIterator(List<?> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return index < entries.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return entries.get(index++);
    }
}
