// Stand-in for Compose runtime AbstractApplier: an Applier that keeps the path from the root to the current node.
package androidx.compose.runtime;

import java.util.ArrayList;

public abstract class AbstractApplier<N> implements d_2<N> {
    /** The root node. */
    public final N b;
    /** The current node. */
    public N c;
    private final ArrayList<N> stack = new ArrayList<>();

    public AbstractApplier(N root) {
        b = root;
        c = root;
    }

    @Override
    public N j() {
        return c;
    }

    @Override
    public void b(N node) {
        stack.add(c);
        c = node;
    }

    @Override
    public void g() {
        c = stack.remove(stack.size() - 1);
    }

    @Override
    public void c() {
        stack.clear();
        c = b;
        p();
    }

    /** Removes every child of the root. */
    public abstract void p();
}
