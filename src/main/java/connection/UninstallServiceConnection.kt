package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.battery2.PolicyInChinaActionHandler
import app.evrevo.StorageFileNodeFullWorker
import app.listeners.ListenerDispatcher
import app.uninstall.ServiceBinder
import app.util.StorageFileNodeFullUtils
import com.samsung.android.sm.core.data.PkgUid

/**
 * Connection of the storage fix to the uninstall service: once connected, the service's uninstaller
 * removes the packages the user chose. The service keeps them as pending and the worker their file
 * counts until each result comes back (ListenerDispatcher kind 0), which tells the worker.
 */
class UninstallServiceConnection(
    private val worker: StorageFileNodeFullWorker,
    private val packages: ArrayList<PkgUid?>,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? ServiceBinder)?.service ?: return
        Log.d("DC.StorageFileNodeFullWorker", "uninstall service connected: ${packages.size}")
        val chosen = ArrayList(packages.filterNotNull())
        worker.mUninstallService = service
        service.notificationHelper = PolicyInChinaActionHandler(26, worker)
        chosen.forEach { service.pendingPackages.add(it.packageName) }
        worker.fileNodeSizes.putAll(StorageFileNodeFullUtils.getFileCountsForPackages(worker.mAppContext, chosen) as Map<String, Long>)
        service.mPackageUninstaller.resultCallback = ListenerDispatcher(0, service)
        service.mPackageUninstaller.uninstallPackages(chosen)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        worker.mServiceBind = false
    }
}
