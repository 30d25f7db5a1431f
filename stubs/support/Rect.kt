// Stand-in for Compose UI's geometry Rect (as support.Rect): a rectangle by its edges; translate moves it by a packed
// offset (x in the high 32 bits, y in the low 32 bits, as float bits).
package support

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun translate(offset: Long): Rect {
        val dx = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
        val dy = java.lang.Float.intBitsToFloat((offset and 0xFFFFFFFFL).toInt())
        return Rect(left + dx, top + dy, right + dx, bottom + dy)
    }

    companion object {
        @JvmField
        val Zero = Rect(0f, 0f, 0f, 0f)
    }
}
