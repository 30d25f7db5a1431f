// Stand-in for Glance EmittableWithChildren (short name k_2): an element holding child elements.
package z2;

import java.util.ArrayList;

public abstract class k_2 extends i_2 {
    /** The children. */
    public final ArrayList<i_2> b = new ArrayList<>();
    /** The most nesting levels allowed below this element. */
    public final int maxDepth;

    protected k_2(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    protected final <T extends k_2> T copyChildrenInto(T target) {
        for (i_2 child : b) {
            target.b.add(child.copy());
        }
        target.a = a;
        return target;
    }

    /** The children (name as called). */
    public final ArrayList<i_2> getChildren() {
        return b;
    }

    /** The children's descriptions, one a line, indented. */
    public final String childrenToString() {
        StringBuilder out = new StringBuilder();
        for (i_2 child : b) {
            if (out.length() > 0) {
                out.append(",\n");
            }
            out.append("  ").append(child);
        }
        return out.toString();
    }
}
