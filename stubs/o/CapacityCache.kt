// Stand-in for androidx.collection's LruCache (as o.CapacityCache): keeps at most [maxSize] entries, dropping the
// least recently used.
package o

class CapacityCache(private val maxSize: Int) {
    private val map = object : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
    }

    @Synchronized
    fun get(key: Any?): Any? = map[key]

    @Synchronized
    fun put(key: Any?, value: Any?): Any? = map.put(key, value)
}
