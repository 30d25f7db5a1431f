package kb

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler

/** Posts [onStart] to [handler] when the animation starts and [onEnd] when it ends; either may be null. */
class AnimatorEndListener(
    private val handler: Handler,
    private val onStart: Runnable?,
    private val onEnd: Runnable?,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onStart?.let { handler.post(it) }
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.let { handler.post(it) }
    }
}
