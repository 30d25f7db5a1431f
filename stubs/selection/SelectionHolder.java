// Stand-in for the Kotlin collection builders' set builder (as selection.SelectionHolder): a set filled while it is
// built; refresh() ends building, and a set left empty is replaced by the shared empty one.
package selection;

import java.util.LinkedHashSet;

public final class SelectionHolder {
    public static final SelectionHolder EMPTY = new SelectionHolder();

    /** The backing set. */
    public static final class State {
        public final LinkedHashSet<Object> items = new LinkedHashSet<>();
        public boolean built;

        /** Ends building: the set is read-only from now on. */
        public void refresh() {
            built = true;
        }

        public int getCount() {
            return items.size();
        }
    }

    public final State state = new State();
}
