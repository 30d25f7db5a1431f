// Stand-in for Kotlin's SetBuilder (short name h, package ml): a set kept in a map builder (a) whose keys are the
// elements; once built (a.b()) it can no longer change. b is the shared empty set that an empty build gives.
package ml

class h(@JvmField val a: MapBuilder = MapBuilder()) : java.util.AbstractSet<Any?>() {
    override val size: Int
        get() = a.x

    override fun iterator(): MutableIterator<Any?> = a.map.keys.iterator()

    override fun add(element: Any?): Boolean {
        a.checkMutable()
        return a.map.put(element, true) == null
    }

    /** The map builder behind a set builder: x is its size, b builds it (it is read-only from then on). */
    class MapBuilder {
        @JvmField
        val map = LinkedHashMap<Any?, Any?>()
        private var built = false

        val x: Int
            get() = map.size

        fun b() {
            checkMutable()
            built = true
        }

        fun checkMutable() {
            if (built) throw UnsupportedOperationException()
        }
    }

    companion object {
        @JvmField
        val b = h(MapBuilder().also { it.b() })
    }
}
