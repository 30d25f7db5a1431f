// Stand-in for Compose runtime's source information lookup (as sourceinfo.SourceInfoHelper): for a group of the slot
// writer, the group and each of its parent groups up to the root, innermost first.
package sourceinfo

import androidx.compose.runtime.q2_2

object SourceInfoHelper {
    @JvmStatic
    fun groupInfo(writer: q2_2, index: Int?, group: Int, parent: Int): List<Any?> {
        val groups = ArrayList<Any?>()
        groups.add(group)
        var current = parent
        while (current >= 0) {
            groups.add(current)
            current = writer.D(current, writer.b)
        }
        return groups
    }
}
