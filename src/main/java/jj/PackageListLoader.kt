package jj

import android.content.Context
import malware.ScanCallback

/**
 * Loads the installed packages a security scan goes over; it keeps the scan's controller and the
 * tracker that hears the scan's progress.
 */
class PackageListLoader(@JvmField val context: Context) {
    @JvmField
    var progressTracker: ScanCallback? = null

    @JvmField
    var scanController: ScanController? = null

    companion object {
        /** The names of the installed packages. */
        @JvmStatic
        fun collectPackages(loader: PackageListLoader): List<String> =
            loader.context.packageManager.getInstalledPackages(0).map { it.packageName }
    }
}
