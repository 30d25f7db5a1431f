package pkgutil

import android.content.pm.PackageManager
import android.os.UserHandle

/** Package lookups across users. */
object PackageUtil {
    /** The uid of the package for the user; -1 when it is not installed. */
    @JvmStatic
    fun getUid(packageManager: PackageManager, packageName: String?, userId: Int): Int {
        if (packageName == null) return -1
        return try {
            packageManager.getPackageUidAsUser(packageName, userId)
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }
}
