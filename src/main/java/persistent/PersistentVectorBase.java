/*
 * Abstract list base whose changing operations each return a PersistentVectorBase and, together
 * with builder(), are left to subclasses. Queries and iteration are written once here. contains
 * goes through indexOf, and iterator and listIterator() both start listIterator at 0. subList
 * wraps this list in a SubListView, and withAll routes bulk additions through a builder.
 */
package persistent;

import predicates.ElementPredicate;

import app.collect.SubListView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import lists.AbstractPersistentList;

import markers.RandomAccessMarker;

public abstract class PersistentVectorBase extends AbstractPersistentList implements List, Collection, RandomAccessMarker {

    public abstract PersistentVectorBase append(Object element);

    public abstract PersistentVectorBase setAt(int i, Object element);

    public abstract PersistentVectorBase insertAt(int i, Object element);

    public abstract PersistentVectorBase removeAt(int i);

    public abstract PersistentVectorBase filterOut(ElementPredicate predicate);

    public abstract PersistentVectorBuilder builder();

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterable iterable = (Iterable) elements;
        // An empty argument returns true at once; otherwise the loop stops at the first element
        // not found.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object element : iterable) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    public PersistentVectorBase withAll(Collection elements) {
        // Adds every element to a fresh builder taken from this vector and returns what build
        // produces.
        PersistentVectorBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final List subList(int startIndex, int endIndex) {
        return new SubListView(this, startIndex, endIndex);
    }

    public PersistentVectorBase() {
        super(0);
    }
}
