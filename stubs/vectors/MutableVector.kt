// Stand-in for Compose runtime's MutableVector (as vectors.MutableVector): a growable array of items.
package vectors

class MutableVector<T>(content: Array<T?>) {
    private val items = ArrayList<T>()

    init {
        for (item in content) {
            if (item != null) items.add(item)
        }
    }

    val size: Int
        get() = items.size

    fun add(item: T): Boolean = items.add(item)

    fun removeAt(index: Int): T = items.removeAt(index)
}
