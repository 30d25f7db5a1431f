/*
 * Lists the apps on SuspiciousAppsUtil's intelligent list and uninstalls the ones a user picks.
 * scanApps turns each entry into an AppData for its package and user, then reports through
 * callback.onRemove. onListChanged runs the uninstall through PackageUninstaller and waits on a
 * latch that UninstallResultCallback opens once every result is in. It then drops the uninstalled
 * apps from the result, cancels a showing notification, logs one analytics event per app, and
 * reports through callback.onUpdate. initOptData must run first, since it is the only place that
 * creates the uninstaller.
 */
package score.workers

import android.content.Context
import android.util.Log
import app.util.PackageUninstaller
import com.samsung.android.lool.R
import com.samsung.android.sm.cleaner.data.SuspiciousAppData
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.util.SemLog
import logging.DebugInfoFormatter
import kotlin.jvm.internal.Ref
import suspicious.SuspiciousAppsUtil
import platform.ButtonStateUtils
import score.ListChangeListener
import score.OptDataListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import analytics.SALogger
import notification.NotificationCanceller

class SuspiciousAdsIntelligentUninstallWorker(
    context: Context,
    listener: OptDataListener
) : OptWorkerBase(context, listener), ListChangeListener {

    private lateinit var suspiciousAppsUtil: SuspiciousAppsUtil
    lateinit var packageUninstaller: PackageUninstaller

    override fun initOptData() {
        optData = OptData(4510).apply {
            errorType = 1024
        }

        packageUninstaller = PackageUninstaller(appContext, 1)
    }

    /**
     * Blocks the calling thread until all results arrive or 60 seconds pass. An interrupt is
     * logged, and the method goes on with whatever results are in by then.
     */
    override fun onListChanged(pkgList: ArrayList<PkgUid>) {
        Log.i(TAG, "do manual fix :${pkgList.size}")
        val totalCount = pkgList.size
        // The IntRef and the list are shared with the callback, so the callback's updates are
        // visible here after the wait.
        val fixedCount = Ref.IntRef().apply { element = 0 }
        val uninstalledUids = arrayListOf<PkgUid>()
        val latch = CountDownLatch(1)

        if (pkgList.isNotEmpty()) {
            // kind 0 makes the callback cast its worker to this class; any other kind would fail
            // that cast.
            packageUninstaller.resultCallback = UninstallResultCallback(
                fixedCount, uninstalledUids, totalCount, this, latch, 0
            )
            packageUninstaller.uninstallPackages(pkgList)
        } else {
            // With nothing to uninstall the latch opens at once, so await returns without waiting.
            latch.countDown()
        }

        try {
            if (!latch.await(60L, TimeUnit.SECONDS)) {
                (SemLog.w(TAG, "timeout during manual fix"))
            }
        } catch (exception: InterruptedException) {
            SemLog.e(TAG, "Latch interrupted : ${exception.message}")
        }

        // Results that come in after a timeout still go to the callback's list, so the fix goes on
        // with a copy taken under its lock.
        val removedUids = synchronized(uninstalledUids) { ArrayList(uninstalledUids) }
        // removeApps drops the uninstalled entries; e.g. 4 listed and 3 uninstalled leaves 1, so
        // the error flag stays set.
        optData.removeApps(removedUids)

        val remainedAppSize = optData.apps.size
        optData.updateErrorStatus(remainedAppSize > 0)
        DebugInfoFormatter.logCounts(
            remainedAppSize, fixedCount.element, "end fix. remained app : ", ", fixed app : ", TAG
        )

        val shouldCancelNotification = removedUids.isEmpty().not()
        val context = appContext
        if (shouldCancelNotification) {
            val result = runCatching {
                // The notification is cancelled, and the event sent, only while it is showing. A
                // failure is logged below and does not stop the fix.
                if (NotificationCanceller.isShowing(context, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
                    SemLog.d(TAG, "cancelNotification cancel")
                    NotificationCanceller.cancel(context, 1002)
                    val suspiciousScreenId = (context.getString(R.string.screenID_SuspiciousAppsNotification))
                    val eventId = (context.getString(R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Block_Apps_With_Excessive_Ads))
                    SALogger.sendEventWithDetail(suspiciousScreenId, eventId, "3")
                }
            }
            result.exceptionOrNull()?.let {
                Log.e(TAG, "notification cancel error", it)
            }
        }

        // Sends one event per uninstalled package, carrying its package name.
        removedUids.forEach {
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
    }

    override fun scanApps(optFlag: Int) {
        Log.d(TAG, "doScan")

        suspiciousAppsUtil = SuspiciousAppsUtil(appContext)
        val appsList = arrayListOf<AppData>()
        val scanResult = arrayListOf<SuspiciousAppData>()
        scanResult.addAll(suspiciousAppsUtil.getIntelligentSuspiciousList())
        for (item in scanResult) {
            // The user id for each entry comes from its uniqueId through ButtonStateUtils.
            val appData = AppData(item.pkgName, ButtonStateUtils.getUserId(item.uniqueId))
            appData.optType = 4510
            appsList.add(appData)
        }

        optData.apps = appsList
        val listSize = appsList.size
        optData.updateErrorStatus(listSize > 0)

        callback.onRemove(optData)
    }

    override fun reset() {
        super.reset()
        optData.lastUpdated = 0
        optData.apps.clear()
    }

    companion object {
        private const val TAG = "DC.SuspiciousAdsAppUninstallIntelligentWorker"
    }
}
