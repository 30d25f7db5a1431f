/*
 * Provides the log tag for the constraint tracker, built once with the Logger2 prefix.
 */
package constraints

import app.util2.Logger2

object ConstraintTrackerLogTag {
    val TAG: String = Logger2.tagWithPrefix("ConstraintTracker")
}
