// Stand-in for Compose runtime's Latch as called under the name sync.Gate: open until closed; while closed,
// waiters (continuations) queue under the lock.
package sync

class Gate {
    val lock = Any()

    @Volatile
    var isOpen = true

    var waiters: MutableList<Any?> = ArrayList()
}
