package app.optimize

import app.malware.ScanController

/**
 * Tracks a scan that starts from nothing: it holds the packages to scan ([targets]), the scan's
 * listener, and the current and total counts reported so far.
 */
class AutoOptimizationJob(@JvmField val kind: Int) : ScanController {
    @JvmField
    var targets: ArrayList<Any>? = null

    @JvmField
    var scanListener: scan.ScanController? = null

    @JvmField
    var current = 0

    @JvmField
    var total = 0

    override fun onProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
    }
}
