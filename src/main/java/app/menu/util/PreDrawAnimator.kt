package app.menu.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver

/**
 * On the first pre-draw after a layout change, animates the view's height from the height it had
 * before the change to the height the new layout gives it. At the end the view gets its layout
 * height back, so later content changes resize it again.
 */
class PreDrawAnimator(
    val view: View,
    private val startHeight: Int,
    private val listener: Animator.AnimatorListener?,
    private val interpolator: TimeInterpolator,
    private val duration: Long
) : ViewTreeObserver.OnPreDrawListener {
    /** Run once the height animation has ended and the height is back to wrapping its content. */
    var onEnd: Runnable? = null

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        val layoutHeight = view.layoutParams.height
        val animator = ValueAnimator.ofInt(startHeight, view.height)
        animator.duration = duration
        animator.interpolator = interpolator
        animator.addUpdateListener {
            val params = view.layoutParams
            params.height = it.animatedValue as Int
            view.layoutParams = params
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val params = view.layoutParams
                params.height = layoutHeight
                view.layoutParams = params
                onEnd?.run()
            }
        })
        listener?.let { animator.addListener(it) }
        animator.start()
        return true
    }
}
