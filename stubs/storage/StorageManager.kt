// Stand-in for kotlin-reflect's StorageManager (as storage.StorageManager): memoized functions and lazy values that
// share one lock.
package storage

class StorageManager {
    internal val lock = Any()

    @Suppress("UNCHECKED_CAST")
    fun createMemoizedFunction(compute: Function1<*, *>): MemoizedFunctionToNotNull =
        MemoizedFunctionToNotNull(lock, compute as (Any?) -> Any?)

    /** A value computed on first read by the given function of no arguments. */
    @Suppress("UNCHECKED_CAST")
    fun createLazyValue(compute: Any): Lazy<Any?> = lazy(lock) { (compute as () -> Any?).invoke() }
}
