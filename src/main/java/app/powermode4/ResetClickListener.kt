/*
 * Dialog button handler that unchecks two switches, clears their sub-options in the view model and
 * then closes the dialog.
 */
package app.powermode4

import android.content.DialogInterface
import com.samsung.android.sm.common.view.DcSwitchPreference

class ResetClickListener(
    val host: PowerModeSettingsFragment2,
    val firstPref: DcSwitchPreference,
    val keyIndex: Int,
    val secondPref: DcSwitchPreference,
    val extraIndex: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        firstPref.setChecked(false)
        secondPref.setChecked(false)
        host.viewModel.setSubOption(keyIndex, false)
        // Index 6 brings index 7 along, so both are cleared together.
        if (keyIndex == 6) {
            host.viewModel.setSubOption(7, false)
        }
        host.viewModel.setSubOption(extraIndex, false)
        dialogInterface.dismiss()
    }
}
