/*
 * Forwards every broadcast it receives, whatever its action, to the view model so the disable
 * state is recomputed.
 */
package app.powermode3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.util.SemLog

class PowerModeReceiver(private val viewModel: PowerModeViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        SemLog.d("PowerModeViewModel", "onReceiver ")
        viewModel.updatePowerModeDisable()
    }
}
