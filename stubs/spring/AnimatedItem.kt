// Stand-in for AndroidX DynamicAnimation's DynamicAnimation as another version calls it (spring.AnimatedItem): a
// value with its velocity and bounds, the time of its last frame, the property it drives and its end listeners.
package spring

import dynamicanim.AnimationBase

/** [AnimationBase] under this version's member names. */
open class AnimatedItem(property: ((Float) -> Unit)? = null) : AnimationBase(property) {
    var lastFrameTime: Long
        get() = lastUpdateTime
        set(time) {
            lastUpdateTime = time
        }

    fun setPropertyValue(value: Float) = applyValue(value)

    fun endAnimation(canceled: Boolean) = notifyEnd(canceled)

    companion object {
        @JvmStatic
        fun currentHandler(): Settings = Settings
    }
}
