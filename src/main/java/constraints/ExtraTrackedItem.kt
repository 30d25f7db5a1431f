package constraints

import androidx.work.impl.model.WorkSpec
import app.solmetor.FloatingNavSpacingBase

/** The not-roaming network constraint: met by a connection that is not roaming. */
class ExtraTrackedItem(tracker: ConstraintTracker) : NamedItem(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        TrackedItem.constraintsOf(workSpec)?.a == TrackedItem.NETWORK_NOT_ROAMING

    override fun isConstrained(value: Any?): Boolean {
        val state = value as FloatingNavSpacingBase
        return !state.isConnected || !state.isNotRoaming
    }
}
