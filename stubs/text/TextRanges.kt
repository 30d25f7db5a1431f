// Stand-in for Compose text's TextRange packing (as text.TextRanges.pack).
package text

object TextRanges {
    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
