package constraints

import androidx.work.impl.model.WorkSpec

/**
 * One constraint of a work request, read from [tracker]: [hasConstraint] tells whether the work
 * asks for it, [isConstrained] whether the tracker's value keeps the work from running.
 */
abstract class NamedItem(val tracker: ConstraintTracker) {
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    abstract fun isConstrained(value: Any?): Boolean
}
