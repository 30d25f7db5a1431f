// Stand-in for Compose UI's CanvasDrawScope (as drawscope.CanvasDrawScope): a draw scope over a canvas, with the
// density, layout direction and size it draws at.
package drawscope

import graphics.Canvas
import v1.Density
import v1.j_2

class CanvasDrawScope {
    class DrawParams {
        var density: Density? = null
        var layoutDirection: j_2? = null
        var canvas: Canvas? = null

        /** The packed size (width and height as two floats in one Long). */
        var size: Long = 0L
    }

    @JvmField
    val drawParams = DrawParams()
}
