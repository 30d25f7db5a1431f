/*
 * Forwards the PSM 5G policy update broadcast to VelmelinUtils.sendPsm5gPolicyUpdate. Any other
 * received action is logged and otherwise ignored.
 */
package com.samsung.android.sm.powermode.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.velmelin.utils.VelmelinUtils
import com.samsung.android.util.SemLog

class PowerMode5GPolicyReceiver  : BroadcastReceiver() {

    companion object {
        private const val TAG = "PowerMode5GPolicyReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        SemLog.i(TAG, "onReceive: $action")
        // The constant is on the left, so a null action simply fails the comparison.
        if ("com.samsung.android.sm.ACTION_UPDATE_PSM_5G_POLICY" == action) {
            VelmelinUtils.sendPsm5gPolicyUpdate(context)
        }
    }
}
