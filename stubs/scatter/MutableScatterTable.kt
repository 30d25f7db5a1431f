// Stand-in for AndroidX Collection's MutableScatterMap (as scatter.MutableScatterTable): keys to values.
package scatter

class MutableScatterTable {
    private val map = HashMap<Any?, Any?>()

    val size: Int get() = map.size

    operator fun get(key: Any?): Any? = map[key]

    operator fun set(key: Any?, value: Any?) {
        map[key] = value
    }

    fun remove(key: Any?): Any? = map.remove(key)

    /** remove under the short name it is called by. */
    fun k(key: Any?): Any? = remove(key)

    fun clear() = map.clear()
}
