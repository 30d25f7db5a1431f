// Stand-in for AndroidX DynamicAnimation's DynamicAnimation (as dynamicanim.AnimationBase): a value with its velocity
// and bounds, the time of its last frame, the property it drives and the listeners told when it ends.
package dynamicanim

import android.animation.ValueAnimator

open class AnimationBase(@JvmField var property: ((Float) -> Unit)? = null) {
    @JvmField
    var value: Float = 0f

    @JvmField
    var velocity: Float = 0f

    @JvmField
    var minValue: Float = -Float.MAX_VALUE

    @JvmField
    var maxValue: Float = Float.MAX_VALUE

    @JvmField
    var lastUpdateTime: Long = 0L

    @JvmField
    var running: Boolean = false

    val endListeners: MutableList<(AnimationBase, Boolean) -> Unit> = ArrayList()

    fun applyValue(value: Float) {
        property?.invoke(value)
    }

    fun notifyEnd(canceled: Boolean) {
        running = false
        lastUpdateTime = 0L
        for (listener in ArrayList(endListeners)) {
            listener(this, canceled)
        }
    }

    /** The animator settings that every animation follows. */
    object Settings {
        val durationScale: Float
            get() = ValueAnimator.getDurationScale()
    }

    companion object {
        @JvmStatic
        fun getInstance(): Settings = Settings
    }
}
