/*
 * The caller owns the counter, list, size and latch. It hands them in, then waits on the latch.
 * type 0 casts worker to SuspiciousAdsAppUninstallIntelligentWorker, and any other value casts it
 * to SuspiciousAdsAppUninstallWorker, so a mismatched pair throws ClassCastException. Both
 * branches run the same steps and differ only in log tag and in which uninstaller is released.
 */
package app.evrevo

import com.samsung.android.sm.core.data.PkgUid
import kotlin.jvm.internal.Ref
import strings.LogMessages
import app.util.ResultCallback
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * Collects uninstall results; once every requested package has reported,
 * the uninstaller is released and the waiting latch is opened.
 */
class PackageUninstallCallback(
    val counter: Ref.IntRef,
    val list: ArrayList<PkgUid?>,
    val size: Int,
    val worker: AbnormalBaseWorker,
    val countDownLatch: CountDownLatch,
    val type: Int
) : ResultCallback {

    override fun onResult(packageName: String, uid: Int, success: Boolean) {
        when (type) {
            0 -> {
                val intelligentWorker = worker as SuspiciousAdsAppUninstallIntelligentWorker
                LogMessages.appendAndLog(
                    LogMessages.build(uid, "package uninstall result : ", packageName, ", ", ", "),
                    success,
                    "DC.SuspiciousAdsAppUninstallIntelligentWorker"
                )
                // Every result is counted, failures included, so the latch opens even when every
                // uninstall fails.
                counter.element++
                if (success) {
                    // The lock matches the caller's copy of this list. Only successful packages
                    // are added, and they are never null.
                    synchronized(list) { list.add(PkgUid(packageName, uid)) }
                }
                // size 3 opens the latch on the third result. Extra results call countDown again,
                // which does nothing on a latch already at zero.
                if (size <= counter.element) {
                    intelligentWorker.mPackageUninstaller.unregisterReceiver()
                    countDownLatch.countDown()
                }
            }
            else -> {
                val uninstallWorker = worker as SuspiciousAdsAppUninstallWorker
                LogMessages.appendAndLog(
                    LogMessages.build(uid, "package uninstall result : ", packageName, ", ", ", "),
                    success,
                    "DC.SuspiciousAdsAppUninstallWorker"
                )
                // Same counting rule as the type 0 branch.
                counter.element++
                if (success) {
                    synchronized(list) { list.add(PkgUid(packageName, uid)) }
                }
                if (size <= counter.element) {
                    uninstallWorker.mPackageUninstaller.unregisterReceiver()
                    countDownLatch.countDown()
                }
            }
        }
    }
}
