/*
 * Deletes or re-inserts a stored app record and suspends or unsuspends the package in the same
 * step, choosing the path by variant. SuspensionManager supplies the store, dialog info, caller
 * package and policy broadcast, while PackageSuspender makes the suspend call.
 */
package app.ebs2

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.ebs.EbsDao
import app.powermode.ExtremeBatteryToggle
import app.powersave.SuspensionManager
import com.samsung.android.sm.powermode.ebs.data.EbsAppData

/**
 * Variant 0 removes the app from the stored list and, while extreme battery saving is on,
 * suspends it; any other variant stores the app again and unsuspends it.
 */
class EbsSuspensionTask(
    private val variant: Int,
    private val taskData: SuspensionManager,
    private val appData: EbsAppData
) {
    fun run() {
        when (variant) {
            0 -> {
                val ebsAppDao = taskData.ebsAppDao
                val app = ebsAppDao.context
                EbsDao.deleteAppData(app, appData)
                val packageName = appData.packageName
                val uid = appData.uid
                val context: Context = taskData.applicationContext
                val pref = ExtremeBatteryToggle(context)
                // Both checks must pass: the toggle's stored value must be 1 and the global
                // low_power setting must be 1. A missing low_power key reads as -1 and fails, so
                // the app is then only deleted from the store.
                if (pref.getSettingValue() == 1 && Settings.Global.getInt(context.getContentResolver(), "low_power", -1) == 1) {
                    val packageNames = arrayOf<String>(packageName)
                    val suspendDialogInfo = taskData.createSuspendDialogInfo(true)
                    val packageName2 = taskData.applicationContext.getPackageName()
                    val suspendInternal = PackageSuspender.setPackagesSuspended(packageNames, true, suspendDialogInfo, packageName2, uid)
                    var isEmpty = false
                    // A null or empty result sets the flag to true, but the flag is only logged
                    // and changes nothing after it.
                    if (suspendInternal == null || suspendInternal.isEmpty()) {
                        isEmpty = true
                    }
                    Log.i("VelvaLia.SuspensionManager", " after suspendInternal pkgSuspend... $isEmpty ")
                    // Sent whenever the suspend call was made, whatever it returned.
                    taskData.marsPolicyManager.sendMarsPolicyBroadcast(uid, "com.android.server.am.MARS_TRIGGER_MPSM_POLICY", arrayListOf(packageName))
                }
            }

            else -> {
                val ebsAppDao2 = taskData.ebsAppDao
                EbsDao.insertAppData(ebsAppDao2.context, appData)
                // Runs without checking the toggle or low_power, so the package is unsuspended
                // even when saving mode is off.
                taskData.unsuspendPackage(appData.uid, appData.packageName)
            }
        }
    }
}
