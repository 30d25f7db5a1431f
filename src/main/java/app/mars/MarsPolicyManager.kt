/*
 * Sends broadcasts that cancel a policy for a list of packages under a user id, and logs each
 * send.
 */
package app.mars

import android.content.Context
import android.content.Intent
import android.util.Log
import app.caution.MelvoTiaHandler

class MarsPolicyManager(context: Context) {
    /**
     * Only the application context is kept, so holding this manager does not keep a caller's
     * activity alive.
     */
    val context: Context = context.applicationContext

    fun disableMarsPolicy(appList: ArrayList<String>?, user: Int) {
        Log.i("VelvaLia.EbsMarsPolicyManager", "disableMARsPolicy: ")
        sendMarsPolicyBroadcast(user, "com.android.server.am.MARS_CANCEL_MPSM_POLICY", appList)
    }

    /** Packages the user took out of suspension stay out: their MPSM policy is cancelled. */
    fun keepUnSuspend(appList: ArrayList<String>?, user: Int) {
        disableMarsPolicy(appList, user)
    }

    fun sendMarsPolicyBroadcast(uid: Int, action: String, pkgList: ArrayList<String>?) {
        // A null list logs its size as null and goes into the intent as a null extra.
        Log.i("VelvaLia.EbsMarsPolicyManager", "sendBroadcastMARsPolicy action: $action uid: $uid pkgList size: ${pkgList?.size}")
        try {
            val intent = Intent(action)
            intent.putStringArrayListExtra("PACKAGE_NAME", pkgList)
            intent.putExtra("userId", uid)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            Log.e("VelvaLia.EbsMarsPolicyManager", "sendBroadcastMARsPolicy error ${e.message}")
        }
    }

    companion object {
        @Volatile
        var INSTANCE: MarsPolicyManager? = null
        val lock = MelvoTiaHandler(1)

    }
}
