// Stand-in for kotlin-reflect's LockBasedStorageManager (as storage.LockedStorageManager): memoized functions that
// share one lock.
package storage

class LockedStorageManager(val debugText: String) {
    private val lock = Any()

    @Suppress("UNCHECKED_CAST")
    fun createMemoizedFunction(compute: Function1<*, *>): MemoizedFunction =
        MemoizedFunction(lock, compute as (Any?) -> Any?)

    /** createMemoizedFunction, as short-named callers call it. */
    fun d(compute: Function1<*, *>): MemoizedFunction = createMemoizedFunction(compute)

    override fun toString(): String = "LockedStorageManager@${Integer.toHexString(hashCode())} ($debugText)"
}
