package light

import android.animation.ValueAnimator
import app.monitor.WelvoLioManager

/** Starts the next phase: the animator in slot 1 of the owner's animators, when there is one. */
class StartRunnable(@JvmField val owner: WelvoLioManager, @JvmField val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val animators = owner.current as Array<ValueAnimator?>
        animators[1]?.start()
    }
}
