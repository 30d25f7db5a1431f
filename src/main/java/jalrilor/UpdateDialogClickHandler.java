/*
 * Handles the update dialog's buttons: kind 0 applies the dialog's size and reboots, and any other
 * kind hands the click to the dialog's onNegative.
 */
package jalrilor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;

public final class UpdateDialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * 0 means the positive button; every other value acts as negative.
     */
    public final int kind;
    public final JalriLorUpdateDialog owner;

    public UpdateDialogClickHandler(JalriLorUpdateDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                JalriLorUpdateDialog jalriLorUpdateDialog = this.owner;
                JalriLorDialogFragment jalriLorDialogFragment = (JalriLorDialogFragment) jalriLorUpdateDialog.fragment;
                Context context = jalriLorDialogFragment.getContext();
                // getDialogType is written as ram_expand_size; if the fragment has no context, the
                // write is skipped, yet the reboot still follows.
                int size = jalriLorUpdateDialog.getDialogType();
                if (context != null) {
                    Settings.Global.putInt(context.getContentResolver(), "ram_expand_size", size);
                }
                // Monkey tests never reach reboot; the fragment is only dismissed, leaving the new
                // setting in place.
                if (ActivityManager.isUserAMonkey()) {
                    Log.w("DC.JalriLorUpdateDialog", "Block reboot operation for monkey test");
                    jalriLorDialogFragment.dismiss();
                    return;
                } else {
                    jalriLorUpdateDialog.reboot();
                    return;
                }
            default:
                this.owner.onNegative();
                return;
        }
    }
}
