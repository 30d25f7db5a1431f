package app.jalvibex.ui

import android.view.View
import settings.JalviBexSettings

/**
 * Clicks on the protection choices: kind 0 basic (mode 3), kind 1 maximum (mode 1), kind 2 the
 * adaptive switch (mode 4 when turned on, back to basic when turned off).
 */
class ItemClickListener(val fragment: JalviBexFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = fragment.attachedContext
        when (kind) {
            0 -> {
                JalviBexSettings.setMode(context, 3, fragment.screenId, true)
                fragment.applyProtectionState()
                fragment.updateMaximumSection()
            }
            1 -> {
                JalviBexSettings.setMode(context, 1, fragment.screenId, true)
                fragment.applyProtectionState()
                fragment.basicItem.setChecked(false)
                fragment.maximumItem.setChecked(true)
                fragment.maximumContainer.visibility = View.VISIBLE
            }
            else -> {
                val turnOn = !fragment.adaptiveSwitch.isSwitchChecked
                JalviBexSettings.setMode(context, if (turnOn) 4 else 3, fragment.screenId, true)
                fragment.applyProtectionState()
                fragment.updateAdaptiveSection(turnOn)
            }
        }
    }
}
