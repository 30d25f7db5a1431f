/*
 * Walks and edits a PersistentVectorBuilder in place; the first elements live in a trie under root
 * and the rest in the tail array. Trie positions are read through a TrieIterator, and positions
 * past them index the tail directly. add, remove and set write through the builder, then refresh
 * the cached size, the mod count snapshot and the trie iterator. A builder change made outside
 * this iterator makes the next call throw ConcurrentModificationException.
 */
package persistent;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

import app.iter.ListIteratorBase;

public final class PersistentVectorBuilderIterator extends ListIteratorBase {
    public final PersistentVectorBuilder builder;
    public int expectedModCount;
    /**
     * Position of the element last returned by next or previous, or -1 when remove and set are not
     * allowed.
     */
    public int lastIndex;
    /**
     * Null when the builder has no root, so every element is read from the tail.
     */
    public TrieIterator trieIterator;

    public PersistentVectorBuilderIterator(PersistentVectorBuilder builder, int index) {
        super(index, builder.size, 1);
        this.builder = builder;
        this.expectedModCount = builder.getModCount();
        this.lastIndex = -1;
        resetTrieIterator();
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            this.lastIndex = this.index;
            if (this.trieIterator == null) {
                Object[] tail = this.builder.tail;
                int i = this.index;
                this.index = i + 1;
                return tail[i];
            } else if (trieIterator.hasNext()) {
                this.index++;
                return trieIterator.next();
            } else {
                Object[] tail2 = this.builder.tail;
                int i2 = this.index;
                this.index = i2 + 1;
                return tail2[i2 - trieIterator.size];
            }
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (hasPrevious()) {
            int i;
            Object[] tail;
            this.lastIndex = this.index - 1;
            if (this.trieIterator == null) {
                i = this.index - 1;
                this.index = i;
                return this.builder.tail[i];
            }
            // A cursor past the trie end reads back from the tail; at or below it the trie
            // iterator steps back.
            if (this.index > trieIterator.size) {
                tail = this.builder.tail;
                int i2 = this.index - 1;
                this.index = i2;
                return tail[i2 - trieIterator.size];
            } else {
                i = this.index - 1;
                this.index = i;
                return trieIterator.previous();
            }
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void add(Object element) {
        checkForComodification();
        PersistentVectorBuilder target = this.builder;
        int insertIndex = this.index;
        target.add(insertIndex, element);
        this.index++;
        size = this.builder.getSize();
        this.expectedModCount = this.builder.getModCount();
        // Clearing lastIndex means remove or set straight after add throw IllegalStateException.
        this.lastIndex = -1;
        resetTrieIterator();
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (this.lastIndex != -1) {
            this.builder.removeAt(this.lastIndex);
            // After next, lastIndex sits one behind the cursor, so the cursor moves back onto the
            // removed slot; after previous they are equal and it stays.
            if (this.lastIndex < this.index) {
                this.index = this.lastIndex;
            }
            size = this.builder.getSize();
            this.expectedModCount = this.builder.getModCount();
            this.lastIndex = -1;
            resetTrieIterator();
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final void set(Object element) {
        checkForComodification();
        if (this.lastIndex != -1) {
            this.builder.set(this.lastIndex, element);
            // lastIndex is kept so set can be repeated, and the snapshot is re-read so a mod count
            // change from builder.set does not trip the next check.
            this.expectedModCount = this.builder.getModCount();
            resetTrieIterator();
            return;
        }
        throw new IllegalStateException();
    }

    public final void checkForComodification() {
        if (this.expectedModCount != this.builder.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    public final void resetTrieIterator() {
        Object[] root = this.builder.root;
        if (root == null) {
            this.trieIterator = null;
            return;
        }
        // Rounds size - 1 down to a multiple of 32: 40 or 33 elements give 32, but 32 elements
        // give 0, so a full last block stays in the tail.
        int rootSize = (this.builder.size - 1) & -32;
        int startIndex = this.index;
        if (startIndex > rootSize) {
            startIndex = rootSize;
        }
        int depth = (this.builder.rootShift / 5) + 1;
        TrieIterator trieIterator = this.trieIterator;
        if (trieIterator == null) {
            this.trieIterator = new TrieIterator(root, startIndex, rootSize, depth);
            return;
        }
        // Reuse the existing trie iterator, growing its path when the trie got deeper
        trieIterator.index = startIndex;
        trieIterator.size = rootSize;
        trieIterator.height = depth;
        // The path array is only replaced when too short, so a longer one from a deeper trie is
        // kept.
        if (trieIterator.path.length < depth) {
            trieIterator.path = new Object[depth];
        }
        Object[] path = trieIterator.path;
        int rightEdge = 0;
        path[0] = root;
        // A cursor at the trie end counts as the right edge, so fillPath gets startIndex - 1, the
        // last trie position.
        if (startIndex == rootSize) {
            rightEdge = 1;
        }
        trieIterator.isInRightEdge = rightEdge != 0;
        trieIterator.fillPath(startIndex - rightEdge, 1);
    }
}
