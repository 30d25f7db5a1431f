// Stand-in for Compose UI's LayoutNode as the node utilities reach it (composenode.LayoutNodeRef): whether it is placed
// and attached, its modifier chain (nodes, with the outer coordinator), its child layout nodes and its owner.
package composenode

import focus.ComposeContext
import modifiernode.ModifierNode

class LayoutNodeRef {
    /** A layout node's chain of modifier nodes. */
    class NodeChain {
        var head: ModifierNode? = null
        var outerCoordinator: Any? = null
    }

    /** The focus owner of a composition's owner: the focus target that holds focus, if any. */
    class FocusOwner {
        var activeFocusTarget: ComposeContext? = null

        fun findActiveFocusTarget(): ComposeContext? = activeFocusTarget
    }

    /** What a layout node tree is attached to. */
    class Owner {
        val focusOwner = FocusOwner()
    }

    var placed = false
    var attached = false
    val nodes = NodeChain()
    val children = ArrayList<LayoutNodeRef>()
    var owner: Owner? = null

    fun isPlaced(): Boolean = placed

    fun isAttached(): Boolean = attached
}
