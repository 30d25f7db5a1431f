/*
 * Handles a storage file-node-full score item. A manual fix starts and binds
 * StorageFileNodeUninstallService, and the connection gets this worker and the chosen packages. A
 * scan checks the file node status. When it is full, the scan asks StorageFileNodeFullUtils for
 * packages based on the summed fileNodeSizes, filters them, and reports through onOptRemoved. An
 * auto fix changes nothing and only reports the current optData.
 */
package app.evrevo

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import app.score.OptDataListener
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.sm.score.service.StorageFileNodeUninstallService
import com.samsung.android.util.SemLog
import connection.UninstallServiceConnection
import app.settings.advanced.FlagLogger
import app.callback.CallbackDispatcher
import app.notification.NotificationHelper
import app.ui.SwitchPredicate
import app.score.OptListListener
import app.util.StorageFileNodeFullUtils

class StorageFileNodeFullWorker(appContext: Context, workerCallback: OptDataListener)
    : AbnormalBaseWorker(appContext, workerCallback), OptListListener {
    /**
     * Size values keyed by string. Their sum feeds the quota lookup in doScan, and they are
     * cleared whenever a scan finds the node not full.
     */
    val fileNodeSizes = java.util.HashMap<String, Long>()
    var mUninstallService: StorageFileNodeUninstallService? = null
    /**
     * Holds the last bindService result, so false means the bind was refused.
     */
    var mServiceBind: Boolean = false
    var mServiceConn: UninstallServiceConnection? = null

    override fun onOptListChanged(pkgList: java.util.ArrayList<PkgUid?>) {
        Log.i("DC.StorageFileNodeFullWorker", "do manual fix :" + pkgList.size)
        // An empty list starts no service, binds nothing and calls no listener.
        if (pkgList.isNotEmpty()) {
            val context = mAppContext
            val intent = Intent(context, StorageFileNodeUninstallService::class.java)
            // The service is started as a foreground service before binding. BIND_AUTO_CREATE
            // would also create it while the bind lasts.
            ContextCompat.startForegroundService(context, intent)
            mServiceConn = UninstallServiceConnection(this, pkgList)
            mServiceBind = context.bindService(intent, mServiceConn!!, Context.BIND_AUTO_CREATE)
            Log.d("DC.StorageFileNodeFullWorker", "bindService result: $mServiceBind")
        }
    }

    override fun doAutoFix(fixType: Int) {
        SemLog.i("DC.StorageFileNodeFullWorker", "do Auto Fix ")
        // Nothing is removed or changed; the current result is only passed to onOptAdded.
        listener.onOptAdded(optData)
    }

    override fun doScan(type: Int) {
        SemLog.d("DC.StorageFileNodeFullWorker", "doScan")
        val context = mAppContext
        val isFullStorageNode = StorageFileNodeFullUtils.updateFileNodeFullStatus(context)
        FlagLogger.logWithFlag("mIsFullStorageNode (verified): ", "DC.StorageFileNodeFullWorker", isFullStorageNode)
        
        // When the node is not full, the stored sizes are dropped and the result is empty.
        val listApps = if (!isFullStorageNode) {
            fileNodeSizes.clear()
            ArrayList<AppData>()
        } else {
            // The sum of the Long values is 0 for an empty map; for example, entries 100 and 250
            // give 350.
            val totalSize = fileNodeSizes.values.sum()
            StorageFileNodeFullUtils.getOptimizedQuotaPackages(context, totalSize)
        }
        
        // Every entry for which the predicate returns true is dropped. This runs on both branches
        // and does nothing on the empty list.
        listApps.removeIf(SwitchPredicate(13, CallbackDispatcher(4, this)))
        
        val optData = optData
        optData.apps = listApps
        val count = listApps.size
        // The error is set when at least one package remains after filtering.
        optData.updateErrorStatus(count > 0)
        listener.onOptRemoved(optData)
    }

    override fun clearResults() {
        super.clearResults()
        val optData = optData
        optData.lastUpdated = 0L
        optData.apps.clear()
    }

    override fun initOptData() {
        // A fresh OptData(5250) with errorType 16384 replaces the old one.
        optData = OptData(5250)
        optData.errorType = 16384
    }

    /**
     * A false argument does nothing. Any Throwable from the cancel of notification 6000 is only
     * logged.
     */
    fun cancelNotification(isSuccess: Boolean) {
        if (isSuccess) {
            try {
                SemLog.d("DC.StorageFileNodeFullWorker", "cancelNotification cancel")
                NotificationHelper.cancelNotification(mAppContext, 6000)
            } catch (e: Throwable) {
                SemLog.e("DC.StorageFileNodeFullWorker", "notification cancel error", e)
            }
        }
    }
}
