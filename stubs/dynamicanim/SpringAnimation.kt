// Stand-in for AndroidX DynamicAnimation's SpringAnimation (as dynamicanim.SpringAnimation): an animation driven by a
// spring, with a final position that can change while it runs and a request to skip to the end.
package dynamicanim

class SpringAnimation(property: ((Float) -> Unit)? = null) : AnimationBase(property) {
    @JvmField
    var spring: SpringForce = SpringForce()

    @JvmField
    var startPending: Boolean = false

    /** The final position to take next; Float.MAX_VALUE when none is pending. */
    @JvmField
    var pendingFinalPosition: Float = Float.MAX_VALUE
}
