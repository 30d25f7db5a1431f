/*
 * Builds the titled restart prompt for a size update, with the message chosen by the
 * screen.res.tablet property. Restart and cancel both go to UpdateDialogClickHandler, with codes 0
 * and 1, and a back press goes to DialogCancelListener type 3. onNegative logs and then reports
 * straight to the callback.
 */
package jalrilor

import android.content.Context
import android.os.PowerManager
import androidx.appcompat.app.AlertDialog

import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

import basedialog.BaseDialog

import ui.dialog.listener.DialogCancelListener

import app.compat.DcFeatureConfig

class JalriLorUpdateDialog(dialogFragment: JalriLorDialogFragment, val dialogType: Int,
                      val callback: UpdateDialogCanceler) : BaseDialog(1, dialogFragment) {

    /** Restarts the device, so the new expand size takes effect. */
    fun reboot() {
        val context = (fragment as JalriLorDialogFragment).requireContext()
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).reboot(null)
    }

    override fun createDialog(): AlertDialog {
        val fragment: JalriLorDialogFragment = fragment as JalriLorDialogFragment
        // The tablet flag selects the message; the title is the restart title on every device.
        var title = fragment.context?.getString(R.string.ram_plus_restart_dialog_title)
        var message = if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            fragment.context?.getString(R.string.ram_plus_restart_dialog_message_tablet)
        } else {
            fragment.context?.getString(R.string.ram_plus_restart_dialog_message)
        }
        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.ram_plus_restart,
                UpdateDialogClickHandler(this, 0))
            .setNegativeButton(R.string.cancel,
                UpdateDialogClickHandler(this, 1))
            .setOnCancelListener(DialogCancelListener(3, this))
        // Handing the callback to the fragment here means the fragment's cancel and stop paths
        // call it too, so it can get onCanceled from more than one path.
        fragment.dismissCallback = callback
        val dialog = builder.create()
        dialog.seslSetBackgroundBlurEnabled(true)
        return dialog
    }

    fun onNegative() {
        SemLog.i("DC.JalriLorUpdateDialog", "negativeAction")
        callback.onCanceled()
    }
}
