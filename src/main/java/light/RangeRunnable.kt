package light

import android.animation.ValueAnimator
import app.monitor.WelvoLioManager

/**
 * Moves the effect's size with the animation: kinds 0 and 2 grow it from [from] to [to], kind 1
 * shrinks it back from [to] to [from].
 */
class RangeRunnable(
    @JvmField val owner: WelvoLioManager,
    @JvmField val from: Float,
    @JvmField val to: Float,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val size = if (kind == 1) to + (from - to) * fraction else from + (to - from) * fraction
        owner.applySize(size)
    }
}
