// Stand-in for androidx.collection's SimpleArrayMap as one version calls it (collection.Observable2): a small map of
// keys to values.
package collection

class Observable2 {
    private val map = LinkedHashMap<Any?, Any?>()

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?): Any? = map.put(key, value)

    fun remove(key: Any?): Any? = map.remove(key)
}
