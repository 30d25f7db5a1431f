// Stand-in for compose-runtime's global snapshot observer lists (as observers.ObserverRegistry): the apply
// observers (filters) and global write observers (blocks), swapped as whole lists under the lock;
// onObserversChanged tells the listeners that the apply observers changed.
package observers

object ObserverRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    var filters: List<Any> = emptyList()

    @JvmField
    var blocks: List<Any> = emptyList()

    private val changeListeners = ArrayList<() -> Unit>()

    fun addChangeListener(listener: () -> Unit) {
        synchronized(lock) { changeListeners.add(listener) }
    }

    fun onObserversChanged() {
        val listeners = synchronized(lock) { changeListeners.toList() }
        listeners.forEach { it() }
    }
}
