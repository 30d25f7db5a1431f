// Stand-in for Compose UI's DrawScope as called under the name drawing.PaintScope: its draw context
// (paintContext), whose canvas() is the canvas drawn on.
package drawing

open class PaintScope(private val canvas: Any) {
    fun paintContext(): PaintContext = PaintContext(canvas)

    class PaintContext(private val canvas: Any) {
        fun canvas(): Any = canvas
    }
}
