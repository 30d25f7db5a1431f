// Stand-in for the diagnostics-reporting SDK's client info: the version of the diagnostics agent app, empty when
// the device has none.
package clientinfo

import android.content.Context
import android.content.pm.PackageManager

object ClientInfo {
    @JvmStatic
    fun getClientVersion(context: Context): String = try {
        context.packageManager.getPackageInfo("com.sec.android.diagmonagent", 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
