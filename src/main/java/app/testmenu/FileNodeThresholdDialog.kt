/*
 * Shows a single-choice dialog of file-node threshold percentages and preselects the value stored
 * under key_file_node_full_test_ratio. Handling of a selection is passed to a
 * SettingsDialogClickListener built from the labels, the prefs helper and this fragment. When the
 * dialog closes, it refreshes the summary on the holder's switch preference through
 * WelnetixStorageTestCategory.
 */
package app.testmenu

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference

import com.samsung.android.lool.R
import com.samsung.android.sm.dev.DCSeslSwitchPreferenceScreen

import jalrilor.JalriLorClickListener
import app.powermode5.SettingsDialogClickListener
import app.performance.PrefsHelper

class FileNodeThresholdDialog : DialogFragment() {

    /**
     * Whoever opens the dialog must set this beforehand, because onDismiss reads host.screen from
     * it.
     */
    @JvmField var holder: FileNodeLowRatioListener? = null

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val prefs = PrefsHelper.getInstance(requireContext())
        
        // The stored value is an int, so it is compared with these labels as text.
        val labels = arrayOf("99", "98", "95", "90", "85")
        val currentValueStr = prefs.prefs.getInt("key_file_node_full_test_ratio", 95).toString()
        // A stored value missing from the list, such as 97, gives index -1 and falls back to the
        // first label, "99".
        var checkedItem = labels.indexOf(currentValueStr)
        if (checkedItem < 0) checkedItem = 0

        val builder = AlertDialog.Builder(requireContext())
            .setTitle("Low Node Threshold Amplifier")
            .setSingleChoiceItems(labels, checkedItem, SettingsDialogClickListener(labels, prefs, this, 1))
            .setNegativeButton(R.string.ok, JalriLorClickListener(10))

        return builder.create()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // The summary is refreshed only when a holder was set and its category's switch
        // preference is not null. Otherwise closing the dialog changes nothing on screen.
        holder?.let { current ->
            val pref: Preference? = current.host.screen as DCSeslSwitchPreferenceScreen?
            if (pref != null) {
                WelnetixStorageTestCategory.updateFileNodeSummary(pref, pref.context)
            }
        }
    }
}
