// Stand-in for Material's AnimationUtils.lerp (as animation.MotionMath): the int between start and end at fraction.
package animation

object MotionMath {
    @JvmStatic
    fun standardInterpolatorInt(fraction: Float, start: Int, end: Int): Int = start + Math.round(fraction * (end - start))
}
