// Stand-in for Compose UI's requireCoordinator and node-stack pop (as layout.NodeCoordinators).
package layout

import layoutcoords.LayoutCoordinates
import modifiernode.ModifierNode
import vector.ObjectVector

object NodeCoordinators {
    @JvmStatic
    fun requireCoordinator(node: ModifierNode, kind: Int): LayoutCoordinates =
        node.coordinator ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    @JvmStatic
    fun pop(stack: ObjectVector?): ModifierNode? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1) as ModifierNode?
}
