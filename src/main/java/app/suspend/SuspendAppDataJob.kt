/*
 * Stores or deletes one EbsAppData row through the repository's suspension manager, then suspends
 * that package. Kind 0 inserts and suspends; any other kind deletes and suspends only when two
 * power-saving settings are on.
 */
package app.suspend

import android.provider.Settings
import android.util.Log
import app.ebs2.PackageSuspender
import app.ebs2.SuspensionManager
import app.powermode3.PowerModeEbsSetting
import app.ebs.repository.EbsAppDataRepositoryImpl
import app.collections.CollectionUtils
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import kotlinx.coroutines.CoroutineScope

class SuspendAppDataJob(
    private val wrapper: EbsAppDataRepositoryImpl,
    private val appData: EbsAppData,
    completion: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** Runs on the repository's dispatcher: kind 0 stores the app and suspends it, 1 deletes it and suspends by policy. */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind other than 0, not only 1, takes the delete path.
        if (kind == 0) insertAppAndSuspend() else suspendPackageByPolicy()
    }

    fun suspendPackageByPolicy() {
        val suspensionManager = wrapper.suspensionManager
        val dataSource = suspensionManager.dataSource
        // The row is deleted before the settings check, so it is removed even when no suspension
        // follows.
        dataSource.dao.deleteAppData(dataSource.context, appData)
        val packageName = appData.packageName
        val uid = appData.uid
        val context = suspensionManager.context
        // Both must hold: EBS mode equals 1 and global low_power equals 1; an absent low_power
        // reads as -1 and skips suspension.
        if (PowerModeEbsSetting(context).getMode() == 1 && Settings.Global.getInt(context.getContentResolver(), "low_power", -1) == 1) {
            val suspended = PackageSuspender.setPackagesSuspended(arrayOf(packageName), true, SuspensionManager.buildSuspendDialog(true), suspensionManager.context.packageName, uid)
            // Logs true when setPackagesSuspended returned null or an empty array.
            Log.i("VelvaLia.SuspensionManager", " after suspendInternal pkgSuspend... " + suspended.isNullOrEmpty() + " ")
            val marsPolicyManager = suspensionManager.policyManager
            marsPolicyManager.sendMarsPolicyBroadcast(uid, "com.android.server.am.MARS_TRIGGER_MPSM_POLICY", CollectionUtils.arrayListOf(arrayOf(packageName)))
        }
    }

    fun insertAppAndSuspend() {
        val suspensionManager = wrapper.suspensionManager
        val dataSource = suspensionManager.dataSource
        dataSource.dao.insertApp(dataSource.context, appData)
        val packageName = appData.packageName
        // Called with no settings check, unlike the delete path.
        suspensionManager.suspendSingleApp(appData.uid, packageName)
    }
}
