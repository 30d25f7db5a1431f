/*
 * Listens for carrier-change and default-data-subscription-change broadcasts and, for either one,
 * asks VelmelinUtils to send a power-saving 5G policy update. Every other action is only logged.
 */
package com.samsung.android.sm.powermode.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.velmelin.utils.VelmelinUtils
import com.samsung.android.util.SemLog

class CarrierChangedReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "CarrierChangedReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        SemLog.i(TAG, "onReceive: $action")
        if (action == "com.samsung.carrier.action.CARRIER_CHANGED"
            || action == "com.samsung.intent.action.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGE_SUCCESS"
        ) {
            VelmelinUtils.sendPsm5gPolicyUpdate(context)
        }
    }
}
