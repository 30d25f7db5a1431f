// Stand-in for the AndroidX collection library's growable int list (MutableIntList), under the short
// name the code calls: ints kept in an array that grows as they are added.
package scatter

class GrowableIntList(initialCapacity: Int = 16) {
    private var content = IntArray(initialCapacity)

    var size = 0
        private set

    fun add(element: Int) {
        if (size == content.size) {
            content = content.copyOf(maxOf(1, size * 2))
        }
        content[size++] = element
    }

    operator fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        return content[index]
    }
}
