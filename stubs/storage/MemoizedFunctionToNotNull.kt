// Stand-in for kotlin-reflect's MemoizedFunctionToNotNull: computes a value once per key and keeps it.
package storage

class MemoizedFunctionToNotNull(private val lock: Any, private val compute: (Any?) -> Any?) {
    private val cache = HashMap<Any?, Any>()

    fun invoke(key: Any?): Any = synchronized(lock) {
        cache[key] ?: compute(key)!!.also { cache[key] = it }
    }
}
