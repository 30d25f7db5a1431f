/*
 * Handles suspicious ad apps from filtered SCPM data, excluding those already on the intelligent
 * list. A scan builds a fresh SuspiciousAppsUtil and SCPM manager and filters apps for types 2, 3
 * and 4. It drops matches against each intelligent item, reports the rest with mode 4410, and
 * counts both groups in totalIssueCount. A manual fix works like the intelligent worker's, using
 * PackageUninstallCallback type 1. An auto fix reports, then clears the notification only when
 * totalIssueCount is 0. initOptData must run before a manual fix, and doScan before any reader of
 * the scan fields.
 */
package app.evrevo

import app.logging2.SALogger
import android.content.Context
import android.util.Log
import com.samsung.android.lool.R
import com.samsung.android.sm.cleaner.data.SuspiciousAppData
import com.samsung.android.sm.cleaner.scpm.IScpmDataManager
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import app.compat.GlobalCompat
import app.callback.CallbackDispatcher
import kotlin.jvm.internal.Ref
import app.analytics.ValueUtils
import app.notification.NotificationHelper
import app.ui.SwitchPredicate
import kd.ScpmSetting
import app.score.OptDataListener
import app.score.OptListListener
import suspicious.SuspiciousAppsUtil
import app.util.PackageUninstaller
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors

class SuspiciousAdsAppUninstallWorker(appContext: Context, workerCallback: OptDataListener) : AbnormalBaseWorker(appContext, workerCallback), OptListListener {
    /**
     * This and the next two fields are reassigned on every doScan. SuspiciousAppFilter reads
     * mSuspiciousAppsUtil, so it needs a scan first.
     */
    lateinit var mScpmSetting: ScpmSetting
    lateinit var scpmManager: IScpmDataManager
    /**
     * Set in initOptData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPackageUninstaller: PackageUninstaller
    lateinit var mSuspiciousAppsUtil: SuspiciousAppsUtil


    override fun onOptListChanged(pkgList: java.util.ArrayList<PkgUid?>) {
        Log.i("DC.SuspiciousAdsAppUninstallWorker", "do manual fix :" + pkgList.size)
        val listSize = pkgList.size
        // This counts every result the callback receives, failures included.
        val rv2Ref = Ref.IntRef()
        val modifiedList = ArrayList<PkgUid?>()
        // The latch opens after the last result, or at once for an empty list.
        val latch = CountDownLatch(1)
        if (pkgList.isNotEmpty()) {
            val packageUninstaller = mPackageUninstaller
            // type 1 selects the callback branch that casts the worker to this class.
            val callback = PackageUninstallCallback(rv2Ref, modifiedList, listSize, this, latch, 1)
            // The callback is set before uninstallPackages so no result arrives without it.
            packageUninstaller.prefs = callback
            packageUninstaller.uninstallPackages(pkgList)
        } else {
            latch.countDown()
        }
        try {
            // On timeout or interrupt the fix only logs and goes on with the successes received so
            // far.
            if (!latch.await(60L, TimeUnit.SECONDS)) {
                SemLog.w("DC.SuspiciousAdsAppUninstallWorker", "timeout during manual fix")
            }
        } catch (e: InterruptedException) {
            SemLog.e("DC.SuspiciousAdsAppUninstallWorker", "Latch interrupted : " + e.message)
        }
        // Results that come in after a timeout still go to the callback's list, so the fix goes on
        // with a copy taken under its lock.
        val removedApps = synchronized(modifiedList) { ArrayList(modifiedList) }
        // Only succeeded packages leave optData, and the remaining count decides the error status.
        optData.removeApps(removedApps)
        val i = optData.apps.size
        optData.updateErrorStatus(i > 0)
        ValueUtils.logInfo(i, rv2Ref.element, "end fix. remained app : ", ", fixed app : ", "DC.SuspiciousAdsAppUninstallWorker")
        // The notification is checked only when at least one package was removed.
        cancelNotification(removedApps.isNotEmpty())
        val iterator = removedApps.iterator()
        while (iterator.hasNext()) {
            val pkg = iterator.next() as PkgUid
            val context = mAppContext
            // One event is logged per removed package name.
            SALogger.insertEventLogWithDetail(context.resources.getString(R.string.screenID_ScoreBoard_Result), context.getString(R.string.eventID_ScoreBoardItem_Uninstall_PackageName), pkg.packageName)
        }
        listener.onOptUpdated(optData)
    }

    override fun doAutoFix(fixType: Int) {
        SemLog.i("DC.SuspiciousAdsAppUninstallWorker", "do Auto Fix ")
        listener.onOptAdded(optData)
        // totalIssueCount is the value left by the last doScan, so the notification clears only
        // when that scan found nothing.
        cancelNotification(optData.totalIssueCount == 0)
    }

    override fun doScan(arg: Int) {
        SemLog.d("DC.SuspiciousAdsAppUninstallWorker", "doScan")
        val context = mAppContext
        mSuspiciousAppsUtil = SuspiciousAppsUtil(context)
        // A new manager is created on every scan, and its scpmData becomes mScpmSetting.
        val manager = ScpmManagerFactory.createManager(context)
        scpmManager = manager
        val appData = manager.scpmData
        mScpmSetting = appData
        val arrayList = ArrayList<AppData>()
        val types = intArrayOf(2, 3, 4)
        // Types 2, 3 and 4 are passed as varargs. The result is collected into an ArrayList so
        // removeIf can change it.
        val stream = mSuspiciousAppsUtil.filterSuspiciousApps(mScpmSetting, *types).stream()
        val list = stream.collect(Collectors.toCollection { ArrayList<SuspiciousAppData>() })
        val listA = ArrayList<SuspiciousAppData>()
        listA.addAll(mSuspiciousAppsUtil.intelligentSuspiciousList)
        val iterator = listA.iterator()
        while (iterator.hasNext()) {
            val filterItem = iterator.next()
            // Each intelligent item runs one removeIf pass over the remaining list. For example,
            // 10 filtered apps and 3 intelligent items make at most 30 predicate checks.
            val cond = CallbackDispatcher(6, filterItem)
            list.removeIf(SwitchPredicate(15, cond))
        }
        val iterator2 = list.iterator()
        while (iterator2.hasNext()) {
            val item = iterator2.next()
            val uniqueId = item.uniqueId
            val pkg = item.pkgName
            Log.i("DC.SuspiciousAdsAppUninstallWorker", "scanned : $pkg, $uniqueId")
            val appDataItem = AppData(pkg, GlobalCompat.getUserId(uniqueId))
            // mode 4410 matches the number given to OptData in initOptData.
            appDataItem.mode = 4410
            arrayList.add(appDataItem)
        }
        optData.apps = arrayList
        val totalCount = list.size
        val unpinnedCount = listA.size
        // The count includes intelligent apps even though apps holds only the filtered ones. For
        // example, 4 filtered plus 2 intelligent give 6, with 4 in apps.
        optData.totalIssueCount = totalCount + unpinnedCount
        // The error status depends only on the filtered list, not on totalIssueCount.
        optData.updateErrorStatus(arrayList.isNotEmpty())
        listener.onOptRemoved(optData)
    }

    override fun clearResults() {
        super.clearResults()
        optData.lastUpdated = 0L
        optData.apps.clear()
    }

    override fun initOptData() {
        optData = OptData(4410)
        optData.errorType = 256
        // Each call builds a new uninstaller and replaces any earlier one.
        mPackageUninstaller = PackageUninstaller(mAppContext, 1)
    }

    /**
     * A false argument does nothing. An active notification with tag SUSPICIOUS_APP_NOTIFICATION
     * and id 1002 is cancelled and recorded with detail "3", and any Throwable is only logged.
     */
    fun cancelNotification(isSuccess: Boolean) {
        val context = mAppContext
        if (isSuccess) {
            try {
                if (NotificationHelper.isNotificationActive(context, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
                    SemLog.d("DC.SuspiciousAdsAppUninstallWorker", "cancelNotification cancel")
                    NotificationHelper.cancelNotification(context, 1002)
                    SALogger.insertBackgroundEventWithDetail(context.getString(R.string.screenID_SuspiciousAppsNotification), context.getString(R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Suspicious_Apps), "3")
                }
            } catch (e: Throwable) {
                Log.e("DC.SuspiciousAdsAppUninstallWorker", "notification cancel error", e)
            }
        }
    }
}
