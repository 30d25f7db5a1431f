// Stand-in for Compose UI's DepthSortedSet as called under the name layout.DepthSortedNodes: layout nodes kept in
// depth order.
package layout

import java.util.TreeSet

class DepthSortedNodes(comparator: Comparator<TreeNode>) {
    private val set = TreeSet(comparator)

    fun add(node: TreeNode) {
        set.add(node)
    }

    fun remove(node: TreeNode): Boolean = set.remove(node)

    override fun toString(): String = set.toString()
}
