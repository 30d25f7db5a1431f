package app.graphics

import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderNode
import android.media.ImageReader

/** Draws render nodes into bitmaps. */
object RenderNodeUtils {
    /**
     * A bitmap of [renderNode]'s size with the node drawn into it; null when the node has no size
     * or cannot be drawn.
     */
    @JvmStatic
    fun toBitmap(renderNode: RenderNode): Bitmap? {
        val width = renderNode.width
        val height = renderNode.height
        if (width <= 0 || height <= 0) {
            return null
        }
        return runCatching {
            // A bitmap's software canvas draws no render node, so a hardware renderer draws it
            // into an image reader and the pixels are copied out.
            val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
            val renderer = HardwareRenderer()
            try {
                renderer.setSurface(reader.surface)
                renderer.setContentRoot(renderNode)
                renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw()
                reader.acquireNextImage().use { image ->
                    val plane = image.planes[0]
                    val bitmap = Bitmap.createBitmap(plane.rowStride / plane.pixelStride, height, Bitmap.Config.ARGB_8888)
                    bitmap.copyPixelsFromBuffer(plane.buffer)
                    Bitmap.createBitmap(bitmap, 0, 0, width, height)
                }
            } finally {
                renderer.destroy()
                reader.close()
            }
        }.getOrNull()
    }
}
