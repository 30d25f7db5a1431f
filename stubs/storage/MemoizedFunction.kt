// Stand-in for kotlin-reflect's MemoizedFunctionToNullable (as storage.MemoizedFunction): computes a value once per
// key and keeps it.
package storage

class MemoizedFunction(private val lock: Any, private val compute: (Any?) -> Any?) {
    private val cache = HashMap<Any?, Any?>()

    fun invoke(key: Any?): Any? = synchronized(lock) {
        if (cache.containsKey(key)) cache[key] else compute(key).also { cache[key] = it }
    }
}
