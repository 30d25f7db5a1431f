/*
 * Forwards a dialog's show event to PririDexDialogFragment.onDialogShow. It passes the fragment
 * and AlertDialog captured at construction rather than the interface that the callback receives.
 */
package priridex;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class PickerShowListener implements DialogInterface.OnShowListener {
    public final PririDexDialogFragment fragment;
    public final AlertDialog dialog;

    public PickerShowListener(PririDexDialogFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        PririDexDialogFragment.onDialogShow(fragment, dialog);
    }
}
