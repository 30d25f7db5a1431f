/*
 * Draws a run of text with alpha, blur and offset taken from propertyValues, a map that
 * SplitTextLayoutListener fills with start values and PropertyUpdateListener updates on each
 * animation frame. In draw the values are combined by AnimationType and applied to the shared
 * paint only while this span's text is drawn. getSize reports a width and font metrics large
 * enough to hold the glyphs' ink, so the layout leaves room for it.
 */
package app.menu.util

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.ReplacementSpan
import android.util.TypedValue

import kotlin.math.ceil

// Custom span for animating individual character groups
class AnimatedTextSpan(val view: AnimatedTextView) : ReplacementSpan() {
    val propertyValues = mutableMapOf<AnimationProperty, Float>()

    // Convert dp value to pixels considering font scale
    fun scaleForText(dp: Float): Float {
        val density = view.context.resources.displayMetrics.density
        val scaledDensity = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 1f, view.context.resources.displayMetrics
        )
        // Dividing the text size by the pixel size of one sp makes the result grow with the view's
        // text size; with density 2 and font scale 1, one sp is 2 px, so 32 px text gives factor
        // 16 and 1 dp becomes 1 × 2 × 16 = 32 px.
        val scaleFactor = view.textSize / scaledDensity
        return dp * density * scaleFactor
    }

    // Draw the text with animated properties
    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Group properties by type
        val groupedProperties = mutableMapOf<AnimationType, MutableList<Float>>()

        // Values are grouped by type so several properties of one type combine: ALPHA factors
        // multiply, e.g. 0.5 and 0.8 give 0.4 and a paint alpha of 102, while BLUR radii and
        // translations add; a missing type leaves the text opaque, sharp and in place.
        for ((property, value) in propertyValues) {
            val group = groupedProperties.getOrPut(property.type) { mutableListOf() }
            group.add(value)
        }

        // Extract animation properties
        val alpha = groupedProperties[AnimationType.ALPHA]?.reduceOrNull {
            acc,f -> acc * f
        } ?: 1f
        val glow = groupedProperties[AnimationType.BLUR]?.sum() ?: 0f
        val translateX = groupedProperties[AnimationType.TRANSLATE_X]?.sum() ?: 0f
        val translateY = groupedProperties[AnimationType.TRANSLATE_Y]?.sum() ?: 0f

        // Save paint state
        val originalAlpha = paint.alpha
        // The paint is shared with the rest of the text, so its alpha and mask filter are saved
        // here and put back after this span is drawn.
        val originalMaskFilter = paint.maskFilter

        // Apply animations
        paint.alpha = (alpha * 255).toInt()
        paint.maskFilter = if (glow > 0f)
            BlurMaskFilter(glow, BlurMaskFilter.Blur.NORMAL)
        else null

        // Draw the text
        canvas.drawText(text, start, end, x + translateX, y + translateY, paint)

        // Restore paint state
        paint.alpha = originalAlpha
        paint.maskFilter = originalMaskFilter
    }

    // Calculate span dimensions
    override fun getSize(
        paint: Paint, text: CharSequence, start: Int,
        end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        val baseWidth = paint.measureText(text, start, end)
        val bounds = Rect()
        paint.getTextBounds(text.toString(), start, end, bounds)

        // Ensure minimum width for ligatures/special characters
        val bottomWidth = bounds.right.toFloat()
        // Glyph ink can reach past the advance width, so the wider of the two is used and rounded
        // up.
        val finalWidth = maxOf(baseWidth, bottomWidth)

        fm?.apply {
            // Starts from the paint's own metrics and only widens them to take in the measured
            // glyph bounds.
            paint.getFontMetricsInt(this)
            top = minOf(top, bounds.top)
            ascent = minOf(ascent, bounds.top)
            bottom = maxOf(bottom, bounds.bottom)
            descent = maxOf(descent, bounds.bottom)
        }

        return ceil(finalWidth).toInt()
    }

}
