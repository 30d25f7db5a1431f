// Stand-in for Compose UI's Modifier.Node (short name k_2; i0 is compose ui's modifier package): a node of a
// layout node's modifier chain with its kind bits (c), the kind bits of its children (d), its parent (t) and
// child (u) in the chain, whether it is attached (C) and itself as the chain's node (a_3).
package i0

open class k_2 {
    @JvmField
    var c: Int = 0

    @JvmField
    var d: Int = 0

    @JvmField
    var t: k_2? = null

    @JvmField
    var u: k_2? = null

    @JvmField
    var C: Boolean = false

    /** The layout node whose chain holds this node. */
    @JvmField
    var layoutNode: e1.f0_2? = null

    @JvmField
    val a_3: k_2 = this
}
