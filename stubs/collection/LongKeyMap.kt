// Stand-in for AndroidX LongSparseArray as called under the name collection.LongKeyMap: values by long key.
package collection

class LongKeyMap(initialCapacity: Int?) {
    private val map = LinkedHashMap<Long, Any?>(initialCapacity ?: 10)

    fun get(key: Long): Any? = map[key]

    fun put(key: Long, value: Any?) {
        map[key] = value
    }

    fun remove(key: Long) {
        map.remove(key)
    }

    fun size(): Int = map.size
}
