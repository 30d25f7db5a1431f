/*
 * Iterates a vector split into a trie root and a tail array: positions below the trie size come
 * from a TrieIterator, and later ones come from tail offset by that size.
 */
package persistent;

import java.util.NoSuchElementException;

import app.iter.ListIteratorBase;

public final class PersistentVectorTailIterator extends ListIteratorBase {
    public final TrieIterator trieIterator;
    public final Object[] tail;

    public PersistentVectorTailIterator(Object[] root, Object[] tail, int index, int size, int trieHeight) {
        super(index, size, 1);
        this.tail = tail;
        // The start is clamped to the trie size for the trie only; with size 70 and index 66, the
        // trie starts at its end, 64, and next returns tail[2].
        int rootSize = (size - 1) & -32;
        if (index > rootSize) {
            index = rootSize;
        }
        this.trieIterator = new TrieIterator(root, index, rootSize, trieHeight);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            if (this.trieIterator.hasNext()) {
                this.index++;
                return this.trieIterator.next();
            } else {
                int i = this.index;
                this.index = i + 1;
                return this.tail[i - this.trieIterator.size];
            }
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index;
            // Above the trie size the previous element is in the tail; otherwise the trie iterator
            // steps back.
            if (i > this.trieIterator.size) {
                int i2 = i - 1;
                this.index = i2;
                return this.tail[i2 - this.trieIterator.size];
            }
            this.index--;
            return this.trieIterator.previous();
        }
        throw new NoSuchElementException();
    }
}
