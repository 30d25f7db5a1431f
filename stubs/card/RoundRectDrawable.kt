// Stand-in for AndroidX CardView's RoundRectDrawable: a rounded rectangle of one colour, inset by the
// shadow padding when insetForPadding is set.
package card

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil

class RoundRectDrawable(color: Int, var radius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { this.color = color }
    private val boundsF = RectF()
    private val boundsI = Rect()
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    fun updateBounds(bounds: Rect?) {
        val b = bounds ?: getBounds()
        boundsF.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        boundsI.set(b)
        if (insetForPadding) {
            val v = RoundRectMath.verticalPadding(padding, radius, insetForRadius)
            val h = RoundRectMath.horizontalPadding(padding, radius, insetForRadius)
            boundsI.inset(ceil(h).toInt(), ceil(v).toInt())
            boundsF.set(boundsI)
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
