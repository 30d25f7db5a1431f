package app.analytics.util

import jj.ScanController
import malware.ScanCallback

/** Tracks a scan that starts from nothing: it holds the packages to scan and the scan's controller. */
class InitialScanTracker : ScanCallback {
    @JvmField
    var packages: ArrayList<String>? = null

    @JvmField
    var controller: ScanController? = null

    @JvmField
    var current = 0

    @JvmField
    var total = 0

    override fun onProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
    }
}
