/*
 * A list iterator over a PackageSetView whose elements sit in a trie (root, shift) plus a tail
 * array. Elements before the tail offset come from a TrieIterator set up by updateCursor; later
 * elements are read straight from tail. Each operation first checks the view's mod count against
 * the captured one and throws ConcurrentModificationException on a mismatch. add, remove and set
 * capture the count again and rebuild the cursor.
 */
package app.iter;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class TrieListIterator extends BaseIterator {
  public TrieIterator leafIterator;
  public int lastReturned;
  public final PackageSetView vector;
  public int expectedModCount;

  public TrieListIterator(PackageSetView vector, int i) {
    super(i, vector.size, 0);
    this.vector = vector;
    this.expectedModCount = vector.getModCount();
    // -1 means no element may be removed or set yet, so remove and set throw
    // IllegalStateException.
    this.lastReturned = -1;
    updateCursor();
  }

  public final void checkModCount() {
    if (this.expectedModCount != this.vector.getModCount()) {
      throw new ConcurrentModificationException();
    }
  }

  @Override
  public final void add(Object obj) {
    checkModCount();
    PackageSetView vector = this.vector;
    vector.add(this.index, obj);
    this.index++;
    this.totalCount = vector.getSize();
    // Captures the mod count again so that this iterator's own insert does not trip checkModCount.
    this.expectedModCount = vector.getModCount();
    this.lastReturned = -1;
    updateCursor();
  }

  public final void updateCursor() {
    PackageSetView vector = this.vector;
    Object[] root = vector.root;
    // Without a root every element is in tail, so next and previous index tail directly.
    if (root == null) {
      this.leafIterator = null;
      return;
    }
    // index of the first element kept in the tail rather than in the trie
    int tailOffset = vector.size - 1 & ~0x1f;
    int start = this.index;
    // Example: size 70 gives 69 & ~31 = 64, so positions 64 to 69 are in tail, and a cursor at 68
    // starts the trie iterator at 64.
    if (start > tailOffset) {
      start = tailOffset;
    }
    // Each level takes 5 bits of the index, so shift 5 gives depth 2.
    int depth = vector.shift / 5 + 1;
    TrieIterator trieIterator = this.leafIterator;
    if (trieIterator == null) {
      this.leafIterator = new TrieIterator(root, start, tailOffset, depth);
      return;
    }
    trieIterator.index = start;
    trieIterator.tailOffset = tailOffset;
    trieIterator.depth = depth;
    // Reuses the existing path array unless the trie has grown deeper.
    if (trieIterator.path.length < depth) {
      trieIterator.path = new Object[depth];
    }
    Object[] path = trieIterator.path;
    int atTail = 0;
    path[0] = root;
    // At the tail boundary atTail is set and reset receives start - 1 instead of start.
    if (start == tailOffset) {
      atTail = 1;
    }
    trieIterator.atTail = atTail != 0;
    trieIterator.reset(start - atTail, 1);
  }

  @Override
  public final Object next() {
    checkModCount();
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    int i = this.index;
    this.lastReturned = i;
    TrieIterator trieIterator = this.leafIterator;
    PackageSetView vector = this.vector;
    if (trieIterator == null) {
      Object[] tail = vector.tail;
      this.index = i + 1;
      return tail[i];
    }
    if (trieIterator.hasNext()) {
      this.index++;
      return trieIterator.next();
    }
    Object[] tail = vector.tail;
    int current = this.index;
    this.index = current + 1;
    // Once the trie is exhausted, the tail is indexed relative to tailOffset: with tailOffset 64,
    // index 65 reads tail[1].
    return tail[current - trieIterator.tailOffset];
  }

  @Override
  public final Object previous() {
    checkModCount();
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    int i = this.index;
    // previous returns the element just before the cursor, so that position becomes lastReturned.
    this.lastReturned = i - 1;
    TrieIterator trieIterator = this.leafIterator;
    PackageSetView vector = this.vector;
    if (trieIterator == null) {
      Object[] tail = vector.tail;
      int current = i - 1;
      this.index = current;
      return tail[current];
    }
    int tailOffset = trieIterator.tailOffset;
    // A cursor past the tail offset steps back within tail (tailOffset 64, index 65 reads
    // tail[0]); otherwise the trie iterator steps back.
    if (i > tailOffset) {
      Object[] tail = vector.tail;
      int current = i - 1;
      this.index = current;
      return tail[current - tailOffset];
    }
    this.index = i - 1;
    return trieIterator.previous();
  }

  @Override
  public final void remove() {
    checkModCount();
    if (this.lastReturned == -1) {
      throw new IllegalStateException();
    }
    PackageSetView vector = this.vector;
    vector.removeAt(this.lastReturned);
    // After next, lastReturned is below index, so the cursor moves back onto the gap. After
    // previous, lastReturned equals index, which stays.
    this.index = this.lastReturned < this.index ? this.lastReturned : this.index;
    this.totalCount = vector.getSize();
    this.expectedModCount = vector.getModCount();
    this.lastReturned = -1;
    updateCursor();
  }

  @Override
  public final void set(Object obj) {
    checkModCount();
    if (this.lastReturned == -1) {
      throw new IllegalStateException();
    }
    PackageSetView vector = this.vector;
    vector.set(this.lastReturned, obj);
    // The size is unchanged, so index and totalCount stay and only the mod count is read again.
    // lastReturned is kept, so set may be called again.
    this.expectedModCount = vector.getModCount();
    updateCursor();
  }
}
