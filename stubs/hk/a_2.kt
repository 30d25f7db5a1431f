// Stand-in for a short-named collection helper a_2 (hk) of the analytics SDK: k gives a map's entries as text
// (keys and values by toString, a null value stays null).
package hk

object a_2 {
    @JvmStatic
    fun k(map: Map<*, *>): Map<String, String?> {
        val result = LinkedHashMap<String, String?>()
        for ((key, value) in map) {
            result[key.toString()] = value?.toString()
        }
        return result
    }
}
