// Stand-in for Compose runtime BroadcastFrameClock's awaiter list as called under the name internals.ReceiverRegistry:
// register adds a frame awaiter, calls onNewAwaiters when the list was empty, and gives back the registration that
// a cancellation removes again.
package internals

class ReceiverRegistry(val kind: Int) {
    val lock = Any()
    val awaiters = ArrayList<Any>()

    fun register(awaiter: Any, onNewAwaiters: () -> Unit): Registration {
        val first = synchronized(lock) {
            val wasEmpty = awaiters.isEmpty()
            awaiters.add(awaiter)
            wasEmpty
        }
        if (first) {
            onNewAwaiters()
        }
        return Registration(this, awaiter)
    }

    class Registration(val registry: ReceiverRegistry, val awaiter: Any) {
        fun remove() {
            synchronized(registry.lock) {
                registry.awaiters.remove(awaiter)
            }
        }
    }
}
