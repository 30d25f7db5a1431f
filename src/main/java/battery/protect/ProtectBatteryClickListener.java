/*
 * Handles the protect battery dialog buttons, with the action code fixed at construction. Action 0
 * enables battery protection, dismisses the dialog, asks PowerManager to reboot with the reason
 * UPDATE_PROTECT_BATTERY and then finishes. Any other action only dismisses and finishes.
 */
package battery.protect;

import app.battery.JalviBexHelper;

import android.content.DialogInterface;
import android.os.PowerManager;

import com.samsung.android.sm.battery.ui.notification.ProtectBatteryEventDialog;

public final class ProtectBatteryClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ProtectBatteryEventDialog dialog;

    public ProtectBatteryClickListener(ProtectBatteryEventDialog ref, int action) {
        this.action = action;
        this.dialog = ref;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                ProtectBatteryEventDialog self = this.dialog;
                JalviBexHelper.enableProtectBattery(self.owner);
                self.dialog.dismiss();
                // When no PowerManager is returned the reboot is skipped, but protection stays
                // enabled and the dialog still finishes.
                PowerManager pm = (PowerManager) self.owner.getSystemService("power");
                if (pm != null) {
                    pm.reboot("UPDATE_PROTECT_BATTERY");
                }
                self.finish();
                break;
            }
            default: {
                ProtectBatteryEventDialog self = this.dialog;
                self.dialog.dismiss();
                self.finish();
                break;
            }
        }
    }
}
