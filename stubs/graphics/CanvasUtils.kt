// Stand-in for Compose UI's nativeCanvas as called under the name graphics.CanvasUtils: the platform canvas of a
// compose canvas (which is the platform canvas here).
package graphics

object CanvasUtils {
    @JvmStatic
    fun nativeCanvas(canvas: Any): android.graphics.Canvas = canvas as android.graphics.Canvas
}
