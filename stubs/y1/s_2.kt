// Stand-in for Compose UI's DelegatingNode (short name s_2): a modifier node that delegates to a chain of
// nodes starting at E.
package y1

open class s_2 : i0.k_2() {
    @JvmField
    var E: i0.k_2? = null
}
