// Stand-in for the analytics SDK's app info helper (as appinfo.AppInfo): the app's version name and
// the version code of the device's log agent, read as the SDK's utilities read them.
package appinfo

import android.content.Context
import app.glance2.DatabaseFileUtil

object AppInfo {
    @JvmStatic
    fun getVersionName(context: Context): String = DatabaseFileUtil.getAppVersion(context)

    @JvmStatic
    fun getVersionCode(context: Context): Int = DatabaseFileUtil.getAgentVersionCode(context)
}
