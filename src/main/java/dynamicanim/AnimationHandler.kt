package dynamicanim

import android.view.Choreographer
import anomaly.display.SecurityAdapter
import app.selectlist.TaskRunner
import collection.Observable2

/**
 * The frame handler of the spring animations: the running animations that a frame steps, their
 * start delays, the duration-scale listener kept while any runs, and the frame task that the
 * choreographer runs next.
 */
class AnimationHandler(scaleListenerHolder: SecurityAdapter) {
    /** Holds the choreographer that posts the next frame. */
    class FrameScheduler(@JvmField val choreographer: Any)

    @JvmField
    val provider: AnimationHandlerProvider = AnimationHandlerProvider(this)

    @JvmField
    val callbacks: ArrayList<Any?> = ArrayList()

    @JvmField
    val startTimes: Observable2 = Observable2()

    @JvmField
    var pendingRemoval: Boolean = false

    @JvmField
    val scaleListenerHolder: SecurityAdapter = scaleListenerHolder

    @JvmField
    val frameScheduler: FrameScheduler = FrameScheduler(Choreographer.getInstance())

    @JvmField
    val frameRunnable: TaskRunner = TaskRunner(18, this)
}
