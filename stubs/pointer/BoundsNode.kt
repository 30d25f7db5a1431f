// Stand-in for a Compose UI modifier node that knows its laid-out size (as pointer.BoundsNode): size packs width (high
// 32 bits) and height (low 32 bits) as ints.
package pointer

import modifiernode.ModifierNode

open class BoundsNode : ModifierNode() {
    var size: Long = 0L
}
