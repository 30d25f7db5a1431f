// Stand-in for the collections library's iterator over a list, under its short name: walks the
// list's elements in order.
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayListIterator implements Iterator<Object> {
    private final ArrayList<?> list;
    private int index;

    public ArrayListIterator(ArrayList<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (index >= list.size()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
