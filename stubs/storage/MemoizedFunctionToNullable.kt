// Stand-in for kotlin-reflect's MemoizedFunctionToNullable: computes a value, null included, once per key and keeps
// it. The function takes the key, or nothing when it needs none.
package storage

class MemoizedFunctionToNullable(private val storageManager: StorageManager, private val compute: Any) {
    private val cache = HashMap<Any?, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun invoke(key: Any?): Any? = synchronized(storageManager.lock) {
        if (cache.containsKey(key)) return cache[key]
        val value = if (compute is Function1<*, *>) (compute as (Any?) -> Any?)(key) else (compute as () -> Any?)()
        cache[key] = value
        value
    }
}
