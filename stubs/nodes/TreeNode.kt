// Stand-in for Compose UI LayoutNode as read under the name TreeNode: its layout delegate, whose measure and
// lookahead passes are marked as needing layout.
package nodes

class TreeNode {
    @JvmField
    val delegate = LayoutDelegate()

    class LayoutDelegate {
        @JvmField
        val measureDelegate = PassDelegate()

        @JvmField
        var lookaheadDelegate: PassDelegate? = null
    }

    class PassDelegate {
        @JvmField
        var layoutPending = false
    }
}
