// Stand-in for a compiled cancellation handler of the Compose runtime (short name y0_2), called with its kind and the
// objects it closes over. Kind 0: a cancelled waiter of a latch (sync.Gate) leaves its waiter list.
package androidx.compose.runtime

class y0_2(val kind: Int, val first: Any?, val second: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                val gate = first as sync.Gate
                synchronized(gate.lock) {
                    gate.waiters.remove(second)
                }
            }
            else -> throw UnsupportedOperationException("y0_2 kind $kind")
        }
    }
}
