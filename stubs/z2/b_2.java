// Stand-in for Glance's Applier (short name b_2): applies composition edits to the element tree under a root.
package z2;

import androidx.compose.runtime.AbstractApplier;

import java.util.ArrayList;
import java.util.List;

public final class b_2 extends AbstractApplier<i_2> {
    private int depth;

    public b_2(k_2 root) {
        super(root);
        depth = root.maxDepth;
    }

    @Override
    public void b(i_2 node) {
        super.b(node);
        if (node instanceof k_2) {
            if (depth <= 0) {
                throw new IllegalArgumentException("Too many embedded views for the current surface. The maximum depth is: " + ((k_2) b).maxDepth);
            }
            depth--;
        }
    }

    @Override
    public void g() {
        if (c instanceof k_2) {
            depth++;
        }
        super.g();
    }

    @Override
    public void a(int index, i_2 instance) {
        children().add(index, instance);
    }

    @Override
    public void h(int index, i_2 instance) {
    }

    @Override
    public void remove(int index, int count) {
        List<i_2> children = children();
        for (int i = 0; i < count; i++) {
            children.remove(index);
        }
    }

    @Override
    public void move(int from, int to, int count) {
        List<i_2> children = children();
        List<i_2> moved = new ArrayList<>(children.subList(from, from + count));
        children.subList(from, from + count).clear();
        int dest = from < to ? to - count : to;
        children.addAll(dest, moved);
    }

    @Override
    public void p() {
        ((k_2) b).b.clear();
    }

    private List<i_2> children() {
        if (!(c instanceof k_2)) {
            throw new IllegalStateException("Current node cannot accept children");
        }
        return ((k_2) c).b;
    }
}
