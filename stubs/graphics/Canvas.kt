// Stand-in for Compose UI's graphics Canvas (as graphics.Canvas): what a draw scope draws on.
package graphics

interface Canvas {
    /** The platform canvas drawn on. */
    val nativeCanvas: android.graphics.Canvas
}
