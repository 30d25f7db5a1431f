// Stand-in for the Compose runtime's ThreadMap (as threadlocal.ThreadValueMap): thread ids sorted ascending with a
// value each; with() gives a new map and leaves this one unchanged.
package threadlocal

class ThreadValueMap(private val keys: LongArray, @JvmField val values: Array<Any?>) {
    /** The index of the thread id, or a negative number when it is not in the map. */
    fun indexOf(key: Long): Int = java.util.Arrays.binarySearch(keys, key)

    fun with(key: Long, value: Any?): ThreadValueMap {
        val index = indexOf(key)
        if (index >= 0) {
            val newValues = values.copyOf()
            newValues[index] = value
            return ThreadValueMap(keys, newValues)
        }
        val insertAt = -(index + 1)
        val newKeys = LongArray(keys.size + 1)
        val newValues = arrayOfNulls<Any?>(values.size + 1)
        System.arraycopy(keys, 0, newKeys, 0, insertAt)
        System.arraycopy(values, 0, newValues, 0, insertAt)
        newKeys[insertAt] = key
        newValues[insertAt] = value
        System.arraycopy(keys, insertAt, newKeys, insertAt + 1, keys.size - insertAt)
        System.arraycopy(values, insertAt, newValues, insertAt + 1, values.size - insertAt)
        return ThreadValueMap(newKeys, newValues)
    }
}
