// Stand-in for the guiding light effect library's drawable under the short name GuidingLightDrawable (nudge): a
// rounded glow drawn over its target while the effect runs; updates are queued and then redraw it.
package nudge

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class GuidingLightDrawable(color: Int) : Drawable() {
    var cornerRadiusPixel: Float = 0f
    var running: Boolean = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    fun queueUpdate(update: () -> Unit) {
        update()
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (running) {
            val b = bounds
            canvas.drawRoundRect(RectF(b), cornerRadiusPixel, cornerRadiusPixel, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
