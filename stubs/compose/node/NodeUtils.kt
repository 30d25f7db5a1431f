// Stand-in for Compose UI's requireOwner as called under the name compose.node.NodeUtils.ownerOf: the owner of an
// attached node's layout node.
package compose.node

object NodeUtils {
    @JvmStatic
    fun ownerOf(node: i0.k_2): Any = e1.j_2.q(node)
}
