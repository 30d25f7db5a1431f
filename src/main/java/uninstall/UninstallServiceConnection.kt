package uninstall

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import app.uninstall.ServiceBinder
import com.samsung.android.sm.core.data.PkgUid
import score.workers.StorageFileNodeFullWorker

/**
 * Connection of the storage fix to the uninstall service: once connected, the service's uninstaller
 * removes the packages the user chose.
 */
class UninstallServiceConnection(
    private val worker: StorageFileNodeFullWorker,
    private val packages: ArrayList<PkgUid>,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as? ServiceBinder)?.service ?: return
        Log.d("DC.StorageFileNodeFullWorker", "uninstall service connected: ${packages.size} for $worker")
        service.mPackageUninstaller.uninstallPackages(ArrayList(packages))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log.d("DC.StorageFileNodeFullWorker", "uninstall service disconnected")
    }
}
