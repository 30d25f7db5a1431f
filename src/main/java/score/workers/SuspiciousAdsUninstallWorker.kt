/*
 * Lists the suspicious apps in categories 2, 3 and 4 that are not on SuspiciousAppsUtil's
 * intelligent list, and uninstalls the ones a user picks. scanApps reads fresh scpm data, filters
 * through SuspiciousAppsUtil and removes intelligent-list packages. It then reports through
 * callback.onRemove, along with a totalIssueCount that covers both lists. onListChanged follows
 * the same wait-on-latch path as the intelligent worker, using callback kind 1, then cancels the
 * notification, logs and reports through onUpdate. autoFix also cancels the notification once the
 * last scan counted no issues.
 */
package score.workers

import android.content.Context
import android.util.Log
import app.util.PackageUninstaller
import com.samsung.android.lool.R
import com.samsung.android.sm.cleaner.data.SuspiciousAppData
import com.samsung.android.sm.cleaner.scpm.IScpmDataManager
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import logging.DebugInfoFormatter
import kd.ScpmSetting
import kotlin.jvm.internal.Ref
import suspicious.SuspiciousAppsUtil
import platform.ButtonStateUtils
import score.ListChangeListener
import score.OptDataListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import analytics.SALogger
import notification.NotificationCanceller

class SuspiciousAdsUninstallWorker(
    context: Context,
    listener: OptDataListener
) : OptWorkerBase(context, listener), ListChangeListener {

    /**
     * Public so UninstallResultCallback can release it once all results are in; it is created in
     * initOptData.
     */
    lateinit var packageUninstaller: PackageUninstaller

    private lateinit var scpmManager: IScpmDataManager
    /**
     * Public so SuspiciousAppFilter can read it. It is set only by scanApps, so a scan must run
     * before the filter is used.
     */
    lateinit var suspiciousAppsUtil: SuspiciousAppsUtil
    private lateinit var scpmSetting: ScpmSetting

    override fun initOptData() {
        optData = OptData(4410).apply {
            errorType = 256
        }

        packageUninstaller = PackageUninstaller(appContext, 1)
    }

    override fun onListChanged(pkgList: ArrayList<PkgUid>) {
        Log.i(TAG, "do manual fix :${pkgList.size}")
        val totalCount = pkgList.size
        val fixedCount = Ref.IntRef().apply { element = 0 }
        val uninstalledUids = arrayListOf<PkgUid>()
        val latch = CountDownLatch(1)

        if (pkgList.isNotEmpty()) {
            // kind 1 makes the callback cast its worker to this class.
            packageUninstaller.resultCallback = UninstallResultCallback(
                fixedCount, uninstalledUids, totalCount, this, latch, 1
            )
            packageUninstaller.uninstallPackages(pkgList)
        } else {
            latch.countDown()
        }

        try {
            // await returns false after 60 seconds. Only a warning is logged, and the method
            // carries on.
            if (!latch.await(60L, TimeUnit.SECONDS)) {
                (SemLog.w(TAG, "timeout during manual fix"))
            }
        } catch (exception: InterruptedException) {
            SemLog.e(TAG, "Latch interrupted : ${exception.message}")
        }

        // Results that come in after a timeout still go to the callback's list, so the fix goes on
        // with a copy taken under its lock.
        val removedUids = synchronized(uninstalledUids) { ArrayList(uninstalledUids) }
        optData.removeApps(removedUids)

        val remainedAppSize = optData.apps.size
        optData.updateErrorStatus(remainedAppSize > 0)
        DebugInfoFormatter.logCounts(
            remainedAppSize, fixedCount.element, "end fix. remained app : ", ", fixed app : ", TAG
        )
        // Cancels only when at least one app was uninstalled.
        cancelNotification(removedUids.isEmpty().not())
        removedUids.forEach {
            val context = appContext
            SALogger.sendEventWithDetailOnly(
                context.resources.getString(R.string.screenID_ScoreBoard_Result),
                context.getString(R.string.eventID_ScoreBoardItem_Uninstall_PackageName),
                it.pkgName
            )
        }

        callback.onUpdate(optData)
    }

    override fun autoFix(optFlag: Int) {
        SemLog.i(TAG, "do Auto Fix ")
        callback.onAdd(optData)
        // Cancels only when the last scan counted no issues in either list; e.g. 0 intelligent and
        // 0 other entries give a count of 0.
        cancelNotification(optData.totalIssueCount == 0)
    }

    override fun scanApps(optFlag: Int) {
        SemLog.d(TAG, "doScan")

        val context = appContext

        suspiciousAppsUtil = SuspiciousAppsUtil(context)
        // The scpm data is fetched anew on each scan, so the filter uses current data.
        scpmManager = ScpmManagerFactory.createManager(context)
        scpmSetting = scpmManager.getScpmData()

        val appsList = arrayListOf<AppData>()

        val bannedCategoryList = intArrayOf(2, 3, 4)
        // The categories are spread into the vararg. The result is copied into an ArrayList so
        // removeIf below can change it.
        val packageUidList = suspiciousAppsUtil.filterSuspiciousApps(scpmSetting, *bannedCategoryList)
            .stream()
            .collect(Collectors.toCollection { ArrayList<SuspiciousAppData>() })
        val categoryTagAppsList = arrayListOf<SuspiciousAppData>()
        categoryTagAppsList.addAll(suspiciousAppsUtil.getIntelligentSuspiciousList())
        // Entries are matched by package name only, so an intelligent-list package is dropped for
        // every user. E.g. filtered A, B and C with intelligent B leaves A and C.
        for (item in categoryTagAppsList) {
            packageUidList.removeIf { it.pkgName == item.pkgName }
        }

        for (item in packageUidList) {
            val uid = item.uniqueId
            val packageName: String = item.pkgName
            Log.i(TAG, "scanned : $packageName, $uid")
            val appData = AppData(packageName, ButtonStateUtils.getUserId(uid))
            appData.optType = 4410
            appsList.add(appData)
        }

        optData.apps = appsList
        // Counts every intelligent-list entry plus the rest, while apps holds only the rest; e.g.
        // 2 intelligent and 3 others give 5 issues and 3 apps.
        optData.totalIssueCount = categoryTagAppsList.size + packageUidList.size
        optData.updateErrorStatus(appsList.isEmpty().not())

        callback.onRemove(optData)
    }

    override fun reset() {
        super.reset()
        optData.lastUpdated = 0
        optData.apps.clear()
    }

    /**
     * Same check-and-cancel as the intelligent worker, but it sends a different event id.
     * Exceptions are logged, not thrown.
     */
    fun cancelNotification(shouldCancel: Boolean) {
        val context = appContext
        if (shouldCancel) {
            val result = runCatching {
                if (NotificationCanceller.isShowing(context, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
                    SemLog.d(TAG, "cancelNotification cancel")
                    NotificationCanceller.cancel(context, 1002)
                    val suspiciousScreenId = (context.getString(R.string.screenID_SuspiciousAppsNotification))
                    val eventId = (context.getString(R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Suspicious_Apps))
                    SALogger.sendEventWithDetail(suspiciousScreenId, eventId, "3")
                }
            }
            result.exceptionOrNull()?.let {
                Log.e(TAG, "notification cancel error", it)
            }
        }
    }

    companion object {
        private const val TAG = "DC.SuspiciousAdsAppUninstallWorker"
    }
}
