/*
 * Hosts the dialog that dialogFactory builds, so dialogFactory must be set before the dialog is
 * created or the !! throws. The dialog stays cancellable by back, but not by a touch outside, and
 * dismissCallback hears a cancel before the superclass handles it.
 */
package jalrilor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.samsung.android.util.SemLog

class JalriLorDialogFragment : DialogFragment() {

    // Notified when the dialog is cancelled or the fragment stops.
    var dismissCallback: UpdateDialogCanceler? = null
    @JvmField var dialogFactory: DialogSupplier? = null

    override fun onCancel(dialog: DialogInterface) {
        SemLog.i("DC.JalriLorDialogFragment", "onCancel")
        dismissCallback?.onCanceled()
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogFactory = dialogFactory!!
        val dialog = dialogFactory.createDialog()
        isCancelable = true
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    // The dialog is always dismissed once the fragment stops.
    override fun onStop() {
        super.onStop()
        dismissCallback?.onCanceled()
        // dismissAllowingStateLoss is used because the fragment's state may already be saved by
        // the time onStop runs.
        dismissAllowingStateLoss()
    }
}
