package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.evrevo.StorageFileNodeFullWorker
import app.uninstall.ServiceBinder
import com.samsung.android.sm.core.data.PkgUid

/**
 * Connection of the storage fix to the uninstall service: once connected, the service's uninstaller
 * removes the packages the user chose.
 */
class UninstallServiceConnection(
    private val worker: StorageFileNodeFullWorker,
    private val packages: ArrayList<PkgUid?>,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? ServiceBinder)?.service ?: return
        Log.d("DC.StorageFileNodeFullWorker", "uninstall service connected: ${packages.size}")
        service.mPackageUninstaller.uninstallPackages(ArrayList(packages.filterNotNull()))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        worker.mServiceBind = false
    }
}
