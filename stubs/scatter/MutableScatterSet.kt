// Stand-in for AndroidX Collection's MutableScatterSet: an open-addressed set whose slots are read directly by callers.
// Each slot has one metadata byte, eight to a long: below 0x80 the slot is full, 0x80 empty, 0xFE deleted, and the
// byte after the last slot is the 0xFF sentinel. The capacity is always 8k-1 slots over k+1 metadata longs.
package scatter

open class MutableScatterSet(initialCapacity: Int = 7) {
    var metadata: LongArray = LongArray(0)
        private set
    var elements: Array<Any?> = arrayOfNulls(0)
        private set
    var size: Int = 0
        private set

    init {
        allocate(capacityFor(initialCapacity))
    }

    private fun capacityFor(wanted: Int): Int {
        var capacity = 7
        while (capacity < wanted) capacity = capacity * 2 + 1
        return capacity
    }

    private fun allocate(capacity: Int) {
        elements = arrayOfNulls(capacity)
        metadata = LongArray((capacity + 1) / 8 + 1) { ALL_EMPTY }
        writeByte(capacity, SENTINEL)
        size = 0
    }

    private fun readByte(slot: Int): Int = ((metadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xffL).toInt()

    private fun writeByte(slot: Int, value: Int) {
        val shift = (slot and 7) shl 3
        val group = slot shr 3
        metadata[group] = (metadata[group] and (0xffL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun indexOf(element: Any?): Int {
        for (slot in elements.indices) {
            if (readByte(slot) < 0x80 && elements[slot] == element) return slot
        }
        return -1
    }

    /** The metadata longs (name as called). */
    val a: LongArray get() = metadata

    /** The slots (name as called). */
    val b: Array<Any?> get() = elements

    operator fun contains(element: Any?): Boolean = indexOf(element) >= 0

    fun add(element: Any?): Boolean {
        if (indexOf(element) >= 0) return false
        var free = -1
        for (slot in elements.indices) {
            if (readByte(slot) >= 0x80) {
                free = slot
                break
            }
        }
        if (free < 0) {
            val old = elements.filterIndexed { slot, _ -> readByte(slot) < 0x80 }
            allocate(elements.size * 2 + 1)
            old.forEach { add(it) }
            return add(element)
        }
        elements[free] = element
        writeByte(free, (element?.hashCode() ?: 0) and 0x7f)
        size++
        return true
    }

    fun remove(element: Any?): Boolean {
        val slot = indexOf(element)
        if (slot < 0) return false
        elements[slot] = null
        writeByte(slot, DELETED)
        size--
        return true
    }

    fun isEmpty(): Boolean = size == 0

    fun clear() {
        allocate(elements.size)
    }

    private companion object {
        const val ALL_EMPTY: Long = -0x7f7f7f7f7f7f7f80L
        const val DELETED = 0xfe
        const val SENTINEL = 0xff
    }
}
