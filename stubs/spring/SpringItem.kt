// Stand-in for AndroidX DynamicAnimation's SpringAnimation as another version calls it (spring.SpringItem).
package spring

import dynamicanim.SpringForce

class SpringItem(property: ((Float) -> Unit)? = null) : AnimatedItem(property) {
    @JvmField
    var spring: SpringForce = SpringForce()

    @JvmField
    var endRequested: Boolean = false

    /** The final position to take next; Float.MAX_VALUE when none is pending. */
    @JvmField
    var pendingPosition: Float = Float.MAX_VALUE
}
