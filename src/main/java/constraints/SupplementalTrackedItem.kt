package constraints

import androidx.work.impl.model.WorkSpec
import app.solmetor.FloatingNavSpacingBase

/** The metered network constraint: met by a connection that is metered. */
class SupplementalTrackedItem(tracker: ConstraintTracker) : NamedItem(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        TrackedItem.constraintsOf(workSpec)?.a == TrackedItem.NETWORK_METERED

    override fun isConstrained(value: Any?): Boolean {
        val state = value as FloatingNavSpacingBase
        return !state.isConnected || !state.isMetered
    }
}
