package app.menu.util

import android.content.Context
import android.widget.TextView

/**
 * The status card's text helpers under the names the status presenter calls; each is the
 * matching member of [DashboardStatusUtils].
 */
object StatusTextUtils {
    /** The colors used without a context. */
    @JvmField
    val DEFAULT_COLORS: IntArray = DashboardStatusUtils.fallbackColors

    /** The issues-found gradient colors. */
    @JvmStatic
    fun getStatusColors(context: Context?): IntArray = DashboardStatusUtils.issuesGradientColors(context)

    /** The great-status gradient colors. */
    @JvmStatic
    fun getGradientColors(context: Context?): IntArray = DashboardStatusUtils.greatGradientColors(context)

    @JvmStatic
    fun createTextView(context: Context?, text: String?): TextView =
        DashboardStatusUtils.createStatusTextView(context!!, text)

    /** Shown at rest: opaque, not moved, not scaled. */
    @JvmStatic
    fun showImmediately(textView: TextView?) = DashboardStatusUtils.resetTextView(textView)

    @JvmStatic
    fun setInitialState(textView: TextView?, alpha: Float, translationY: Float) =
        DashboardStatusUtils.applyTextState(textView, alpha, translationY)

    /** The text as user-perceived characters; blank ones stay fixed when the text animates. */
    @JvmStatic
    fun splitSegments(context: Context?, text: String?): List<TextSegment> =
        DashboardStatusUtils.splitGraphemeClusters(context, text ?: "").map { TextSegment(it.text, it.blank) }
}
