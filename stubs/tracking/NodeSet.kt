// Stand-in for a Compose UI node set (as tracking.NodeSet): the nodes scheduled for one kind of
// invalidation, each held once, in the order they were added.
package tracking

import core.NodeCollection

class NodeSet(capacity: Int) {
    @JvmField
    val items: NodeCollection = NodeCollection(capacity)

    fun add(node: Any): Boolean = items.add(node)
}
