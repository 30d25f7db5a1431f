package ui.snackbar

import android.animation.TimeInterpolator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

/**
 * A bar shown over the bottom of the screen: [view] in [context], kept clear of the system window
 * insets it was last given (bottom, left and right).
 */
open class BaseTransientBar(val context: Context?, val view: View?) {
    var insetBottom: Int = 0
    var insetLeft: Int = 0
    var insetRight: Int = 0

    /** The system gesture inset the bar keeps clear of, and the part of it applied to its margin. */
    var gestureInset: Int = 0
    var appliedInset: Int = 0

    /** The show animations' interpolators and the slide's duration. */
    val fadeInInterpolator: TimeInterpolator = LinearInterpolator()
    val scaleInterpolator: TimeInterpolator = DecelerateInterpolator()
    val slideInInterpolator: TimeInterpolator = FAST_OUT_SLOW_IN
    val slideInDuration: Long = 250L

    /** True while a show animation runs. */
    @JvmField
    var animating: Boolean = false

    fun setAnimating(value: Boolean) {
        animating = value
    }

    /** Hides the bar's view (the same as [hideSnackbar]). */
    fun hideView() {
        hideSnackbar()
    }

    /** Sets the bar's bottom, left and right margins to the insets. */
    fun updateMargins() {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = insetBottom
        params.leftMargin = insetLeft
        params.rightMargin = insetRight
        view.requestLayout()
    }

    /** Takes the bar's view off its parent. */
    fun dismissView() {
        val v = view ?: return
        (v.parent as? ViewGroup)?.removeView(v)
    }

    /** Hides the bar's view where it stands. */
    fun hideSnackbar() {
        view?.visibility = View.GONE
    }

    companion object {
        const val TAG = "BaseTransientBar"
        @JvmField
        val FAST_OUT_SLOW_IN: TimeInterpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
        const val SCALE_DURATION = 250
    }
}

/** A bar's view's show animation: 0 slides it in, 1 fades it in, 2 scales it in. A plain view slides. */
fun View.getAnimationMode(): Int = 0
