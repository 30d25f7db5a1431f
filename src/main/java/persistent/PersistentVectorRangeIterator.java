/*
 * List iterator that either steps over an array by index or, through the second constructor,
 * yields one element over a range of size 1. next and previous pick the matching helper by kind,
 * and the bounds come from hasNext and hasPrevious of ListIteratorBase.
 */
package persistent;

import java.util.NoSuchElementException;

import app.iter.ListIteratorBase;

public final class PersistentVectorRangeIterator extends ListIteratorBase {
    // 0: walks an array of elements; otherwise repeats a single element
    public final int kind;
    public final Object buffer;

    /**
     * Starts at index i with size i2, reading elements at the cursor position.
     */
    public PersistentVectorRangeIterator(int i, int i2, Object[] elements) {
        super(i, i2, 1);
        this.kind = 0;
        this.buffer = elements;
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0:
                return previousArray();
            default:
                return previousSingleArray();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                return nextArray();
            default:
                return nextSingleArray();
        }
    }

    private final Object nextArray() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return ((Object[]) this.buffer)[i];
        }
        throw new NoSuchElementException();
    }

    /**
     * The cursor moves first and then reads, so the element returned is the one just before the
     * old cursor.
     */
    private final Object previousArray() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return ((Object[]) this.buffer)[i];
        }
        throw new NoSuchElementException();
    }

    /**
     * Size is fixed at 1, so only the index moves and the same element is returned on each step.
     */
    public PersistentVectorRangeIterator(int i, Object element) {
        super(i, 1, 1);
        this.kind = 1;
        this.buffer = element;
    }

    private final Object nextSingleArray() {
        if (hasNext()) {
            this.index++;
            return this.buffer;
        }
        throw new NoSuchElementException();
    }

    private final Object previousSingleArray() {
        if (hasPrevious()) {
            this.index--;
            return this.buffer;
        }
        throw new NoSuchElementException();
    }
}
