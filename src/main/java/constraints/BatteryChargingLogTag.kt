/*
 * Provides the log tag for battery charging tracking, built once with the Logger2 prefix.
 */
package constraints

import app.util2.Logger2

object BatteryChargingLogTag {
    val TAG: String = Logger2.tagWithPrefix("BatteryChrgTracker")
}
