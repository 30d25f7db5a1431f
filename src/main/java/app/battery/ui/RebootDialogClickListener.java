/*
 * Handles the protect-battery dialog buttons: action 0 only dismisses. Any other action enables
 * protect battery, asks PowerManager to reboot with the "PROTECT_BATTERY" reason, then dismisses.
 */
package app.battery.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;

import app.battery.JalviBexHelper;

public final class RebootDialogClickListener implements DialogInterface.OnClickListener {
    public final ProtectBatteryDialogBuilder owner;
    public final int action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                owner.dialog.dismiss();
                break;
            default:
                Context context = owner.context;
                JalviBexHelper.enableProtectBattery(context);
                // Rebooting needs the system reboot permission; if the service is missing, protect
                // battery stays enabled and no restart is requested.
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                if (powerManager != null) {
                    powerManager.reboot("PROTECT_BATTERY");
                }
                owner.dialog.dismiss();
                break;
        }
    }

    public RebootDialogClickListener(ProtectBatteryDialogBuilder owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
