// Stand-in for kotlin-reflect's collection helper compact (as compactutil.CollectionUtil): a list in the smallest
// form that holds its elements.
package compactutil

object CollectionUtil {
    @JvmStatic
    fun compact(list: ArrayList<Any?>): List<Any?> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list.apply { trimToSize() }
    }
}
