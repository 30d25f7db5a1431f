/*
 * Provides the log tag for storage-not-low tracking, built once with the Logger2 prefix.
 */
package constraints

import app.util2.Logger2

object StorageNotLowLogTag {
    val TAG: String = Logger2.tagWithPrefix("StorageNotLowTracker")
}
