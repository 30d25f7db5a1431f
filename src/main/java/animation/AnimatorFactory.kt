package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.PathInterpolator
import light.AnimationScaleValue

/** Builds the light effect animators: a value from 0 to 1 over the type's duration. */
object AnimatorFactory {
    /**
     * [update] hears each frame; [onEnd] runs when the animator runs out, [onCancel] when it is
     * cancelled (then [onEnd] does not run). [flags] is the callers' own mark and changes nothing
     * here.
     */
    @JvmStatic
    fun createAnimator(
        type: AnimationScaleValue,
        update: ValueAnimator.AnimatorUpdateListener,
        onEnd: Runnable?,
        onCancel: Runnable?,
        flags: Int
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = type.duration
        animator.interpolator = PathInterpolator(0.33f, 0f, 0.2f, 1f)
        animator.addUpdateListener(update)
        animator.addListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
                onCancel?.run()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    onEnd?.run()
                }
            }
        })
        return animator
    }
}
