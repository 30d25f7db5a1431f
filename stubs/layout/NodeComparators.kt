// Stand-in for Compose UI's DepthComparator as called under layout.NodeComparators.DEPTH: shallower nodes first,
// nodes of one depth by identity.
package layout

object NodeComparators {
    @JvmField
    val DEPTH: Comparator<TreeNode> = Comparator { a, b ->
        val byDepth = a.depth.compareTo(b.depth)
        if (byDepth != 0) byDepth else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }
}
