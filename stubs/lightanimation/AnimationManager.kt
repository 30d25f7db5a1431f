// Stand-in for the guiding light effect library's animation manager (as lightanimation.AnimationManager): the
// animators of a show (three slots and one extra), the target and spec of the glow, and the current size and
// luminance that the animation steps move. showPhase and showPulse run one animator and tell the callback at its end.
package lightanimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import guidinglight.AnimationPhase
import guidinglight.EffectSpec
import guidinglight.TargetProvider
import lightcallback.ShowCallback

class AnimationManager {
    val animators: Array<ValueAnimator?> = arrayOfNulls(3)
    var extraAnimator: ValueAnimator? = null
    var targetProvider: TargetProvider = TargetProvider { null }
    var spec: EffectSpec = EffectSpec(0f, 1f, 1f)
    var size = 0f
    var scale = 1f
    var luminance = 0f

    fun showPhase(phase: AnimationPhase, callback: ShowCallback) {
        run(phase) { luminance = spec.luminance * it }.also { end(it, callback) }.start()
    }

    fun showPulse(callback: ShowCallback, repeat: Boolean) {
        val animator = run(AnimationPhase.PULSE) { scale = 1f + 0.1f * it }
        if (repeat) {
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }
        end(animator, callback)
        animator.start()
    }

    private fun run(phase: AnimationPhase, update: (Float) -> Unit): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = phase.duration
        animator.addUpdateListener { update(it.animatedFraction) }
        extraAnimator = animator
        return animator
    }

    private fun end(animator: ValueAnimator, callback: ShowCallback) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                callback.onFinished()
            }
        })
    }
}
