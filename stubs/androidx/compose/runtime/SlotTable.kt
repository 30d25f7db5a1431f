// Stand-in for Compose runtime's SlotTable as its readers reach it: the groups (five ints a group: key, group info,
// parent, size, data anchor), the slots, and the source information recorded per group (n, null when none).
package androidx.compose.runtime

class SlotTable(
    @JvmField val groups: IntArray = IntArray(0),
    @JvmField val slots: Array<Any?> = arrayOfNulls(0),
    @JvmField val sourceInformation: o.IntObjectMap = o.IntObjectMap(),
) {
    /** The source information of [group]: the text recorded for it, or null. */
    fun n(group: Int): Any? = (sourceInformation.b(group) as o.b0_2?)?.a
}
