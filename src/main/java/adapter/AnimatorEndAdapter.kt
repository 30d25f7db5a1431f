package adapter

import callback.SizeAnimationCallback

/** Tells the size callback that its animation ended when the animation is cancelled. */
class AnimatorEndAdapter(@JvmField val callback: SizeAnimationCallback) : Runnable {
    override fun run() {
        callback.onAnimationEnd()
    }
}
