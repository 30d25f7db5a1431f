package app.powersave

import android.content.pm.ResolveInfo
import android.os.Process
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import kotlinx.collections.immutable.PersistentSet
import platform.ButtonStateUtils

/**
 * Maps one launchable activity to the EbsAppData the extreme saving app list shows. Apps that the
 * platform or the default-apps list names, preset apps, system-uid apps and apps on their user's
 * force-stop black list cannot be suspended and are always checked; the others start checked only
 * when the user chose them.
 */
class EbsAppDataMapper(
    private val fetcher: EbsAppListFetcher,
    private val unsuspendableSet: PersistentSet<String>,
    private val preSetAppData: ArrayList<EbsAppData>,
    private val checkSuspendable: Boolean,
    private val userChoiceAppData: ArrayList<EbsAppData>
) : (Any?) -> Any? {

    override fun invoke(entry: Any?): Any? {
        val appInfo = (entry as ResolveInfo).activityInfo.applicationInfo!!
        val context = fetcher.context
        val uniqueId = appInfo.uid
        val userId = ButtonStateUtils.getUserIdFromUid(uniqueId)
        val label = if (checkSuspendable) {
            appInfo.loadLabel(context.packageManager)?.trim()?.toString() ?: appInfo.packageName
        } else {
            appInfo.packageName
        }
        val unsuspendable = unsuspendableSet.contains(appInfo.packageName) ||
            EbsAppListFetcher.containsApp(preSetAppData, appInfo) ||
            appInfo.uid % 100000 == Process.SYSTEM_UID ||
            fetcher.forceStopBlackList[userId]?.contains(appInfo.packageName) == true
        return EbsAppData().apply {
            packageName = appInfo.packageName
            this.label = label
            suspendable = !unsuspendable
            checkedState = unsuspendable || EbsAppListFetcher.containsApp(userChoiceAppData, appInfo)
            uid = userId
            this.uniqueId = uniqueId
        }
    }
}
