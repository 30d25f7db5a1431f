/*
 * A bidirectional list iterator over either an object array or one element, chosen by the
 * constructor that runs. The array constructor sets kind 0. The (index, Object) constructor sets
 * kind 1 and passes size 1. Both next and previous check the base class's hasNext or hasPrevious
 * before they move the index.
 */
package app.iter;

import java.util.NoSuchElementException;

public final class ArrayOrSingleIterator extends ListIteratorBase {
  public final int kind;
  public final Object items;

  public ArrayOrSingleIterator(int index, int size, Object[] array) {
    super(index, size, 0);
    this.kind = 0;
    this.items = array;
  }

  @Override
  public final Object next() {
    switch (this.kind) {
      case 0:
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        Object[] array = (Object[]) this.items;
        int i = this.index;
        this.index = i + 1;
        // Reads the slot at the old index: index 2 returns array[2] and leaves the cursor at 3.
        return array[i];
      default:
        if (!hasNext()) {
          throw new NoSuchElementException();
        }
        this.index++;
        return this.items;
    }
  }

  @Override
  public final Object previous() {
    switch (this.kind) {
      case 0:
        if (!hasPrevious()) {
          throw new NoSuchElementException();
        }
        Object[] array = (Object[]) this.items;
        // Steps back first, so after next has returned array[2], previous returns array[2] again.
        int i = this.index - 1;
        this.index = i;
        return array[i];
      default:
        if (!hasPrevious()) {
          throw new NoSuchElementException();
        }
        this.index--;
        // Every step returns the same stored element; only the index changes.
        return this.items;
    }
  }

  public ArrayOrSingleIterator(int index, Object obj) {
    super(index, 1, 0);
    this.kind = 1;
    this.items = obj;
  }
}
