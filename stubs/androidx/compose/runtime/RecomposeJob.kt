// Stand-in for compose-runtime's clean-up collection step (as androidx.compose.runtime.RecomposeJob): hands
// every clean-up action of the list to the collecting list, in order.
package androidx.compose.runtime

class RecomposeJob(
    @JvmField val list: List<*>?,
    @JvmField val cleanUps: MutableList<suspend () -> Unit>,
    @JvmField val completion: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    fun run() {
        list?.forEach { cleanUps.add(it as suspend () -> Unit) }
    }
}
