// Stand-in for Compose UI's DelegatableNode helpers (short name j_2): pushing the heads of a node's child
// layout nodes (b), popping a vector (e), the node's layout node (p) and its owner (q).
package e1

import v.e_2

object j_2 {
    /** addLayoutNodeChildren: the chain heads of the child layout nodes, last child first so the first pops first. */
    @JvmStatic
    fun b(stack: e_2, node: i0.k_2) {
        val children = node.layoutNode?.children ?: return
        for (child in children.asReversed()) {
            stack.b(child.U.j)
        }
    }

    /** pop: the last element, or null when the vector is null or empty. */
    @JvmStatic
    fun e(stack: e_2?): i0.k_2? {
        if (stack == null || stack.c == 0) {
            return null
        }
        return stack.k(stack.c - 1) as i0.k_2?
    }

    /** requireLayoutNode */
    @JvmStatic
    fun p(node: i0.k_2): f0_2 = node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    /** requireOwner */
    @JvmStatic
    fun q(node: i0.k_2): Any = p(node).owner ?: throw IllegalStateException("This node does not have an owner.")
}
