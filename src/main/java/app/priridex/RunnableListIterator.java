/*
 * Walks a list by index, casting each element to Runnable as it is returned; a non-Runnable
 * element makes next throw ClassCastException.
 */
package app.priridex;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class RunnableListIterator implements Iterator {
    public final List items;
    public int index = 0;

    public RunnableListIterator(List items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return (Runnable) items.get(index++);
    }
}
