// Stand-in for Compose runtime's RememberEventDispatcher (short name k_2 in b0): i is the set of nodes pending
// deactivation (made on first need), d the nodes being deactivated in order, and g records a remembered observer that
// is being forgotten.
package b0;

import java.util.ArrayList;

public class k_2 {
    public Object i;
    public final Nodes d = new Nodes();
    public final ArrayList<Object> forgetting = new ArrayList<>();

    /** forgetting: the observer leaves the composition. */
    public void g(Object holder) {
        forgetting.add(holder);
    }

    /** The nodes in the order they were handed over; b adds one. */
    public static final class Nodes {
        public final ArrayList<Object> items = new ArrayList<>();

        public void b(Object node) {
            items.add(node);
        }
    }
}
