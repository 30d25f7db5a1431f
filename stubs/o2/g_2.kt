// Stand-in for the launcher grid's cell breakpoints as a widget preview reads them (short name g_2 in o2): the
// widths of one to four columns (B, C, D, E) and the heights of one to five rows (u, v, w, x, y), in dp.
package o2

class g_2(private val widths: FloatArray, private val heights: FloatArray) {
    fun B(): Float = widths[0]
    fun C(): Float = widths[1]
    fun D(): Float = widths[2]
    fun E(): Float = widths[3]
    fun u(): Float = heights[0]
    fun v(): Float = heights[1]
    fun w(): Float = heights[2]
    fun x(): Float = heights[3]
    fun y(): Float = heights[4]
}
