/*
 * Draws a run of text with its alpha, blur and x/y offset driven by the values in
 * valuesByProperty, which AnimationUpdater writes as animators run. getSize reserves room for the
 * glyphs' full ink bounds so that blurred or overhanging glyphs still fit. draw merges the values
 * that share an AnimationType, draws the text, then restores the paint it was given.
 */
package ui.textanim

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.MaskFilter
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.Rect
import android.text.style.ReplacementSpan
import android.util.TypedValue
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

internal class AnimatedSpan(
    private val view: AnimatedTextView,
) : ReplacementSpan() {
    /**
     * Keyed by property, not by type, so two properties of the same AnimationType keep separate
     * values until draw merges them.
     */
    val valuesByProperty = LinkedHashMap<AnimationProperty, Float>()

    // Converts dp to pixels, scaled by the view's text size relative to 1sp.
    fun dpToTextUnits(dp: Float): Float {
        val density = view.context.resources.displayMetrics.density
        val oneTextUnitPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            1f,
            view.context.resources.displayMetrics
        )
        // Example: textSize 32px, 1sp = 2px and density 2 give 32 / 2 * (10 * 2) = 320px for dp =
        // 10.
        return view.textSize / oneTextUnitPx * (dp * density)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: FontMetricsInt?,
    ): Int {
        val textWidth = paint.measureText(text, start, end)
        val bounds = Rect()
        paint.getTextBounds(text.toString(), start, end, bounds)
        val rightExtent = bounds.right.toFloat()

        // Takes the larger of the advance width and the ink's right edge, rounded up, so an
        // advance of 10.2 with bounds.right 11 reserves 11px.
        val width = ceil(max(textWidth, rightExtent)).toInt()

        // Widens the line metrics to cover the glyph bounds so tall or deep glyphs are not cut off
        // by the line height.
        if (fm != null) {
            paint.getFontMetricsInt(fm)

            fm.top = min(fm.top, bounds.top)
            fm.ascent = min(fm.ascent, bounds.top)
            fm.descent = max(fm.descent, bounds.bottom)
            fm.bottom = max(fm.bottom, bounds.bottom)
        }

        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val grouped = LinkedHashMap<AnimationType, MutableList<Float>>()
        for ((property, value) in valuesByProperty) {
            grouped.getOrPut(property.type) { mutableListOf() }.add(value)
        }

        // ALPHA values multiply together, so 0.5 and 0.8 give 0.4 and a paint alpha of 102. With
        // no ALPHA entry the multiplier is 1, which sets the paint fully opaque.
        val alphaMultiplier = grouped[AnimationType.ALPHA]?.reduceOrNull { acc, v -> acc * v } ?: 1f
        // Blur, TRANSLATE_X and TRANSLATE_Y values add up. A total blur of 0 removes the mask
        // filter.
        val blur = grouped[AnimationType.BLUR]?.sum() ?: 0f
        val translateX = grouped[AnimationType.TRANSLATE_X]?.sum() ?: 0f
        val translateY = grouped[AnimationType.TRANSLATE_Y]?.sum() ?: 0f

        // The paint is shared with the rest of the line, so its alpha and mask filter are saved
        // here and restored after drawing.
        val prevAlpha = paint.alpha
        val prevFilter: MaskFilter? = paint.getMaskFilter()

        paint.alpha = (alphaMultiplier * 255).toInt()
        paint.setMaskFilter(
            if (blur > 0f) BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) else null
        )

        canvas.drawText(
            text,
            start,
            end,
            x + translateX,
            y + translateY,
            paint
        )

        paint.alpha = prevAlpha
        paint.setMaskFilter(prevFilter)
    }
}
