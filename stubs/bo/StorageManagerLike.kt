// Stand-in for kotlin-reflect's StorageManager (as bo.StorageManagerLike): makes the memoized values and
// functions that lazy descriptors keep.
package bo

interface StorageManagerLike {
    fun <K, V> createMemoizedFunction(compute: (K) -> V): (K) -> V
}
