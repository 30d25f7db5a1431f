/*
 * Throttles animator frames into position and scale callbacks. For each delta set in the config,
 * it invokes the matching callback only when intervalNanos have passed since that callback's last
 * call, tracked in lastUpdateTimes at index 0 for position and index 1 for scale.
 */
package app.shader

import android.animation.ValueAnimator
import android.graphics.PointF

class WiggleUpdateListener(
    private val config: WiggleAnimationConfig,
    private val lastUpdateTimes: Array<Long>,
    private val intervalNanos: Int,
    private val callbacks: HashMap<String, Function1<Any?, Any?>>,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        config.deltaPosition?.let {
            var currentTime = System.nanoTime()
            // With intervalNanos at 33,000,000 and 60 fps frames about 16.7 ms apart, roughly
            // every second frame passes.
            if (currentTime - lastUpdateTimes[0] >= intervalNanos) {
                // Reads the stored animator, not the frame argument.
                callbacks["position"]?.invoke(
                    PointF(
                        animator.getAnimatedValue("x") as Float,
                        animator.getAnimatedValue("y") as Float
                    )
                )
                lastUpdateTimes[0] = currentTime
            }
        }
        config.deltaScale?.let {
            var currentNanos = System.nanoTime()
            if (currentNanos - lastUpdateTimes[1] >= intervalNanos) {
                callbacks["scale"]?.invoke(
                    animator.getAnimatedValue("scale") as Float
                )
                lastUpdateTimes[1] = currentNanos
            }
        }
    }
}
