/*
 * Sends a broadcast for an action string, with a package list and a user id as extras. It holds
 * the application context, and it logs any exception from building or sending the intent instead
 * of rethrowing it.
 */
package dc.policy

import android.content.Context
import android.content.Intent
import android.util.Log

import app.powersave.PolicyLock

class MarsPolicyManager(context: Context) {

    /**
     * Holding the application context avoids keeping the passed-in context, such as an Activity,
     * alive.
     */
    private val context: Context = context.applicationContext

    fun sendMarsPolicyBroadcast(uid: Int, action: String, pkgList: ArrayList<String>?) {
        Log.i(TAG, "sendBroadcastMARsPolicy action: $action uid: $uid pkgList size: ${pkgList?.size}")
        try {
            val broadcastIntent = Intent(action)
            // A null list is put as a null extra, and the log line shows its size as null.
            broadcastIntent.putStringArrayListExtra("PACKAGE_NAME", pkgList)
            broadcastIntent.putExtra("userId", uid)
            context.sendBroadcast(broadcastIntent)
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "sendBroadcastMARsPolicy error ${e.message}")
        }
    }

    companion object {
        private const val TAG = "VelvaLia.EbsMarsPolicyManager"
        private val lock = PolicyLock()

        @Volatile
        private var instance: MarsPolicyManager? = null
    }

}
