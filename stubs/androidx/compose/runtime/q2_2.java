// Stand-in for Compose runtime SlotWriter (called under its short name q2_2): the group table of a composition
// being edited, with the current group, its parent group and where that parent ends; the group array and slots as
// the slot table holds them.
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
    /** The groups, five ints a group: key, group info, parent, size and data anchor (as SlotTable holds them). */
    public int[] b = new int[0];
    /** The slots. */
    public Object[] slots = new Object[0];
    /** The current slot. */
    public int i;
    /** Whether the writer is closed. */
    public boolean w;
    /** The source information recorded per group, or null. */
    public o.IntObjectMap s;

    /** The number of groups. */
    public int o() {
        return b.length / 5;
    }

    /** The address of a group in the group array (groups are kept without a gap). */
    public int q(int group) {
        return group;
    }

    /** The parent of a group, read through the given group array. */
    public int D(int group, int[] groups) {
        return groups[q(group) * 5 + 2];
    }

    /** The data anchor of the group at an address, read through the given group array. */
    public int M(int address, int[] groups) {
        return groups[address * 5 + 4];
    }

    /** groupKey. */
    public int r(int group) {
        return b[q(group) * 5];
    }

    /** groupObjectKey, or null when the group has none. */
    public Object s(int group) {
        int address = q(group);
        int info = b[address * 5 + 1];
        if ((info & 0x20000000) == 0) {
            return null;
        }
        return slots[b[address * 5 + 4] + Integer.bitCount(info >>> 30)];
    }

    /** The source information of a group, or null. */
    public Object N(int group) {
        Object entry = s != null ? s.b(group) : null;
        return entry instanceof o.b0_2 ? ((o.b0_2) entry).a : null;
    }

    /** The data anchor of a group. */
    public int b(int group) {
        return M(q(group), b);
    }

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
