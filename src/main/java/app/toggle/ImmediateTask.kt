package app.toggle

import anomaly.display.RangeUtils

/** A toggle whose change takes effect and is answered at once. */
class ImmediateTask : RangeUtils()
