/*
 * Helpers for the dashboard status text: building its text view, cutting text into grapheme
 * clusters for per-character animation, choosing gradient colors or a drawable from a score, and
 * putting a text view's animated properties back. Helpers taking a nullable Context fall back to
 * fixed results when it is null: black colors, a 16 px text size or a null drawable.
 */
package app.menu.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.samsung.android.lool.R

import java.text.BreakIterator

object DashboardStatusUtils {
    /**
     * The same array instance is returned on every null-context path.
     */
    val fallbackColors = intArrayOf(Color.BLACK, Color.BLACK)

    fun createStatusTextView(context: Context, statusText: String?): TextView {
        return TextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.SMWinset_Font_Medium)
            // Set after the text appearance so this dimension, read in pixels, wins over any size
            // the style carries.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.dashboard_status_text_size).toFloat()
            )
            statusText?.let { text = it }
        }
    }

    fun splitGraphemeClusters(context: Context?, text: String): ArrayList<GraphemeCluster> {
        val graphemes = ArrayList<GraphemeCluster>()

        // The size is looked up by resource name rather than through R; with no context 16 px is
        // used.
        val textSize = context?.let { ctx ->
            val resId = ctx.resources.getIdentifier(
                "dashboard_status_text_size",
                "dimen",
                ctx.packageName
            )
            ctx.resources.getDimensionPixelSize(resId).toFloat()
        } ?: 16f

        val textPaint = TextPaint().apply {
            setTextSize(textSize)
            isAntiAlias = true
            setTypeface(Typeface.DEFAULT)
            isSubpixelText = true
            isLinearText = false
        }
        val finder = android.text.GraphemeClusterSegmentFinder(text, textPaint)

        var start = 0
        // nextStartBoundary gives the next cluster start after the offset, so each start..end pair
        // is one cluster; for "ab" this yields "a" at 0..1 and "b" at 1..2, from the loop or from
        // the trailing check below.
        var end = finder.nextStartBoundary(start)

        while (end != BreakIterator.DONE && end <= text.length) {
            val grapheme = text.substring(start, end)

            // Add grapheme with position information
            graphemes.add(GraphemeCluster(grapheme, start, end))

            start = end
            end = finder.nextStartBoundary(start)
        }

        // Whatever follows the last boundary found is kept as one final cluster so no text is
        // dropped.
        if (start < text.length) {
            val remaining = text.substring(start)
            graphemes.add(GraphemeCluster(remaining, start, text.length))
        }

        return graphemes
    }

    @JvmStatic
    fun gradientColorsFor(context: Context?, score: Int): IntArray {
        // Score 100 and every score other than 90 return at once through the helpers; only 90 goes
        // on to resolve its color ids below.
        val startEnd = when (score) {
            100-> return greatGradientColors(context)
            90-> intArrayOf(R.color.dashboard_status_good_gradient_start_color, R.color.dashboard_status_good_gradient_end_color)
            else-> return issuesGradientColors(context)
        }

        // The ids are resolved through the given context, so the colors follow its theme and
        // configuration.
        return context?.let { threadContext ->
            intArrayOf(
                threadContext.getColor(startEnd[0]),
                threadContext.getColor(startEnd[1])
            )
        } ?: fallbackColors
    }

    @JvmStatic
    fun greatGradientColors(context: Context?): IntArray {
        return context?.let { threadContext ->
            intArrayOf(
                threadContext.getColor(R.color.dashboard_status_great_gradient_start_color),
                threadContext.getColor(R.color.dashboard_status_great_gradient_end_color)
            )
        } ?: fallbackColors
    }

    @JvmStatic
    fun issuesGradientColors(context: Context?): IntArray {
        return context?.let { threadContext ->
            intArrayOf(
                threadContext.getColor(R.color.dashboard_status_issues_found_gradient_start_color),
                threadContext.getColor(R.color.dashboard_status_issues_found_gradient_end_color)
            )
        } ?: fallbackColors
    }

    @JvmStatic
    fun gradientDrawableFor(context: Context?, score: Int): Drawable? {
        // Scores 10 and 0 map to the issue drawable, 100 to the great one, and 90 or any other
        // score to the good one; unlike gradientColorsFor, a score such as 50 is not treated as
        // issues here.
        return context?.let { threadContext ->
            when (score) {
                10, 0-> threadContext.getDrawable(R.drawable.gradient_bg_issue_found)
                90-> threadContext.getDrawable(R.drawable.gradient_bg_good)
                100-> threadContext.getDrawable(R.drawable.gradient_bg_great)
                else-> threadContext.getDrawable(R.drawable.gradient_bg_good)
            }
        }
    }

    fun resetTextView(textView: TextView?) {
        textView ?: return

        with(textView) {
            alpha = 1f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
            // Also clears any render effect, such as a blur, left on the view.
            setRenderEffect(null)
        }
    }

    fun applyTextState(textView: TextView?, alpha: Float, translationY: Float) {
        textView ?: return

        // Scale is reset while the render effect is left as it is, unlike resetTextView.
        textView.apply {
            this.alpha = alpha
            this.translationY = translationY
            scaleX = 1f
            scaleY = 1f
        }
    }
}
