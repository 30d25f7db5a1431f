/*
 * When a managed work profile becomes available, clears the work profile state on the
 * SuspensionManager obtained for this context; other actions are logged as unknown.
 */
package com.samsung.android.sm.powermode.ebs.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.ebs2.SuspensionManager

class EbsWorkProfileBroadCastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "VelvaLia.EbsWorkProfileBroadCastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is ignored without logging; otherwise the action is logged before it is
        // checked.
        if (intent != null) {
            Log.i(TAG, " action " + intent.action)
            if (Intent.ACTION_MANAGED_PROFILE_AVAILABLE == intent.action) {
                val suspensionManager = SuspensionManager.getInstance(context)
                suspensionManager.clearWorkProfileState()
            } else {
                Log.w(TAG, " Unknown action " + intent.action)
            }
        }
    }
}
