package light

import app.monitor.WelvoLioManager
import callback.SizeAnimationCallback

/** The end of a size animation: the effect holds its end values and the callback is told. */
class ScaleCallbackRunnable(
    @JvmField val owner: WelvoLioManager,
    @JvmField val maxScale: Float,
    @JvmField val callback: SizeAnimationCallback
) : Runnable {
    override fun run() {
        owner.applyAnimatorValues(maxScale, 1.0f)
        callback.onAnimationEnd()
    }
}
