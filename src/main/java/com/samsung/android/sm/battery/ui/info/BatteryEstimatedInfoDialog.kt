/*
 * Shows a dialog with a title, a message and an OK button that only dismisses it, placed against
 * an anchor through AnchoredDialogFragment. onCreateDialog builds the AlertDialog, turns on
 * background blur, anchors it and stores it in mDialog. The layout-change listener reads that
 * stored dialog and mAnchor to re-anchor it while it is showing, so it has no effect until
 * onCreateDialog has run. addOnLayoutChangeListener and removeOnLayoutChangeListener share the
 * listener field, which keeps at most one listener on the anchor.
 */
package com.samsung.android.sm.battery.ui.info

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.samsung.android.lool.R
import com.samsung.android.sm.common.dialog.AnchoredDialogFragment
import com.samsung.android.util.SemLog

class BatteryEstimatedInfoDialog : AnchoredDialogFragment() {

    companion object {
        private const val TAG = "DC.BatteryEstimatedInfoDialog"

        /** What the OK button does: it closes the dialog. */
        @JvmStatic
        fun onDismissClicked(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** A layout change of the anchor: the dialog is re-anchored while it is showing. */
        @JvmStatic
        fun onLayoutChanged(
            fragment: BatteryEstimatedInfoDialog, view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            SemLog.d(TAG, "onLayoutChange")
            // The fragment's dialog is read into a local, so the null check and isShowing act on
            // the same value.
            val dialog = fragment.mDialog
            if (dialog != null && dialog.isShowing) {
                fragment.updateAnchorView(fragment.mDialog, fragment.mAnchor)
            }
        }
    }
    private var listener: View.OnLayoutChangeListener? = null

    override fun addOnLayoutChangeListener() {
        // The guard stops repeated calls from putting a second listener on the anchor; another can
        // be added only after removeOnLayoutChangeListener clears the field.
        if (listener == null) {
            // Re-anchors the dialog while it is showing
            listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                SemLog.d(TAG, "onLayoutChange")
                val dialog = mDialog
                if (dialog != null && dialog.isShowing) {
                    updateAnchorView(mDialog, mAnchor)
                }
            }
            // The listener is attached only if mAnchor is a View; otherwise it is kept in the
            // field but never registered.
            listener?.let { (mAnchor as? View)?.addOnLayoutChangeListener(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog returned by the superclass is discarded; the one returned is the AlertDialog
        // built below.
        super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.getString(R.string.battery_estimated_info_dialog_title))
        builder.setMessage(mContext.getString(R.string.battery_estimated_info_dialog_body))
        builder.setPositiveButton(
            R.string.ok,
            DialogInterface.OnClickListener { dialog, which -> onDismissClicked(dialog, which) }
        )
        val result = builder.create()
        result.seslSetBackgroundBlurEnabled(true)
        // Anchoring happens right after create, before the dialog is shown.
        updateAnchorView(result, mAnchor)
        // Storing the dialog lets the layout listener re-anchor it later.
        mDialog = result
        return result
    }

    override fun removeOnLayoutChangeListener() {
        listener?.let { (mAnchor as? View)?.removeOnLayoutChangeListener(it) }
        // The field is cleared even when the anchor is not a View, so the next
        // addOnLayoutChangeListener builds a fresh listener.
        listener = null
    }
}
