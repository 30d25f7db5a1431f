package jalrilor;

import androidx.appcompat.app.AlertDialog;

import basedialog.BaseDialog;
import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity;

/**
 * Picks one of three dialogs and enables background blur on whichever is built.
 */
public final class ExpandSizeDialogFactory implements DialogSupplier {
    public final JalriLorActivity activity;
    public final JalriLorDialogFragment fragment;
    public final boolean useNewDialog;
    public final boolean showConfirm;

    public ExpandSizeDialogFactory(JalriLorActivity activity, JalriLorDialogFragment fragment, boolean useNewDialog, boolean showConfirm) {
        this.activity = activity;
        this.fragment = fragment;
        this.useNewDialog = useNewDialog;
        this.showConfirm = showConfirm;
    }

    @Override // jalrilor.DialogSupplier
    public final AlertDialog createDialog() {
        // useNewDialog false gives the update dialog with the current ramSize. True with
        // showConfirm gives the option dialog, confirmed through ConfirmDialogLauncher. True alone
        // gives the turn-off dialog.
        BaseDialog dialog = this.useNewDialog ? this.showConfirm ? new JalriLorOptionDialog(this.fragment, new ConfirmDialogLauncher(this.activity)) : new JalriLorTurnOffDialog(1, this.fragment) : new JalriLorUpdateDialog(this.fragment, this.activity.getRamSize(), new UpdateDialogCanceler(this.activity));
        AlertDialog createDialog = dialog.createDialog();
        createDialog.seslSetBackgroundBlurEnabled(true);
        return createDialog;
    }
}
