package light

import app.monitor.AnimationCallback
import app.monitor.WelvoLioManager

/** Ends a hide: the effect is back at its starting size, then the callback is told. */
class RangeEndRunnable(
    @JvmField val owner: WelvoLioManager,
    @JvmField val from: Float,
    @JvmField val to: Float,
    @JvmField val callback: AnimationCallback
) : Runnable {
    override fun run() {
        owner.applySize(from)
        callback.onFinished()
    }
}
