// Stand-in for Compose runtime SlotReader (called under its short name r2_2): the group table being read, with the
// parent of the current group (v) and the group array (b), five ints a group as the slot table holds them.
package androidx.compose.runtime;

public class r2_2 {
    /** The groups, five ints a group: key, group info, parent, size and data anchor. */
    public int[] b = new int[0];
    /** The parent of the current group, -1 at the root. */
    public int v = -1;

    /** The parent of a group, read through the given group array. */
    public int D(int group, int[] groups) {
        return groups[group * 5 + 2];
    }
}
