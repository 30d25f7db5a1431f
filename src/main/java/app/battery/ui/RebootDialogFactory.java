/*
 * Builds the non-cancelable reboot prompt for the battery protection update; DialogClickListener
 * handles its buttons.
 */
package app.battery.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

public final class RebootDialogFactory implements DialogProvider {
    public AlertDialog dialog;
    public final Context context;

    public RebootDialogFactory(Context context) {
        this.context = context;
    }

    @Override
    public final AlertDialog createDialog() {
        Context context = this.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.protect_battery_update_title).setMessage(context.getString(R.string.protect_battery_update_dialog_content)).setCancelable(false).setPositiveButton(R.string.kap_reboot_now, new DialogClickListener(this, 1)).setNegativeButton(R.string.cancel, new DialogClickListener(this, 0));
        AlertDialog create = builder.create();
        // The dialog is stored before returning because both click listeners dismiss it through
        // this field, so createDialog must run before any click.
        this.dialog = create;
        create.seslSetBackgroundBlurEnabled(true);
        // Neither the back key nor an outside touch closes it, so the user must choose a button.
        this.dialog.setCanceledOnTouchOutside(false);
        return this.dialog;
    }
}
