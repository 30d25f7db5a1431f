package cleanup

import app.floatingbottom.AbsFixChildFragment

/**
 * The memory page's fix child fragment: the fix list of the memory screen, whose fixes are logged
 * with the strings of the context it was attached with. It takes no top insets of its own.
 */
class MemoryFixChildFragment : AbsFixChildFragment() {
    override fun setTopInsetsEnabled(enabled: Boolean) {
    }
}
