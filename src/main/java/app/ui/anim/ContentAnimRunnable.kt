package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * The staged show of a snackbar: its layout, content, background, text and action fade in over
 * [duration] ms, and [onShown] runs when they are in.
 */
class ContentAnimRunnable(
    private val content: ViewGroup,
    private val onShown: Runnable,
    private val context: Context,
    private val layout: View,
    private val duration: Long,
    private val text: View?,
    private val action: View?
) : Runnable {
    override fun run() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            layout.alpha = value
            content.alpha = value
            content.background?.let { background -> background.alpha = (255 * value).toInt() }
            text?.alpha = value
            action?.alpha = value
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onShown.run()
            }
        })
        animator.start()
    }
}
