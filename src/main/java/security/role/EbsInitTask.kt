package security.role

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

/**
 * The EBS start-up work for the given context: [type] 0 on the platform version that needs the old
 * limited-apps mode turned off, else 1 (restore the default home and settings). [owner] and
 * [context] are the context it was made for.
 */
class EbsInitTask(val context: Context, val type: Int) {
    val owner: Context = context

    val tag: String = "VelvaLia.EbsInitTask"

    /** Makes [component] the preferred home activity among the installed home activities. */
    fun setDefaultHome(context: Context, component: ComponentName) {
        val packageManager = context.packageManager
        val homeIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val homes = packageManager.queryIntentActivities(homeIntent, 0)
            .map { ComponentName(it.activityInfo.packageName, it.activityInfo.name) }
            .toTypedArray()
        val filter = IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME)
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        try {
            @Suppress("DEPRECATION")
            packageManager.replacePreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, homes, component)
        } catch (e: SecurityException) {
            Log.e(tag, "setDefaultHome: ${e.message}")
        }
    }
}
