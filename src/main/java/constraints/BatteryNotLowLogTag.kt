/*
 * Provides the log tag for battery-not-low tracking, built once with the Logger2 prefix.
 */
package constraints

import app.util2.Logger2

object BatteryNotLowLogTag {
    val TAG: String = Logger2.tagWithPrefix("BatteryNotLowTracker")
}
