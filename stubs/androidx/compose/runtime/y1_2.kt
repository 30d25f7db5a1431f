// Stand-in for Compose runtime's RecomposeScopeImpl (short name y1_2): e is the token of the composition that last
// tracked its reads, f the instances it tracked then, and d() releases it from its owner.
package androidx.compose.runtime

open class y1_2 {
    @JvmField
    var owner: Any? = null

    @JvmField
    var e: Int = 0

    @JvmField
    var f: Any? = null

    /** The derived states it read, with the values they had. */
    @JvmField
    var g: scatter.MutableScatterTable? = null

    /** release: the scope no longer belongs to a composition and forgets what it tracked. */
    fun d() {
        owner = null
        f = null
        g = null
    }
}
