// Stand-in for the iterator of the collection library's small set (ArraySet) under the short name
// the pager code calls it.
package collection;

import java.util.Iterator;

public final class CompactSetIterator implements Iterator<Object> {
    private final Iterator<Object> delegate;

    public CompactSetIterator(CompactSet set) {
        this.delegate = set.items.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
