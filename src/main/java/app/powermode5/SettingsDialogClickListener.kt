/*
 * Handles a dialog button press in one of three ways chosen by kind, using three untyped slots
 * whose types depend on that kind. Kind 0 confirms turning motion smoothness off while the CPU
 * limit is on. Kind 1 stores the ratio at the clicked index. Any other kind stores a number
 * picker's value and writes it back to a preference.
 */
package app.powermode5

import android.content.DialogInterface
import android.content.SharedPreferences
import android.widget.Toast
import androidx.picker.widget.SeslNumberPicker
import app.performance.PrefsHelper
import app.powermode.viewmodel.PowerModeSettingViewModel
import suspicious.SuspiciousPrefs
import app.testmenu.FileNodeThresholdDialog
import com.samsung.android.sm.common.view.DcSwitchPreference
import com.samsung.android.sm.dev.DCPreference

class SettingsDialogClickListener(owner: Any?, target: Any?, extra: Any?, kind: Int) : DialogInterface.OnClickListener {
    val target: Any? = target
    val extra: Any? = extra
    val kind: Int = kind
    val owner: Any? = owner

    /**
     * Each branch casts its slots without checks, so the constructor must receive the types that
     * kind expects, in the owner, target, extra order.
     */
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (this.kind) {
            0 -> {
                // Turns off both motion smoothness and CPU limit
                val fragment: PowerModeDetailSettingsFragment = this.owner as PowerModeDetailSettingsFragment
                val motionSmoothnessPref: DcSwitchPreference = this.target as DcSwitchPreference
                val cpuLimitPref: DcSwitchPreference = this.extra as DcSwitchPreference
                // The fragment rejected the switch change, so both switches and sub-options 6, 7
                // and 1 are all set off here.
                motionSmoothnessPref.O(false)
                cpuLimitPref.O(false)
                val viewModel: PowerModeSettingViewModel? = fragment.viewModel
                viewModel!!.setSubOption(6, false)
                val viewModelForRefresh: PowerModeSettingViewModel? = fragment.viewModel
                viewModelForRefresh!!.setSubOption(7, false)
                val viewModelForCpu: PowerModeSettingViewModel? = fragment.viewModel
                viewModelForCpu!!.setSubOption(1, false)
                dialogInterface!!.dismiss()
            }
            1 -> {
                val ratios: Array<String?> = this.owner as Array<String?>
                val prefsHelper: PrefsHelper = this.target as PrefsHelper
                val fragment: FileNodeThresholdDialog = this.extra as FileNodeThresholdDialog
                // i is the clicked item index into ratios; a text that is not an integer makes
                // parseInt throw before anything is stored.
                val s: String? = ratios[i]
                val parseInt: Int = Integer.parseInt(s)
                val editor: SharedPreferences.Editor? = prefsHelper.editor
                editor!!.putInt("key_file_node_full_test_ratio", parseInt)
                editor.apply()
                Toast.makeText(fragment.requireContext(), "Ratio file node low amplify to $s", Toast.LENGTH_SHORT).show()
            }
            else -> {
                val prefs: SuspiciousPrefs = this.owner as SuspiciousPrefs
                val picker: SeslNumberPicker = this.target as SeslNumberPicker
                val preference: DCPreference = this.extra as DCPreference
                // The picker's current value is stored, then read back with a default of 0 and
                // passed as text to the preference's H.
                val value: Int = picker.value
                val editor: SharedPreferences.Editor? = prefs.editor
                editor!!.putInt("force_control_deep_sleep_app_test_mode", value)
                editor.apply()
                preference.H("" + prefs.prefs!!.getInt("force_control_deep_sleep_app_test_mode", 0))
            }
        }
    }
}
