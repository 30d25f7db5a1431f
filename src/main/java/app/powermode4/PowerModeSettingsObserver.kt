/*
 * Acts as a one-argument function, so it can be passed wherever a (Any?) -> Unit callback is
 * accepted, with its target activity and kind fixed at construction.
 */
package app.powermode4

import androidx.core.util.Pair
import com.samsung.android.sm.powermode.ui.PowerModeSettingsActivity

// Kind 0 forwards power mode changes to the activity; any other kind updates the switch bar's enabled state.
class PowerModeSettingsObserver(val activity: PowerModeSettingsActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val kind = this.kind
        val activity = this.activity
        when (kind) {
            // A non-null value that is not a Boolean makes this cast throw.
            0 -> PowerModeSettingsActivity.updatePowerModeState(activity, value as Boolean?)
            else -> {
                // The first element of a non-null pair must be a Boolean or the cast throws. A
                // null pair only reads modeState and does not use the result.
                val pair = value as Pair<*, *>?
                if (pair != null) {
                    val switchBar = activity.switchBar
                    if (switchBar != null) {
                        switchBar.setEnabled(pair.first!! as Boolean)
                    }
                } else {
                    PowerModeSettingsActivity.modeState
                }
            }
        }
    }
}
