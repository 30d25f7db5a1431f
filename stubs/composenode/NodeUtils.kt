// Stand-in for Compose UI's node helpers (as composenode.NodeUtils): the layout node, coordinates and owner a modifier
// node belongs to, the heads of the child layout nodes' chains, and popping a node stack.
package composenode

import layoutcoords.LayoutCoordinates
import modifiernode.ModifierNode
import vectors.MutableVector

object NodeUtils {
    @JvmStatic
    fun requireLayoutNode(node: ModifierNode): LayoutNodeRef =
        node.coordinator?.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    @JvmStatic
    fun requireCoordinates(node: ModifierNode): LayoutCoordinates =
        node.coordinator ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    @JvmStatic
    fun requireOwner(node: ModifierNode): LayoutNodeRef.Owner =
        requireLayoutNode(node).owner ?: throw IllegalStateException("This node does not have an owner.")

    /** Adds the chain heads of the layout nodes below [node]'s layout node, last child first. */
    @JvmStatic
    fun addLayoutNodeChildren(stack: MutableVector<ModifierNode>, node: ModifierNode) {
        val layoutNode = node.coordinator?.layoutNode ?: return
        for (child in layoutNode.children.asReversed()) {
            child.nodes.head?.let { stack.add(it) }
        }
    }

    @JvmStatic
    fun pop(stack: MutableVector<ModifierNode>?): ModifierNode? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)
}
