/*
 * Builds an untitled restart confirmation for turning the feature on, with the tablet or phone
 * message chosen by the screen.res.tablet property and a blurred background. Restart goes to
 * DialogClickHandler type 1, cancel to JalriLorClickListener type 1, which calls logNegativeClick,
 * and a back press to DialogCancelHandler type 1. The superclass gets type 1 whatever dialogType
 * holds.
 */
package jalrilor

import android.content.Context
import android.os.PowerManager
import androidx.appcompat.app.AlertDialog

import com.samsung.android.lool.R
import com.samsung.android.util.SemLog

import basedialog.BaseDialog

import app.compat.DcFeatureConfig

class JalriLorTurnOnDialog(fragment: JalriLorDialogFragment, @JvmField val dialogType: Int) :
    BaseDialog(1, fragment) {

    /** Restarts the device, so the new expand size takes effect. */
    fun reboot() {
        // requireContext throws unless the fragment is still attached.
        val context = (fragment as JalriLorDialogFragment).requireContext()
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).reboot(null)
    }

    override fun createDialog(): AlertDialog {
        val fragment: JalriLorDialogFragment = fragment as JalriLorDialogFragment
        var message = if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            fragment.context?.getString(R.string.ram_plus_turn_on_dialog_message_tablet)
        } else {
            fragment.context?.getString(R.string.ram_plus_turn_on_dialog_message)
        }
        val builder = AlertDialog.Builder(fragment.requireContext())

        builder.setTitle(null)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(R.string.ram_plus_restart,
                DialogClickHandler(1, this))
            .setNegativeButton(R.string.cancel, JalriLorClickListener(this, 1))
            .setOnCancelListener(DialogCancelHandler(this, 1))

        val dlg = builder.create()
        dlg.seslSetBackgroundBlurEnabled(true)
        return dlg
    }

    companion object {
        /**
         * Only logs; the dialog is closed by the AlertDialog's own button handling, not here.
         */
        fun logNegativeClick() {
            SemLog.i("JalriLorOnDialog", "Negative")
        }
    }
}
