// Stand-in for AndroidX DynamicAnimation's SpringForce (as dynamicanim.SpringForce): a damped spring towards a final
// position. updateValues (also called computeState) steps a value and velocity by a time in ms; a spring is at rest
// once its velocity and its distance to the final position are under the thresholds.
package dynamicanim

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

class SpringForce(@JvmField var finalPosition: Double = 0.0) {
    @JvmField
    var stiffness: Double = 1500.0

    @JvmField
    var dampingRatio: Double = 0.5

    /** Distance to the final position under which the spring may rest (pixels). */
    @JvmField
    var valueThreshold: Double = 0.75

    /** Speed under which the spring may rest (pixels per second). */
    @JvmField
    var velocityThreshold: Double = 0.75 * 62.5

    class MassState(@JvmField val value: Float, @JvmField val velocity: Float)

    fun computeState(deltaMs: Long, value: Float, velocity: Double): MassState = updateValues(deltaMs, value, velocity)

    fun updateValues(deltaMs: Long, value: Float, velocity: Double): MassState {
        val dt = deltaMs / 1000.0
        val x0 = value - finalPosition
        val w0 = sqrt(stiffness)
        val z = dampingRatio
        val x: Double
        val v: Double
        if (z > 1) {
            val gammaPlus = -z * w0 + w0 * sqrt(z * z - 1)
            val gammaMinus = -z * w0 - w0 * sqrt(z * z - 1)
            val coeffB = (gammaMinus * x0 - velocity) / (gammaMinus - gammaPlus)
            val coeffA = x0 - coeffB
            x = coeffA * exp(gammaMinus * dt) + coeffB * exp(gammaPlus * dt)
            v = coeffA * gammaMinus * exp(gammaMinus * dt) + coeffB * gammaPlus * exp(gammaPlus * dt)
        } else if (z == 1.0) {
            val a = x0
            val b = velocity + w0 * x0
            x = (a + b * dt) * exp(-w0 * dt)
            v = (a + b * dt) * exp(-w0 * dt) * -w0 + b * exp(-w0 * dt)
        } else {
            val wd = w0 * sqrt(1 - z * z)
            val cosCoeff = x0
            val sinCoeff = (z * w0 * x0 + velocity) / wd
            x = exp(-z * w0 * dt) * (cosCoeff * cos(wd * dt) + sinCoeff * sin(wd * dt))
            v = x * -w0 * z + exp(-z * w0 * dt) * (-wd * cosCoeff * sin(wd * dt) + wd * sinCoeff * cos(wd * dt))
        }
        return MassState((x + finalPosition).toFloat(), v.toFloat())
    }
}
