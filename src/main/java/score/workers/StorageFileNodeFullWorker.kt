/*
 * Checks whether a file-node storage limit is reached and, if it is, offers packages for removal.
 * The manual fix starts StorageFileNodeUninstallService in the foreground, binds to it, and hands
 * the chosen packages to an UninstallServiceConnection that gets this worker. sizeMap holds the
 * packages of a running fix with their sizes. scanApps passes their total to FileNodeUtils and
 * leaves those packages out of the list it reports. The isBound, boundService and context
 * accessors expose this worker's state to code outside the class, such as that connection.
 */
package score.workers

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import app.analytics.util.FileNodeUtils
import app.automation.settings.DebugLogUtil
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.sm.score.service.StorageFileNodeUninstallService
import com.samsung.android.util.SemLog
import uninstall.UninstallServiceConnection
import score.ListChangeListener
import score.OptDataListener
import notification.NotificationCanceller

class StorageFileNodeFullWorker(context: Context, workerParams: OptDataListener?): OptWorkerBase(context, workerParams), ListChangeListener {
    private val sizeMap = hashMapOf<String, Long>()
    private var bound = false
    private var uninstallService: StorageFileNodeUninstallService? = null
    var serviceConnection: UninstallServiceConnection? = null

    /** The packages of the fix with their sizes, each removed as its uninstall result comes in. */
    val pendingPackages: HashMap<String, Long>
        get() = sizeMap

    val context: Context
        get() = appContext

    var isBound: Boolean
        get() = bound
        set(value) {
            bound = value
        }

    var boundService: StorageFileNodeUninstallService?
        get() = uninstallService
        set(value) {
            uninstallService = value
        }

    override fun initOptData() {
        optData = OptData(5250).apply {
            errorType = 16384
        }
    }

    /**
     * Manual fix: for a non-empty list, starts the uninstall service and then binds to it through
     * a new UninstallServiceConnection that holds this worker and the list. An empty list does
     * nothing.
     */
    override fun onListChanged(pkgList: ArrayList<PkgUid>) {
        Log.i(TAG, "do manual fix :${pkgList.size}")

        if(pkgList.isNotEmpty()) {
            val intent = Intent(appContext, StorageFileNodeUninstallService::class.java)
            ContextCompat.startForegroundService(appContext, intent)

            serviceConnection = UninstallServiceConnection(this, pkgList)
            bound = appContext.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
            Log.d(TAG,"bindService result: $bound")
        }
    }

    override fun scanApps(optFlag: Int) {
        val context = appContext
        SemLog.d(TAG, "doScan")

        val isFullStorageNode = FileNodeUtils.updateFileNodeFullStatus(context)
        DebugLogUtil.logFlag("mIsFullStorageNode (verified): ", TAG, isFullStorageNode)
        val appsList: ArrayList<AppData>

        if (!isFullStorageNode) {
            // Once the node is no longer full, pending packages are forgotten, so the pending
            // total drops to 0 and later scans can list those packages again.
            sizeMap.clear()
            appsList = arrayListOf()
        } else {
            // The summed size of the pending packages is passed in; e.g. pending sizes 100 and 250
            // give 350.
            appsList = FileNodeUtils.getOptimizedQuotaPackages(context, sizeMap.values.sum() )
        }

        // Skip packages already tracked in sizeMap
        appsList.removeIf { sizeMap.containsKey(it.name) }

        optData.apps = appsList
        val listSize = appsList.size
        optData.updateErrorStatus(listSize > 0)

        callback.onRemove(optData)
    }
    
    /**
     * Cancels notification 6000 only when shouldCancel is true; any exception from the cancel is
     * logged and not rethrown.
     */
    fun cancelNotification(shouldCancel: Boolean) {
        if (shouldCancel) {
            val result = runCatching {
                SemLog.d(TAG, "cancelNotification cancel")
                NotificationCanceller.cancel(appContext, 6000)
            }
            result.exceptionOrNull()?.let { e ->
                SemLog.e(TAG, "notification cancel error", e)
            }
        }
    }

    override fun autoFix(optFlag: Int) {
        SemLog.i(TAG, "do Auto Fix ")
        // Nothing is uninstalled here; the current result is only reported through callback.onAdd.
        callback.onAdd(optData)
    }

    override fun reset() {
        super.reset()
        optData.lastUpdated = 0
        optData.apps.clear()
    }

    companion object {
        private const val TAG = "DC.StorageFileNodeFullWorker"
    }
}
