/*
 * Switches the power mode on or off by driving a SuspensionManager and the PowerSettings
 * listeners, both created lazily on first use. State 1 suspends all apps with a backup and tells
 * each listener to enable low power. Any other state un-suspends each user's recorded packages
 * except the default apps and disables the policy for them. It then restores the work profile from
 * its backup state and tells each listener to disable low power.
 */
package app.ebs2

import android.content.Context
import android.util.Log
import app.ebs.util.DefaultAppsUtil
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.runBlocking
import lowpower.PowerSettings
import app.powersave.PolicyLock

class EbsManager(context: Context) {
    companion object {
        @Volatile private var INSTANCE: EbsManager? = null
        @JvmField val lock = PolicyLock()
    }

    private val controller = lazy { SuspensionManager(context) }
    private val listeners = lazy { PowerSettings(context) }

    fun updateEbsState(state: Int) {
        Log.i("VelvaLia.VelvaLiaManager", "updateEbsState: $state")
        // Every value other than 1, including 0 and negatives, takes the restore path.
        if (state != 1) {
            val suspensionCtrl = controller.value
            val context: Context = suspensionCtrl.context
            val whitelist = DefaultAppsUtil.getDefaultAppPackages(context)

            val appMap = suspensionCtrl.topActivityPkgNames
            for ((userId, apps) in appMap) {
                val set = apps.toPersistentList()

                // default apps are left out of the un-suspend call
                val packages = set.removeAll(whitelist)

                // Passing false un-suspends the filtered packages, while disableMarsPolicy below
                // still receives every app of that user.
                suspensionCtrl.setSuspendAllAppsMode(false, packages.toTypedArray(), userId)
                suspensionCtrl.policyManager.disableMarsPolicy(ArrayList(apps), userId)
            }

            val workProfileCtrl = suspensionCtrl.workProfileLazy.value
            val policyRunner = suspensionCtrl.policyRunnerLazy.value

            // runBlocking holds the calling thread until the suspending call returns the backup
            // state.
            val state = runBlocking {
                policyRunner.getWorkProfileBackupState()
            }
            Log.i("VelvaLia.WorkProfileManagerImpl", "restoring...WorkProfile backupState: $state")
            // Backup state 0 re-enables the work profile and 1 disables it; any other value leaves
            // the profile unchanged.
            when (state) {
                0 -> workProfileCtrl.setWorkProfileEnabled(true)
                1 -> workProfileCtrl.setWorkProfileEnabled(false)
            }
            val listeners = this.listeners.value
            for (listener in listeners.settings) {
                listener.disableLowPower()
            }
        } else {
            controller.value.suspendAllAndBackUp()
            val listeners = this.listeners.value
            for (listener in listeners.settings) {
                listener.enableLowPower()
            }
        }
    }
}
