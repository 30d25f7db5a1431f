// Stand-in for kotlinx-coroutines' job state helpers (as coroutines.JobStates): the marker for "completion must wait for
// children" and the unboxing of a completed state to its value.
package coroutines

object JobStates {
    @JvmField
    val AbortMarker = Any()

    @JvmStatic
    fun unwrapResult(state: Any?): Any? = state
}
