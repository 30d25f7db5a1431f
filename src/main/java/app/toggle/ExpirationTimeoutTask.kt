package app.toggle

import anomaly.display.RangeUtils

/** A toggle whose change is answered later: repeated requests under its [buffer] key are throttled. */
open class ExpirationTimeoutTask(@JvmField val buffer: String) : RangeUtils()
