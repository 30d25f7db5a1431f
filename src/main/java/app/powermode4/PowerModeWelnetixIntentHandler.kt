/*
 * Applies a power saving request carried in the settings activity's launch intent. handleIntent
 * acts only when the component's short class name and the action both match fixed strings and a
 * "psmType" extra is present. It then forwards that type and the requested on/off state to the
 * view model and replaces the activity's intent with an empty one.
 */
package app.powermode4

import android.content.Intent
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity
import com.samsung.android.util.SemLog

class PowerModeWelnetixIntentHandler(val intent: Intent?, val activity: PowerModeSettingsActivity) {

    fun handleIntent() {
        val intent = this.intent
        if (intent != null) {
            val component = intent.component
            if (component != null) {
                val shortClassName = component.shortClassName
                // compareTo returning 0 means the two strings are equal.
                if (shortClassName != null && shortClassName.compareTo("com.samsung.android.sm.battery.ui.mode.PowerModeSettingsWelnetixActivity") == 0
                        && "com.samsung.android.sm.ACTION_POWER_SETTINGS_FROM_WELNETIX" == intent.action) {
                    val stringExtra = intent.getStringExtra("psmType")
                    // If the extra is absent, it defaults to false, which is a request to turn the
                    // mode off.
                    val booleanExtra = intent.getBooleanExtra("turn on off power saving mode", false)
                    if (stringExtra != null) {
                        val viewModel = activity.viewModel!!
                        SemLog.d("PowerModeSettingsActivity", "psmType : " + stringExtra + ", newState : " + booleanExtra + ", current : " + viewModel.powerModeController.isPowerModeOn)
                        activity.viewModel!!.setWelnetixAction(stringExtra, booleanExtra)
                        // An empty intent has no component, so a handler later built from
                        // activity.intent does nothing, and the request is not applied twice.
                        activity.intent = Intent()
                    }
                }
            }
        }
    }
}
