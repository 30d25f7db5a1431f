package app.security.bridge

import com.samsung.android.sm.core.data.PkgUid
import jj.ScanController
import malware.ScanCallback
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Tracks a running scan: the packages checked so far ([results]), the progress [count], and the
 * checked packages not yet handed on ([pending]).
 */
class ScanProgressTracker : ScanCallback {
    @JvmField
    var results: ArrayList<PkgUid> = ArrayList()

    @JvmField
    var count = 0

    @JvmField
    var pending: ConcurrentLinkedQueue<PkgUid> = ConcurrentLinkedQueue()

    @JvmField
    var controller: ScanController? = null

    override fun onProgress(current: Int, total: Int) {
        count = current
    }

    override fun onPackageChecked(uid: PkgUid) {
        results.add(uid)
        pending.add(uid)
    }
}
