// Stand-in for Compose UI's DelegatingNode (as delegation.DelegatingNode): a modifier node that hands its work to a
// chain of delegate nodes, starting at delegate.
package delegation

import modifiernode.ModifierNode

open class DelegatingNode : ModifierNode() {
    var delegate: ModifierNode? = null

    /** The first delegate, under its other name. */
    val delegateHead: ModifierNode?
        get() = delegate
}
