package app.optimize

import app.malware.ScanController
import com.samsung.android.sm.core.data.PkgUid

/**
 * Tracks a scan that starts from nothing: it holds the packages to scan ([targets]), the scan's
 * listener, and the current and total counts reported so far. Each step hands the listener the
 * package scanned (the step's target, when still installed) with the percent done, and the last
 * step ends the scan.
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
        if (current in 1..total) {
            val target = targets!![current - 1] as PkgUid
            if (scanListener!!.isValidPackage(target)) {
                scanListener!!.scanPackage(current * 100 / total, target)
            }
            if (current == total) {
                scanListener!!.finish()
            }
        }
    }
}
