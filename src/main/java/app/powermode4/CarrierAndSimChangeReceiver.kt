/*
 * Refreshes the settings fragment's preferences when a carrier change, a default data subscription
 * change success, or a SIM state change is broadcast. Intents without an action are skipped, and
 * other actions are only logged.
 */
package app.powermode4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.util.SemLog

class CarrierAndSimChangeReceiver(val fragment: PowerModeSettingsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null) {
            SemLog.d("PowerModeSettingsFragment", "receiver - action:$action")
            // These three actions are the only ones that trigger updatePreferences.
            if ("com.samsung.carrier.action.CARRIER_CHANGED" == action
                    || "com.samsung.intent.action.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGE_SUCCESS" == action
                    || "android.intent.action.SIM_STATE_CHANGED" == action) {
                fragment.updatePreferences()
            }
        }
    }
}
