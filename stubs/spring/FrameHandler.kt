// Stand-in for AndroidX DynamicAnimation's AnimationHandler as another version calls it (spring.FrameHandler): the
// running animations that are stepped every frame, their start delays, the duration-scale listener while any runs,
// and the choreographer that posts the next frame.
package spring

import android.view.Choreographer

class FrameHandler(@JvmField val frameRunnable: Runnable) {
    /** Holds the handler that frames are run for. */
    class Owner(@JvmField var handler: Any?)

    /** Holds the duration-scale listener while animations run. */
    class ListenerHolder(@JvmField var listener: Any?)

    class ChoreographerHolder(@JvmField val choreographer: Any)

    @JvmField
    val owner: Owner = Owner(this)

    @JvmField
    val animations: ArrayList<Any?> = ArrayList()

    @JvmField
    val delayedStartTimes: HashMap<Any?, Any?> = HashMap()

    @JvmField
    var listDirty: Boolean = false

    @JvmField
    val scaleListenerHolder: ListenerHolder = ListenerHolder(null)

    @JvmField
    val choreographerHolder: ChoreographerHolder = ChoreographerHolder(Choreographer.getInstance())
}
