// Stand-in for Compose runtime SlotWriter (called under its short name q2_2): the group table of a composition
// being edited, with the current group, its parent group and where that parent ends.
package androidx.compose.runtime;

public class q2_2 {
    /** Parent of each group, -1 for a root group. */
    public int[] parents = new int[0];
    /** Size of each group: the group itself and all groups inside it. */
    public int[] sizes = new int[0];
    /** Whether each group holds a node. */
    public boolean[] nodes = new boolean[0];
    /** The current group. */
    public int t;
    /** The parent of the current group, -1 at the root. */
    public int v = -1;
    /** The end (exclusive) of the parent group. */
    public int u;

    /** Skips the rest of the parent group. */
    public void L() {
        t = u;
    }

    /** Whether the group holds a node. */
    public boolean x(int group) {
        return group >= 0 && nodes[group];
    }

    /** Ends the parent group; its own parent becomes the parent. */
    public void j() {
        int ended = v;
        v = parents[ended];
        u = v < 0 ? sizes.length : v + sizes[v];
        t = ended + sizes[ended];
    }
}
