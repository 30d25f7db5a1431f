// Stand-in for Compose runtime's MutableVector as called untyped under the name vector.ObjectVector: a growable array
// of items (content holds them, size counts them).
package vector

class ObjectVector(initial: Array<*>) {
    var content: Array<Any?> = arrayOfNulls(maxOf(initial.size, 16))
        private set

    var size: Int = 0
        private set

    fun add(item: Any?): Boolean {
        if (size == content.size) {
            content = content.copyOf(size * 2)
        }
        content[size++] = item
        return true
    }

    fun removeAt(index: Int): Any? {
        val item = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return item
    }
}
