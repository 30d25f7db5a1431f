// Stand-in for the context-service SDK's receiver of provider-change broadcasts: calls back on each.
package com.samsung.android.rubin.sdk.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RunestoneBroadcastReceiver(private val onReceived: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        onReceived()
    }
}
