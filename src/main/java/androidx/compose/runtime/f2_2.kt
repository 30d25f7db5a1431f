package androidx.compose.runtime

/**
 * Collects the suspending blocks in [items] into [blocks] when invoked, so that they can be run
 * one after another afterwards (CommonUtils.forEachSuspend).
 */
class f2_2(
    private val items: List<*>,
    private val blocks: MutableList<suspend () -> Unit>,
    private val completion: Any?,
) : () -> Unit {
    override fun invoke() {
        for (item in items) {
            @Suppress("UNCHECKED_CAST")
            blocks.add(item as suspend () -> Unit)
        }
    }
}
