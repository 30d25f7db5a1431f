// Stand-in for Compose runtime's ScopeMap (a MutableScatterMap of keys to one value or a set of values), as a
// composition keeps its observations: which scopes read each state, which derived states were read.
package scatter

class MultiValueMap {
    private val map = HashMap<Any?, LinkedHashSet<Any?>>()

    /** Whether [key] has any value. */
    fun c(key: Any?): Boolean = map[key]?.isNotEmpty() == true

    fun add(key: Any?, value: Any?) {
        map.getOrPut(key) { LinkedHashSet() }.add(value)
    }

    fun remove(key: Any?, value: Any?) {
        val values = map[key] ?: return
        values.remove(value)
        if (values.isEmpty()) map.remove(key)
    }

    fun removeKey(key: Any?) {
        map.remove(key)
    }
}
