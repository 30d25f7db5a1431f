/*
 * Receiver that, on any broadcast, ignores the intent's contents, logs, and asks the view model to
 * recompute whether power mode is disabled.
 */
package app.powermode.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.util.SemLog

class PowerModeReceiver(val viewModel: PowerModeViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        SemLog.d(
            "PowerModeViewModel",
            "onReceiver "
        )
        viewModel.updatePowerModeDisable()
    }
}
