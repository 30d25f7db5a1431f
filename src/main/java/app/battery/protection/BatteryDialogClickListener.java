/*
 * Routes the two buttons of BatteryCustomizationServiceDialog back to it: mode 0 calls the static
 * onTurnOn, and any other mode calls onCancel directly.
 */
package app.battery.protection;

import android.content.DialogInterface;

public final class BatteryDialogClickListener implements DialogInterface.OnClickListener {
    // 0: turn-on button, otherwise: cancel button
    public final int mode;
    public final BatteryCustomizationServiceDialog owner;

    public BatteryDialogClickListener(BatteryCustomizationServiceDialog batteryCustomizationServiceDialog, int i) {
        this.mode = i;
        this.owner = batteryCustomizationServiceDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        BatteryCustomizationServiceDialog batteryCustomizationServiceDialog = this.owner;
        switch (i2) {
            case 0:
                BatteryCustomizationServiceDialog.onTurnOn(batteryCustomizationServiceDialog, dialogInterface);
                return;
            // Every mode other than 0, including the 1 used for the cancel button, lands here.
            default:
                batteryCustomizationServiceDialog.onCancel(dialogInterface);
                return;
        }
    }
}
