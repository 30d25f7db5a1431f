package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RenderNode

/** Draws render nodes into bitmaps. */
object RenderNodeUtils {
    /**
     * A bitmap of [renderNode]'s size with the node drawn into it; null when the node has no size
     * or cannot be drawn on this canvas.
     */
    @JvmStatic
    fun toBitmap(renderNode: RenderNode): Bitmap? {
        val width = renderNode.width
        val height = renderNode.height
        if (width <= 0 || height <= 0) {
            return null
        }
        return runCatching {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawRenderNode(renderNode)
            bitmap
        }.getOrNull()
    }
}
