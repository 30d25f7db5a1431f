package app.ui;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Mode 0 keeps the items absent from the list, and any other mode keeps those in it.
 */
public final class ListPredicate implements Predicate {

    public final Collection list;

    public final int mode;

    public ListPredicate(Collection list, int mode) {
        this.list = list;
        this.mode = mode;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return !this.list.contains(obj);
            default:
                return this.list.contains(obj);
        }
    }
}
