package app.battery.ui;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ProtectBatteryDialogHelper owner;
    public final int which;

    public DialogButtonListener(ProtectBatteryDialogHelper host, int i) {
        this.which = i;
        this.owner = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int p1) {
        int which = this.which;
        ProtectBatteryDialogHelper owner = this.owner;
        // which 0 (cancel) only dismisses; any other value toggles protect battery, which also
        // reboots the device.
        switch (which) {
            case 0:
                owner.dialog.dismiss();
                break;
            default:
                ProtectBatteryDialogHelper.toggleProtectBattery(owner);
                break;
        }
    }
}
