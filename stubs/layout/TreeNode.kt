// Stand-in for Compose UI's LayoutNode as called under the name layout.TreeNode: whether it is attached and its depth
// in the layout tree.
package layout

open class TreeNode(@JvmField val depth: Int = 0) {
    @JvmField
    var attached: Boolean = false

    fun isAttached(): Boolean = attached
}
