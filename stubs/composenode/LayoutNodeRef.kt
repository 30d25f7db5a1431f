// Stand-in for Compose UI's LayoutNode as the node utilities reach it (composenode.LayoutNodeRef): whether it is placed
// and attached, its modifier chain (nodes, with the outer coordinator), its child layout nodes and its owner, its
// layout state, and the position callbacks waiting in its subtree.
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

    /** What the node's measure and layout passes are doing. */
    class LayoutDelegate {
        var layoutState: layout.LayoutState = layout.LayoutState.Idle
        var measurePending = false
        var layoutPending = false
    }

    var placed = false
    var attached = false
    val nodes = NodeChain()
    val children = ArrayList<LayoutNodeRef>()
    var owner: Owner? = null
    val layoutDelegate = LayoutDelegate()
    var isDeactivated = false

    /** How many nodes in this subtree wait for position callbacks. */
    var pendingDispatchCount = 0

    /** This node waits for its position callbacks. */
    var needsDispatch = false

    fun isMeasurePending(): Boolean = layoutDelegate.measurePending

    fun isLayoutPending(): Boolean = layoutDelegate.layoutPending

    /** The child layout nodes, as a vector. */
    fun children(): vector.ObjectVector {
        val vector = vector.ObjectVector(arrayOfNulls<Any>(children.size))
        for (child in children) vector.add(child)
        return vector
    }

    fun isPlaced(): Boolean = placed

    fun isAttached(): Boolean = attached
}
