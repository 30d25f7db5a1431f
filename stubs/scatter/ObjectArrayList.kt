// Stand-in for AndroidX Collection's MutableObjectList (as scatter.ObjectArrayList): a growable list whose content
// array callers read directly (size counts the items).
package scatter

class ObjectArrayList(initialCapacity: Int = 16) {
    var content: Array<Any?> = arrayOfNulls(initialCapacity)
        private set
    var size: Int = 0
        private set

    fun add(element: Any?): Boolean {
        if (size == content.size) content = content.copyOf(maxOf(1, size * 2))
        content[size++] = element
        return true
    }
}
