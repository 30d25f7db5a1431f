/*
 * Maps a ResolveInfo to an EbsAppData entry and decides whether that app may be suspended. The
 * mapper is a function object, so it can be passed directly to a map over ResolveInfo lists. Apps
 * in the white list, the black list, the system uid or the fetcher's per-user exclusion map come
 * out unsuspendable and checked. All other apps are suspendable and are checked only when found in
 * the safe list.
 */
package app.ebs2

import android.content.pm.ResolveInfo
import android.os.Process
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import app.compat.GlobalCompat
import kotlinx.collections.immutable.PersistentSet

internal class AppDataMapper(
    private val ebs: EbsAppListFetcher,
    private val whiteList: PersistentSet<String>,
    private val blackList: ArrayList<EbsAppData>,
    private val forceAppLabel: Boolean,
    private val safeList: ArrayList<EbsAppData>
) : (ResolveInfo) -> EbsAppData {

    override fun invoke(resolveInfo: ResolveInfo): EbsAppData {
        // The !! throws NullPointerException for a ResolveInfo whose activity carries no
        // applicationInfo.
        val appInfo = resolveInfo.activityInfo.applicationInfo!!
        val context = ebs.context
        val uniqueId = appInfo.uid
        val userId = GlobalCompat.getUserId(uniqueId)
        // In the test below, uid % 100000 removes the user part of the uid: uid 1001000 gives
        // 1000, which equals Process.SYSTEM_UID, so that app stays unsuspendable.
        val isWhitelisted = whiteList.contains(appInfo.packageName)

        // whitelisted, listed, system-uid and per-user excluded apps cannot be suspended
        if (isWhitelisted || EbsAppListFetcher.containsAppData(blackList, appInfo) || appInfo.uid % 100000 == Process.SYSTEM_UID ||
            ebs.packagesByUser.let { excluded ->
                excluded.isNotEmpty() && excluded[userId]?.any { it == appInfo.packageName } == true
            }
        ) {
            return EbsAppData().apply {
                packageName = appInfo.packageName
                // When forceAppLabel is set, the label is loaded and trimmed, and the package name
                // is used if loadLabel returns null; otherwise the package name is the label.
                this.label = if (forceAppLabel) {
                    appInfo.loadLabel(context.packageManager)?.trim()?.toString() ?: appInfo.packageName
                } else {
                    appInfo.packageName
                }
                suspendable = false
                checkedState = true
                // uid receives the user id, while uniqueId keeps the full uid.
                this.uid = userId
                this.uniqueId = uniqueId
            }
        } else {
            val isCurrentApp = EbsAppListFetcher.containsAppData(safeList, appInfo)

            return EbsAppData().apply {
                packageName = appInfo.packageName
                this.label = if (forceAppLabel) {
                    appInfo.loadLabel(context.packageManager)?.trim()?.toString() ?: appInfo.packageName
                } else {
                    appInfo.packageName
                }
                suspendable = true
                checkedState = isCurrentApp
                this.uid = userId
                this.uniqueId = uniqueId
            }
        }
    }
}
