/*
 * Supplies the dialog for a JalriLorDialogFragment, chosen from two flags. When isOn is set,
 * expanded picks an option dialog backed by SwitchChangeDialogHelper; otherwise a
 * JalriLorTurnOffDialog of kind 1 is used. When isOn is clear, an update dialog is built from the
 * activity's current availableSize with UpdateDialogHelper handling it. Every dialog returned gets
 * background blur.
 */
package jalrilor;

import androidx.appcompat.app.AlertDialog;

import basedialog.BaseDialog;

import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity;

public final class ConfirmDialogProvider implements DialogProvider {
    public final JalriLorActivity activity;
    public final JalriLorDialogFragment fragment;
    public final boolean isOn;
    public final boolean expanded;

    public ConfirmDialogProvider(JalriLorActivity activity, JalriLorDialogFragment fragment, boolean isOn, boolean z) {
        this.activity = activity;
        this.fragment = fragment;
        this.isOn = isOn;
        this.expanded = z;
    }

    @Override
    public final AlertDialog createDialog() {
        AlertDialog dialog;
        int NO_VALUE;
        BaseDialog builder;
        if (this.isOn) {
            NO_VALUE = JalriLorActivity.NO_VALUE;
            if (this.expanded) {
                builder = new JalriLorOptionDialog(this.fragment, new SwitchChangeDialogHelper(this.activity));
            } else {
                builder = new JalriLorTurnOffDialog(1, this.fragment);
            }
        } else {
            // The size is read when the dialog is created, so the update dialog shows the value
            // held at that moment.
            int size = this.activity.availableSize;
            builder = new JalriLorUpdateDialog(this.fragment, size, new UpdateDialogHelper(this.activity));
        }
        dialog = builder.createDialog();
        dialog.seslSetBackgroundBlurEnabled(true);
        return dialog;
    }
}
