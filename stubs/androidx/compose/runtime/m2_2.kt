// Stand-in for Compose runtime's SlotReader (short name m2_2): reads the groups of a slot table (a). b holds five
// ints a group: key, group info, parent, size (the group and all inside it) and data anchor. The group info's high
// bits tell whether the group holds a node (0x40000000), an object key (0x20000000), an aux slot (0x10000000) or
// contains a mark (0x04000000); those slots come first from the data anchor on, then the group's own slots.
package androidx.compose.runtime

class m2_2(@JvmField val a: SlotTable) {
    @JvmField
    val b: IntArray = a.groups

    /** groupKey. */
    fun i(group: Int): Int = b[group * 5]

    /** hasObjectKey. */
    fun j(group: Int): Boolean = (b[group * 5 + 1] and 0x20000000) != 0

    /** hasObjectKey, as the trace reads it. */
    fun k(group: Int): Boolean = j(group)

    /** containsMark. */
    fun d(group: Int): Boolean = (b[group * 5 + 1] and 0x04000000) != 0

    /** parent, -1 for a root group. */
    fun q(group: Int): Int = b[group * 5 + 2]

    /** The data anchor: where the group's slots start. */
    fun a(group: Int): Int = b[group * 5 + 4]

    /** groupObjectKey, read through the given group array; null when the group has none. */
    fun p(group: Int, groups: IntArray): Any? {
        val info = groups[group * 5 + 1]
        if ((info and 0x20000000) == 0) return null
        return a.slots[groups[group * 5 + 4] + Integer.bitCount(info ushr 30)]
    }

    /** groupGet: the [index]th own slot of [group]. */
    fun h(group: Int, index: Int): Any? {
        val info = b[group * 5 + 1]
        val slot = b[group * 5 + 4] + Integer.bitCount(info ushr 28) + index
        return if (slot < a.slots.size) a.slots[slot] else p_2.a
    }
}
