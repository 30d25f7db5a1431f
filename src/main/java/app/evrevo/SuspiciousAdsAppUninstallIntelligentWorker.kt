/*
 * Handles suspicious ad apps from the intelligent list. A scan turns intelligentSuspiciousList
 * into AppData entries with mode 4510 and reports through onOptRemoved. A manual fix uninstalls
 * the chosen packages and blocks for up to 60 seconds. PackageUninstallCallback with type 0 opens
 * the latch and fills the success list. The fix then removes the succeeded apps from optData,
 * clears an active notification, logs one event per app and reports through onOptUpdated.
 * initOptData creates the uninstaller, so it must run before a manual fix.
 */
package app.evrevo

import app.logging2.SALogger
import android.content.Context
import android.util.Log
import com.samsung.android.lool.R
import com.samsung.android.sm.cleaner.data.SuspiciousAppData
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import app.compat.GlobalCompat
import kotlin.jvm.internal.Ref
import app.analytics.ValueUtils
import app.notification.NotificationHelper
import app.score.OptDataListener
import app.score.OptListListener
import suspicious.SuspiciousAppsUtil
import app.util.PackageUninstaller
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SuspiciousAdsAppUninstallIntelligentWorker(appContext: Context, workerCallback: OptDataListener) : AbnormalBaseWorker(appContext, workerCallback), OptListListener {
    /**
     * Assigned in initOptData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPackageUninstaller: PackageUninstaller
    lateinit var suspiciousAppsUtil: SuspiciousAppsUtil


    override fun onOptListChanged(pkgList: java.util.ArrayList<PkgUid?>) {
        Log.i("DC.SuspiciousAdsAppUninstallIntelligentWorker", "do manual fix :" + pkgList.size)
        val totalCount = pkgList.size
        // The callback raises this for every result, failed ones too, so it counts results
        // received, not successes.
        val successCountRef = Ref.IntRef()
        val successApps = ArrayList<PkgUid?>()
        // The latch has one count. The callback opens it after the last result, and an empty list
        // opens it at once so await returns immediately.
        val countDownLatch = CountDownLatch(1)
        if (pkgList.isNotEmpty()) {
            val uninstaller = mPackageUninstaller
            val callback = PackageUninstallCallback(successCountRef, successApps, totalCount, this, countDownLatch, 0)
            // The callback is set before uninstallPackages so no result arrives without it.
            uninstaller.prefs = callback
            uninstaller.uninstallPackages(pkgList)
        } else {
            countDownLatch.countDown()
        }
        try {
            // This blocks the calling thread. On timeout or interrupt it only logs and goes on
            // with whatever successes have arrived.
            if (!countDownLatch.await(60L, TimeUnit.SECONDS)) {
                SemLog.w("DC.SuspiciousAdsAppUninstallIntelligentWorker", "timeout during manual fix")
            }
        } catch (e: InterruptedException) {
            SemLog.e("DC.SuspiciousAdsAppUninstallIntelligentWorker", "Latch interrupted : " + e.message)
        }
        // Results that come in after a timeout still go to the callback's list, so the fix goes on
        // with a copy taken under its lock.
        val removedApps = synchronized(successApps) { ArrayList(successApps) }
        // Only packages that succeeded are removed. For example, 3 chosen with 2 successes leave 1
        // app, so the error stays true.
        optData.removeApps(removedApps)
        val currentCount = optData.apps.size
        optData.updateErrorStatus(currentCount > 0)
        ValueUtils.logInfo(currentCount, successCountRef.element, "end fix. remained app : ", ", fixed app : ", "DC.SuspiciousAdsAppUninstallIntelligentWorker")
        val context = mAppContext
        // The notification is checked only when at least one uninstall succeeded. An active
        // notification with tag SUSPICIOUS_APP_NOTIFICATION and id 1002 is cancelled and recorded
        // with detail "3". Any Throwable is only logged, so the fix still reports.
        if (removedApps.isNotEmpty()) {
            try {
                if (NotificationHelper.isNotificationActive(context, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
                    SemLog.d("DC.SuspiciousAdsAppUninstallIntelligentWorker", "cancelNotification cancel")
                    NotificationHelper.cancelNotification(context, 1002)
                    SALogger.insertBackgroundEventWithDetail(context.getString(R.string.screenID_SuspiciousAppsNotification), context.getString(R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Block_Apps_With_Excessive_Ads), "3")
                }
            } catch (e: Throwable) {
                Log.e("DC.SuspiciousAdsAppUninstallIntelligentWorker", "notification cancel error", e)
            }
        }
        val iterator = removedApps.iterator()
        while (iterator.hasNext()) {
            // The cast holds because the callback adds only non-null PkgUid values.
            val item = iterator.next() as PkgUid
            // One event is logged per removed package, carrying its package name.
            SALogger.insertEventLogWithDetail(context.resources.getString(R.string.screenID_ScoreBoard_Result), context.getString(R.string.eventID_ScoreBoardItem_Uninstall_PackageName), item.packageName)
        }
        listener.onOptUpdated(optData)
    }

    override fun doAutoFix(fixType: Int) {
        SemLog.i("DC.SuspiciousAdsAppUninstallIntelligentWorker", "do Auto Fix ")
        // Auto fix changes nothing; it only reports the current result.
        listener.onOptAdded(optData)
    }

    override fun doScan(type: Int) {
        Log.d("DC.SuspiciousAdsAppUninstallIntelligentWorker", "doScan")
        val appData = ArrayList<AppData>()
        val suspiciousList = ArrayList<SuspiciousAppData>()
        // Built on every scan, as the plain worker's, so each scan reads the current list.
        suspiciousAppsUtil = SuspiciousAppsUtil(mAppContext)
        suspiciousList.addAll(suspiciousAppsUtil.intelligentSuspiciousList)
        val iterator = suspiciousList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The user id comes from the item's uniqueId. mode 4510 matches the number given to
            // OptData in initOptData.
            val appDataItem = AppData(item.pkgName, GlobalCompat.getUserId(item.uniqueId))
            appDataItem.mode = 4510
            appData.add(appDataItem)
        }
        optData.apps = appData
        // The error is set when the intelligent list gave at least one app.
        optData.updateErrorStatus(appData.isNotEmpty())
        listener.onOptRemoved(optData)
    }

    override fun clearResults() {
        super.clearResults()
        val currentOpt = optData
        currentOpt.lastUpdated = 0L
        currentOpt.apps.clear()
    }

    override fun initOptData() {
        optData = OptData(4510)
        optData.errorType = 1024
        // Each call builds a new uninstaller and replaces any earlier one along with its callback.
        mPackageUninstaller = PackageUninstaller(mAppContext, 1)
    }
}
