package effect

import android.animation.ValueAnimator
import app.monitor.WelvoLioManager

/**
 * Moves the guiding light's scale with the animation from [from] to [to]; kind 3 is the first size phase, kind 4
 * the second.
 */
class SizeRunnable(
    @JvmField val owner: WelvoLioManager,
    @JvmField val from: Float,
    @JvmField val to: Float,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        owner.applyGuidingScale(from + (to - from) * fraction)
    }
}
