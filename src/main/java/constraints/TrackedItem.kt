package constraints

import androidx.work.impl.model.WorkSpec
import app.solmetor.FloatingNavSpacingBase
import n6.e_2
import trackers.BroadcastTracker

/**
 * A constraint chosen by [type]: 0 the device charging, 1 the battery not low, 2 a network
 * connection, 3 an unmetered network, 4 the storage not low.
 */
class TrackedItem(tracker: ConstraintTracker, val type: Int) : NamedItem(tracker) {

    /** The battery-not-low constraint on its tracker. */
    constructor(tracker: BroadcastTracker) : this(tracker, 1)

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val constraints = workSpec.getJ() ?: return false
        return when (type) {
            0 -> constraints.requiresCharging
            1 -> constraints.requiresBatteryNotLow
            2 -> constraints.a == NETWORK_CONNECTED
            3 -> constraints.a == NETWORK_UNMETERED
            else -> constraints.requiresStorageNotLow
        }
    }

    override fun isConstrained(value: Any?): Boolean {
        if (type == 2 || type == 3) {
            val state = value as FloatingNavSpacingBase
            return if (type == 2) !state.isConnected else !state.isConnected || state.isMetered
        }
        return value != true
    }

    companion object {
        const val NETWORK_CONNECTED = 1
        const val NETWORK_UNMETERED = 2
        const val NETWORK_NOT_ROAMING = 3
        const val NETWORK_METERED = 4

        /** The work's constraints, or null when it has none. */
        fun constraintsOf(workSpec: WorkSpec): e_2? = workSpec.getJ()
    }
}
