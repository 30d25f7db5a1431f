package light

import app.monitor.AnimationCallback

/** Tells the callback that an animation finished; kind 1 ends a show, kind 2 ends a pulse. */
class CallbackRunnable(@JvmField val callback: AnimationCallback, @JvmField val kind: Int) : Runnable {
    override fun run() {
        callback.onFinished()
    }
}
