/*
 * Dialog fragment that shows either the protect-battery confirmation, when dialogType is 0, or a
 * reboot dialog for any other type, anchored to mAnchor. A layout listener on the owning
 * fragment's view re-anchors the dialog whenever that view lays out again while the dialog is
 * showing. When dialogType is 100, dismissing the dialog also finishes the owning fragment's
 * activity.
 */
package app.battery.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.excepted.ui.LayoutChangeListener;

import com.samsung.android.sm.common.dialog.SecurityBaseDialog;
import com.samsung.android.util.SemLog;

public class ProtectBatteryDialog extends SecurityBaseDialog {
    public Fragment fragment;
    public String title;
    public LayoutChangeListener listener;
    /**
     * 0 selects ProtectBatteryDialogHelper and every other value selects RebootDialogFactory; 100
     * also finishes the activity on dismiss.
     */
    public int dialogType = 0;

    public static void handleLayoutChange(ProtectBatteryDialog dialog) {
        SemLog.d("ProtectBatterySettingDialog", "onLayoutChange");
        Dialog mDialog = dialog.mDialog;
        if (mDialog != null && mDialog.isShowing()) {
            dialog.updateAnchorView(dialog.mDialog, dialog.mAnchor);
        }
    }

    @Override
    public final void addOnLayoutChangeListener() {
        // The listener is created lazily and reused on repeated calls; it is attached only when
        // the fragment has a view.
        if (listener == null) {
            listener = new LayoutChangeListener(9, this);
        }
        Fragment fragment = this.fragment;
        if (fragment != null && fragment.getView() != null) {
            this.fragment.getView().addOnLayoutChangeListener(listener);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog dialog;
        if (dialogType == 0) {
            dialog = new ProtectBatteryDialogHelper(
                    mContext, title)
                    .createDialog();
        } else {
            dialog = new RebootDialogFactory(
                    mContext)
                    .createDialog();
        }
        // The dialog is stored before anchoring so that handleLayoutChange can later find and
        // re-anchor it.
        mDialog = dialog;
        updateAnchorView(mDialog, mAnchor);
        dialog.show();
        return mDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment fragment = this.fragment;
        if (fragment != null && dialogType == 100) {
            fragment.requireActivity().finish();
        }
    }

    @Override
    public final void removeOnLayoutChangeListener() {
        Fragment fragment = this.fragment;
        if (fragment != null && fragment.getView() != null && listener != null) {
            this.fragment.getView().removeOnLayoutChangeListener(listener);
            // The listener is kept when there is no view to detach it from, and nulled only after
            // removal, so the next add creates a new one.
            listener = null;
        }
    }
}
