// Stand-in for AndroidX Collection's MutableIntObjectMap as the slot tables reach it: values by int key; b reads the
// value of a key (null when absent).
package o

class IntObjectMap {
    private val values = HashMap<Int, Any?>()

    fun b(key: Int): Any? = values[key]

    operator fun set(key: Int, value: Any?) {
        values[key] = value
    }
}
