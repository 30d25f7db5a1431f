// Stand-in for androidx.collection's IntSet as the content capture managers read it: the ids in [elements] and, per
// slot, one metadata byte (below 128 for a slot in use, 0x80 for an empty one), eight slots to a metadata word.
package contentcapture

class IdSet(ids: Collection<Int> = emptyList()) {
    @JvmField
    val metadata: LongArray

    @JvmField
    val elements: IntArray

    init {
        // The last word is a sentinel group: a reader scans 8 slots per word and 7 in the next to last.
        val words = (ids.size + 9 + 7) / 8
        metadata = LongArray(words) { EMPTY_WORD }
        elements = IntArray(words * 8)
        ids.forEachIndexed { slot, id ->
            elements[slot] = id
            metadata[slot / 8] = metadata[slot / 8] and (0xFFL shl ((slot % 8) * 8)).inv()
        }
    }

    private val set = HashSet(ids)

    fun contains(id: Int): Boolean = set.contains(id)

    companion object {
        private const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
    }
}
