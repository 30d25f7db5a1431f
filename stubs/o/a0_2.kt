// Stand-in for AndroidX Collection's MutableObjectIntMap under the short name a0_2 (package o): keys to ints in an
// open-addressed table whose slots callers read directly: a the metadata longs (one byte a slot, below 0x80 full,
// 0x80 empty, 0xFE deleted, 0xFF the sentinel after the last slot), b the keys, c the values; e removes a slot.
package o

class a0_2(initialCapacity: Int = 7) {
    @JvmField
    var a: LongArray = LongArray(0)

    @JvmField
    var b: Array<Any?> = arrayOfNulls(0)

    @JvmField
    var c: IntArray = IntArray(0)

    var size: Int = 0
        private set

    init {
        var capacity = 7
        while (capacity < initialCapacity) capacity = capacity * 2 + 1
        allocate(capacity)
    }

    private fun allocate(capacity: Int) {
        b = arrayOfNulls(capacity)
        c = IntArray(capacity)
        a = LongArray((capacity + 1) / 8 + 1) { -0x7f7f7f7f7f7f7f80L }
        writeByte(capacity, 0xff)
        size = 0
    }

    private fun readByte(slot: Int): Int = ((a[slot shr 3] ushr ((slot and 7) shl 3)) and 0xffL).toInt()

    private fun writeByte(slot: Int, value: Int) {
        val shift = (slot and 7) shl 3
        val group = slot shr 3
        a[group] = (a[group] and (0xffL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun indexOf(key: Any?): Int {
        for (slot in b.indices) {
            if (readByte(slot) < 0x80 && b[slot] == key) return slot
        }
        return -1
    }

    operator fun get(key: Any?): Int? = indexOf(key).let { if (it < 0) null else c[it] }

    operator fun set(key: Any?, value: Int) {
        val existing = indexOf(key)
        if (existing >= 0) {
            c[existing] = value
            return
        }
        var free = -1
        for (slot in b.indices) {
            if (readByte(slot) >= 0x80) {
                free = slot
                break
            }
        }
        if (free < 0) {
            val keys = ArrayList<Any?>()
            val values = ArrayList<Int>()
            for (slot in b.indices) {
                if (readByte(slot) < 0x80) {
                    keys.add(b[slot])
                    values.add(c[slot])
                }
            }
            allocate(b.size * 2 + 1)
            for (i in keys.indices) set(keys[i], values[i])
            set(key, value)
            return
        }
        b[free] = key
        c[free] = value
        writeByte(free, (key?.hashCode() ?: 0) and 0x7f)
        size++
    }

    /** removeValueAt: empties the slot at [index]. */
    fun e(index: Int) {
        if (readByte(index) >= 0x80) return
        b[index] = null
        writeByte(index, 0xfe)
        size--
    }
}
