// Stand-in for Compose UI's Modifier.Node (as modifiernode.ModifierNode): a node of a layout node's modifier chain,
// with the kinds it is and its descendants are (bit sets), the next node of the chain (child), whether it is
// attached, and the coordinator that lays it out.
package modifiernode

import composenode.InnerCoordinator

open class ModifierNode {
    open val node: ModifierNode
        get() = this

    var isAttached: Boolean = false

    var child: ModifierNode? = null

    var kindSet: Int = 0

    var aggregateChildKindSet: Int = 0

    /** The kinds of this node and the nodes after it in the chain, under its other name. */
    var aggregateKindSet: Int
        get() = aggregateChildKindSet
        set(value) {
            aggregateChildKindSet = value
        }

    var coordinator: InnerCoordinator? = null
}
