/*
 * Provides the log tag for broadcast receiver constraint tracking, built once with the Logger2
 * prefix.
 */
package constraints

import app.util2.Logger2

object BroadcastReceiverLogTag {
    val TAG: String = Logger2.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
