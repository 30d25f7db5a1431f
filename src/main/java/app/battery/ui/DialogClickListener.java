/*
 * Handles both buttons of the reboot dialog built by RebootDialogFactory: action 0 only dismisses
 * it, while any other action turns on battery protection and reboots the device.
 */
package app.battery.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;

import app.battery.JalviBexHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RebootDialogFactory owner;

    public DialogClickListener(RebootDialogFactory rebootDialogFactory, int i) {
        this.action = i;
        this.owner = rebootDialogFactory;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                RebootDialogFactory rebootDialogFactory = this.owner;
                rebootDialogFactory.dialog.dismiss();
                return;
            default:
                RebootDialogFactory rebootDialogFactory2 = this.owner;
                Context context = rebootDialogFactory2.context;
                // The setting is written before reboot, which does not return when the reboot
                // succeeds, so the dismiss below runs only when no PowerManager is available or
                // the reboot returns.
                JalviBexHelper.enableProtectBattery(context);
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                if (powerManager != null) {
                    powerManager.reboot("PROTECT_BATTERY");
                }
                rebootDialogFactory2.dialog.dismiss();
                return;
        }
    }
}
