/*
 * Forwards the end of an animation to onEnd as a ValueAnimator unless the animation was cancelled
 * first; the cancelled flag is never cleared, so one cancel silences every later end.
 */
package app.shader

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.compose.runtime.i0_2

class AnimationEndListener(private val onEnd: i0_2) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            onEnd.invoke(animation as ValueAnimator)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
