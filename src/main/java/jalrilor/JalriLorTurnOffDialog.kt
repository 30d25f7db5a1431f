/*
 * Builds an untitled restart confirmation for turning the feature off, with the tablet or phone
 * message chosen by the screen.res.tablet property. Restart goes to DialogClickHandler type 0,
 * cancel to JalriLorClickListener type 0, which only logs, and a back press to DialogCancelHandler
 * type 0. reboot restarts the device through PowerManager.
 */
package jalrilor

import android.content.Context
import android.os.PowerManager
import androidx.appcompat.app.AlertDialog

import com.samsung.android.lool.R

import basedialog.BaseDialog

import app.compat.DcFeatureConfig

class JalriLorTurnOffDialog(dialogType: Int, dialogFragment: Any) :
    BaseDialog(dialogType, dialogFragment) {

    /** Restarts the device, so the new expand size takes effect. */
    fun reboot() {
        // requireContext throws unless the fragment is still attached.
        val context = (fragment as JalriLorDialogFragment).requireContext()
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).reboot(null)
    }

    override fun createDialog(): AlertDialog {
        val fragment: JalriLorDialogFragment = fragment as JalriLorDialogFragment
        var message = if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            fragment.context?.getString(R.string.ram_plus_turn_off_dialog_message_tablet)
        } else {
            fragment.context?.getString(R.string.ram_plus_turn_off_dialog_message)
        }
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setTitle(null)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.ram_plus_restart,
                DialogClickHandler(0, this))
            .setNegativeButton(R.string.cancel,
                JalriLorClickListener(this, 0))
            .setOnCancelListener(DialogCancelHandler(this, 0))
        return builder.create()
    }
}
