/*
 * Builds the protect-battery update dialog, which cannot be canceled by back or by an outside
 * touch. Its positive button uses reboot action 1 and its negative button uses action 0, both
 * through RebootDialogClickListener.
 */
package app.battery.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;

public final class ProtectBatteryDialogBuilder implements DialogFactory {
    public final Context context;
    public AlertDialog dialog;

    @Override
    public final AlertDialog createDialog() {
        Context context = this.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.protect_battery_update_title)
                .setMessage(context.getString(R.string.protect_battery_update_dialog_content))
                .setCancelable(false)
                .setPositiveButton(R.string.kap_reboot_now, new RebootDialogClickListener(this, 1))
                .setNegativeButton(R.string.cancel, new RebootDialogClickListener(this, 0));

        // Kept in a field because both button listeners dismiss through owner.dialog, so
        // createDialog must run before any click.
        this.dialog = builder.create();
        this.dialog.seslSetBackgroundBlurEnabled(true);
        this.dialog.setCanceledOnTouchOutside(false);
        return this.dialog;
    }

    public ProtectBatteryDialogBuilder(Context context) {
        this.context = context;
    }
}
