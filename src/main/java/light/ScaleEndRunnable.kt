package light

import app.monitor.AnimationCallback
import app.monitor.WelvoLioManager

/** A cancelled scale animation: the effect jumps to its end values, then the callback is told. */
class ScaleEndRunnable(
    @JvmField val owner: WelvoLioManager,
    @JvmField val maxScale: Float,
    @JvmField val callback: AnimationCallback
) : Runnable {
    override fun run() {
        owner.applyAnimatorValues(maxScale, 1.0f)
        callback.onFinished()
    }
}
