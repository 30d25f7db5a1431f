package listeners

/** Told the new value of a tracked constraint (see constraints.ConstraintTracker) each time it changes. */
fun interface ConstraintListener {
    fun onConstraintChanged(value: Any?)
}
