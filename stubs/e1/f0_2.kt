// Stand-in for Compose UI's LayoutNode (short name f0_2; e1 is compose ui's node package): its layout delegate (V)
// and its place order among its siblings (s(), unplaced until set); its modifier chain (U), parent (r()),
// children and owner.
package e1

class f0_2 {
    @JvmField
    val V = LayoutDelegate()

    @JvmField
    var placeOrder = Int.MAX_VALUE

    fun s(): Int = placeOrder

    @JvmField
    val U = NodeChain(this)

    @JvmField
    var parent: f0_2? = null

    @JvmField
    val children = ArrayList<f0_2>()

    @JvmField
    var owner: Any? = null

    fun r(): f0_2? = parent
}

/** LayoutNodeLayoutDelegate: the measure pass (o) and, with lookahead, the lookahead pass (p). */
class LayoutDelegate {
    @JvmField
    val o = MeasurePassDelegate()

    @JvmField
    var p: LookaheadPassDelegate? = null
}

/** The measure-and-place pass of a node: its z-index (P) and whether its parent data changed (K). */
class MeasurePassDelegate {
    @JvmField
    var P = 0f

    @JvmField
    var K = false
}

/** The lookahead pass of a node: whether its parent data changed (H). */
class LookaheadPassDelegate {
    @JvmField
    var H = false
}

/** NodeChain: the head (j) and tail (i) of a layout node's modifier chain and its outer coordinator (g). */
class NodeChain(owner: f0_2) {
    @JvmField
    var i: i0.k_2 = s1_2().also { it.layoutNode = owner }

    @JvmField
    var j: i0.k_2 = i

    @JvmField
    var g: Any = q_2(i)
}
