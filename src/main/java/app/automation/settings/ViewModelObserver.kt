package app.automation.settings

import androidx.lifecycle.Observer

/**
 * Observes the adaptive power saving state for the advanced settings: kind 0 sets the switch, kind 1
 * refreshes whether the switch can be used in the current power mode.
 */
class ViewModelObserver(private val fragment: AdvancedSettingsFragment, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val pref = fragment.adaptivePowerSavingPref ?: return
        when (kind) {
            0 -> pref.O(value)
            else -> {
                val manager = fragment.viewModel.powerModeManager
                val reason = manager.powerModeState.currentModeId
                fragment.updateAdaptivePowerSavingState(manager.getDisableModeMsg(reason), manager.isModeActive(reason))
            }
        }
    }
}
