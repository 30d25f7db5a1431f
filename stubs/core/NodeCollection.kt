// Stand-in for a Compose UI node collection (as core.NodeCollection): a set of nodes in insertion
// order.
package core

class NodeCollection(capacity: Int) {
    private val nodes = LinkedHashSet<Any>(capacity)

    fun add(node: Any): Boolean = nodes.add(node)

    fun isEmpty(): Boolean = nodes.isEmpty()
}
