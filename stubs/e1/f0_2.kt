// Stand-in for Compose UI's LayoutNode (short name f0_2; e1 is compose ui's node package): its layout delegate (V)
// and its place order among its siblings (s(), unplaced until set).
package e1

class f0_2 {
    @JvmField
    val V = LayoutDelegate()

    @JvmField
    var placeOrder = Int.MAX_VALUE

    fun s(): Int = placeOrder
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
