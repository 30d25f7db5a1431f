package effect

import android.animation.ValueAnimator
import app.monitor.WelvoLioManager

/** Lights the guiding light up with the animation, to [luminance]; kind 1 is the show. */
class LuminanceRunnable(
    @JvmField val owner: WelvoLioManager,
    @JvmField val luminance: Float,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        owner.applyGuidingLuminance(luminance * fraction)
    }
}
