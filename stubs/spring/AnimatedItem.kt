// Stand-in for AndroidX DynamicAnimation's DynamicAnimation as another version calls it (spring.AnimatedItem): a
// value with its velocity and bounds, the time of its last frame, the property it drives and its end listeners.
package spring

import android.animation.ValueAnimator

open class AnimatedItem(@JvmField var property: ((Float) -> Unit)? = null) {
    @JvmField
    var value: Float = 0f

    @JvmField
    var velocity: Float = 0f

    @JvmField
    var minValue: Float = -Float.MAX_VALUE

    @JvmField
    var maxValue: Float = Float.MAX_VALUE

    @JvmField
    var lastFrameTime: Long = 0L

    @JvmField
    var running: Boolean = false

    val endListeners: MutableList<(AnimatedItem, Boolean) -> Unit> = ArrayList()

    fun setPropertyValue(value: Float) {
        property?.invoke(value)
    }

    fun endAnimation(canceled: Boolean) {
        running = false
        lastFrameTime = 0L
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
        fun currentHandler(): Settings = Settings
    }
}
