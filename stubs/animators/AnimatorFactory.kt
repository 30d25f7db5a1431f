// Stand-in for the guiding light effect library's animator factory (as animators.AnimatorFactory): an animator over
// the phase's duration that reports its fraction to [update] and its start and end to the two listeners.
package animators

import android.animation.Animator
import android.animation.ValueAnimator
import guidinglight.AnimationPhase

object AnimatorFactory {
    @JvmStatic
    fun create(
        phase: AnimationPhase,
        update: ValueAnimator.AnimatorUpdateListener,
        start: Animator.AnimatorListener?,
        end: Animator.AnimatorListener,
        flags: Int
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = phase.duration
        animator.addUpdateListener(update)
        if (start != null) animator.addListener(start)
        animator.addListener(end)
        return animator
    }
}
