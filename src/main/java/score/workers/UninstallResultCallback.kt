/*
 * Collects per-package uninstall results for the two suspicious-app workers. Each result
 * increments the shared counter, and each success adds its PkgUid to the shared list under that
 * list's lock. When the count reaches total, the callback releases the worker's PackageUninstaller
 * and opens the latch, so onListChanged stops waiting. The two kind branches differ only in the
 * cast and the log tag.
 */
package score.workers

import app.analytics.util.ResultCallback
import app.format.buildFourStrings
import app.format.logBooleanMessage
import com.samsung.android.sm.core.data.PkgUid
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class UninstallResultCallback(
    private val counter: Ref.IntRef,
    private val uninstalledUids: ArrayList<PkgUid>,
    private val total: Int,
    private val worker: OptWorkerBase,
    private val latch: CountDownLatch,
    private val kind: Int
) : ResultCallback {
    /**
     * Called once per package result, and the counter grows on every result, whether it succeeded
     * or not.
     */
    override fun onResult(packageName: String, uid: Int, success: Boolean) {
        when (kind) {
            0 -> {
                // A kind of 0 with a worker of any other class throws ClassCastException here.
                val intelligent = worker as SuspiciousAdsIntelligentUninstallWorker
                logBooleanMessage(
                    buildFourStrings(uid, "package uninstall result : ", packageName, ", ", ", "),
                    success,
                    "DC.SuspiciousAdsAppUninstallIntelligentWorker"
                )
                counter.element++
                if (success) {
                    synchronized(uninstalledUids) { uninstalledUids.add(PkgUid(packageName, uid)) }
                }
                // Uses <= rather than ==: with total 3, the third result releases the uninstaller
                // and opens the latch. A later result would repeat this, and countDown on an
                // already-opened latch does nothing.
                if (total <= counter.element) {
                    intelligent.packageUninstaller.release()
                    latch.countDown()
                }
            }
            else -> {
                val w = worker as SuspiciousAdsUninstallWorker
                logBooleanMessage(
                    buildFourStrings(uid, "package uninstall result : ", packageName, ", ", ", "),
                    success,
                    "DC.SuspiciousAdsAppUninstallWorker"
                )
                counter.element++
                if (success) {
                    synchronized(uninstalledUids) { uninstalledUids.add(PkgUid(packageName, uid)) }
                }
                if (total <= counter.element) {
                    w.packageUninstaller.release()
                    latch.countDown()
                }
            }
        }
    }
}
